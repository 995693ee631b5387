/*
 * Carries one message id, package-visible and set only by the constructor.
 */
package cn.com.valsavel.module.me.event;

public class MsgReadOneEvent {

    /** 消息 */
    long msgId;

    /**
     * 指定消息已读
     */
    public MsgReadOneEvent(long msgId) {
        this.msgId = msgId;
    }
}
