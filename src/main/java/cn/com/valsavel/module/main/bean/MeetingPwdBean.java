/*
 * Pairs a meeting number with its password as two strings, each stored and returned unchanged;
 * both are null on a new instance until their setters run.
 */
package cn.com.valsavel.module.main.bean;

public class MeetingPwdBean {
    /**
     * 直播密码
     */
    private String meetingPassword;
    /**
     * 课堂编号
     */
    private String meetingNumber;

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }
}
