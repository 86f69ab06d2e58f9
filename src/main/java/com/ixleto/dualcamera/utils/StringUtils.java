/*
 * Turns a null string into an empty one and returns any other string unchanged.
 */
package com.ixleto.dualcamera.utils;

public class StringUtils {

    public static String toString(String string) {
        if (string == null){
            return "";
        }
        else return string;
    }
}
