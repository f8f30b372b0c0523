package com.wz.edu.parent.utils;

/**
 * Helper for the push message receiver.
 */
public class ExampleUtil {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
