/*
 * Declares an empty class with no fields or methods.
 */
package com.ixleto.dualcamera.utils;

public class CheckPermission {
}
