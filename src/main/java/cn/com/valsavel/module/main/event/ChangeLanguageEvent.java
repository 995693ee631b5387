package cn.com.valsavel.module.main.event;

/**
 * 描述：    切换语言 事件
 */
public class ChangeLanguageEvent {
}
