/*
 * Holds mutable static switches for logcat output and debug GPS, plus one fixed latitude and
 * longitude pair.
 */
package com.ixleto.dualcamera.Constants;

public class AppConfig {
    /*Logcat Enabled*/
    public static boolean LOGS = false;

    /*GPS for DEBUG*/
    public static boolean GPS_DEBUG = false;

    public static boolean GPS_DEBUG_MOVING = false;

    public static double GPS_LAT = -6.824150;
    public static double GPS_LNG = 39.272052;
}
