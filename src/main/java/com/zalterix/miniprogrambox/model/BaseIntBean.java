package com.zalterix.miniprogrambox.model;

/**
 * Plain reply with a numeric sign (1 means success) and a message; also built locally as a result.
 */
public class BaseIntBean {
    private int sign;
    private String msg;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
