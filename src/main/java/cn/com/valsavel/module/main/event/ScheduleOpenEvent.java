package cn.com.valsavel.module.main.event;

/**
 * 目的：课程安排打开事件
 */

public class ScheduleOpenEvent {
}
