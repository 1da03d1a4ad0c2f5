package com.zalterix.miniprogrambox.model;

/**
 * Reply of the login and WeChat registration calls: sign "1" on success, with the user's id,
 * nickname and icon.
 */
public class LoginBean {
    private String sign;
    private String msg;
    private String userId;
    private String nickName;
    private String icon;

    public String getSign() {
        return sign;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }
}
