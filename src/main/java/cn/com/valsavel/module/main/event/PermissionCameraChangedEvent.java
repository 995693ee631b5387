/*
 * Carries whether camera permission is now granted, set once through the constructor.
 */
package cn.com.valsavel.module.main.event;

/**
 * 目的：摄像头权限改变事件
 */

public class PermissionCameraChangedEvent {

    public boolean isHavePermission;


    public PermissionCameraChangedEvent(boolean isHavePermission) {
        this.isHavePermission = isHavePermission;

    }
}
