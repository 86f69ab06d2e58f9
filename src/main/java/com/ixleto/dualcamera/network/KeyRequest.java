/*
 * Declares three enum constants named after account credential fields.
 */
package com.ixleto.dualcamera.network;

public enum KeyRequest {
    username,
    email,
    password
}
