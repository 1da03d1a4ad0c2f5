/*
 * Offers Log-style methods that take a tag and a message; every body is empty, so calls print
 * nothing.
 */
package com.zalterix.miniprogrambox.utils;

public class Logg {
    public static void v(String tag, String msg){
    }

    public static void e(String tag, String msg){
    }

    public static void i(String tag, String msg){
    }

    public static void d(String tag, String msg){
    }

    public static void w(String tag, String msg){
    }
}
