package com.zalterix.miniprogrambox.model;

/**
 * Plain reply of the backend: a status sign ("1" means success) and a message.
 */
public class BaseBean {
    private String sign;
    private String msg;

    public String getSign() {
        return sign;
    }

    public String getMsg() {
        return msg;
    }
}
