/*
 * Holds the data-binding id table; _all is id zero.
 */
package com.zalterix.miniprogrambox;

public class BR {
    public static final int _all = 0;
}
