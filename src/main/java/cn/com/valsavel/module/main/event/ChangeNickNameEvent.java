package cn.com.valsavel.module.main.event;

/**
 * 描述：    改变昵称 事件
 */
public class ChangeNickNameEvent {
}
