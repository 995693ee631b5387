/*
 * Carries whether microphone permission is now granted, fixed when the event is built.
 */
package cn.com.valsavel.module.main.event;

/**
 * 目的：麦克风权限改变事件
 */

public class PermissionMicChangedEvent {
    boolean isHavePermission;

    public PermissionMicChangedEvent(boolean isHavePermission) {
        this.isHavePermission = isHavePermission;
    }
}
