package cn.com.valsavel.module.main.event;

/**
 * 目的：改变头像
 */
public class ChangeAvatarEvent {
}
