package com.ixleto.dualcamera.model;

/**
 * The current user, kept by ProfileUtil. No screen reads a member of it yet.
 */
public class Profile {
}
