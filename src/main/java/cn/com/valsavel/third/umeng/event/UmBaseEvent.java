package cn.com.valsavel.third.umeng.event;

/**
 * 友盟事件基类
 */
public abstract class UmBaseEvent {

    /**
     * 获取事件 id。
     */
    public abstract String getEventId();

}
