/*
 * Holds a push notification's message ID and its two type fields, kept as strings and parsed to
 * int on each read.
 */
package cn.com.valsavel.third.jpush;

public class NotificationInfoBean {
    /**
     * NotificationUtils sends this as the id of the server's read-one request.
     */
    private long messageId;
    private String systemType; // <int>
    private String openType;    // <int>


    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     *  消息类型  int，无法解析时为 0
     */
    public int getSystemType() {
        try {
            // Integer.parseInt does not trim and rejects null, so an unset field or " 1" yields 0,
            // while "+1" parses to 1.
            return Integer.parseInt(systemType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     *  打开类型  int，无法解析时为 0
     */
    public int getOpenType() {
        try {
            return Integer.parseInt(openType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }
}
