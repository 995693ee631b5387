package cn.com.valsavel.module.main.event;

/**
 * 目的：主界面TAB统计事件
 */

public class MainTabStatisticsOpenEvent {
}
