package com.zalterix.miniprogrambox.model;

/**
 * Reply of the WeChat access_token and userinfo calls; the first fills access_token and openid,
 * the second openid, nickname and headimgurl.
 */
public class WeChatAccessTokenBean {
    private String access_token;
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
