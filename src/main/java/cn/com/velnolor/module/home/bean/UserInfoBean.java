/*
 * Profile of the logged-in user, loaded whole and sent back whole when saved. Only nickname,
 * phone, gender, birthday and email have setters, so an edit changes those five fields while id
 * and account keep their loaded values.
 */
package cn.com.velnolor.module.home.bean;

import java.io.Serializable;

/**
 * The logged-in user (user/info); also sent back whole to save the profile.
 */
public class UserInfoBean implements Serializable {

    /**
     * id and account have no setters; they pass through an edit unchanged.
     */
    private String id;
    private String account;
    private String nickname;
    private String phone;
    /**
     * Gender and birthday are plain strings; their format is whatever the data supplies.
     */
    private String gender;
    private String birthday;
    private String email;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
