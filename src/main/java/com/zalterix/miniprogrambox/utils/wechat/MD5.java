/*
 * Returns the MD5 digest of a byte array as a lowercase hex string of 32 characters, two per
 * digest byte.
 */
package com.zalterix.miniprogrambox.utils.wechat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as lowercase hex.
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        // & 0xff makes each byte unsigned before formatting, so -1 becomes ff, and %02x pads, so
        // 10 becomes 0a.
        for (byte b : digest.digest(buffer)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
