package com.wx.lib_opensouce.converter;

/**
 * 文本工具
 */
public final class TextUtils {
    private TextUtils() {
    }

    /**
     * @param text 文本
     * @return true 为null或长度为0
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
