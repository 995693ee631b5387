package cn.com.valsavel.module.main.event;

/**
 * 目的：改变姓名
 * 包名： cn.com.valsavel.module.main.event
 */

public class ChangeRealNameEvent {
}
