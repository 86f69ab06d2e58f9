/*
 * Declares two enum constants named after response result fields.
 */
package com.ixleto.dualcamera.network;

public enum KeyResponse {
    success,
    msg
}
