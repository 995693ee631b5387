package cn.com.valsavel.module.main.event;

/**
 * 描述：    到达课程安排界面 的事件
 */
public class GoToScheduleEvent {
}
