package cn.com.valsavel.module.me.bean;

import java.io.Serializable;

/**
 * One message of the message list (see the sample in MessageListBean). Serializable because the
 * list hands it to MessageDetailsActivity under "message_bean".
 */
public class MessageBean implements Serializable {
    private long id;
    private String title;
    private String subTitle;
    private String content;
    /**
     * 1: shown in MessageDetailsActivity; others open the screen chosen by openType
     */
    private int systemType;
    private int openType;
    /**
     * 1: 已读, 0: 未读
     */
    private int readStatus;
    private String gmtCreate;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public int getSystemType() {
        return systemType;
    }

    public int getOpenType() {
        return openType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
