package cn.com.valsavel.third.umeng.event;

/**
 * 友盟注册事件
 */
public class UmRegisterEvent {
}
