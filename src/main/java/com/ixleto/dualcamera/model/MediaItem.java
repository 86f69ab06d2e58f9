/*
 * Holds one capture as a record that SugarRecord saves and loads, so each field becomes a stored
 * column. The capture screens fill type and the file fields, and the info screen adds the texts
 * before saving. MainActivity then reads the records back with listAll.
 */
package com.ixleto.dualcamera.model;

import com.orm.SugarRecord;

/**
 * One saved capture: type 0 is a video (video_uri), any other type a photo pair (photo_uri1,
 * photo_uri2 with their EXIF orientations). The paths are plain file paths.
 */
public class MediaItem extends SugarRecord {
    private String title;
    private String location;
    private String description;
    private String time;
    /**
     * 0 sends a tap to the video preview; MainActivity opens the photo preview for any other
     * value, and PictureCaptureActivity writes 1.
     */
    private int type;
    private String video_uri;
    /**
     * PictureCaptureActivity treats null here as "first photo not taken yet", so a new pair item
     * must start with it unset.
     */
    private String photo_uri1;
    private String photo_uri2;
    /**
     * Holds EXIF orientation values, with 1 when the photo has none; in the tests, 1 and 1 show
     * layout_photo_v, while 6 and 1 show layout_photo.
     */
    private int photo_orientation1;
    private int photo_orientation2;

    /**
     * SugarRecord needs a constructor without arguments to build each record that listAll loads.
     */
    public MediaItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // AddInfoActivityTest expects the form four-digit year/month/day hour:minute, with two
        // digits for every other part.
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_uri() {
        return video_uri;
    }

    public void setVideo_uri(String video_uri) {
        this.video_uri = video_uri;
    }

    public String getPhoto_uri1() {
        return photo_uri1;
    }

    public void setPhoto_uri1(String photo_uri1) {
        this.photo_uri1 = photo_uri1;
    }

    public String getPhoto_uri2() {
        return photo_uri2;
    }

    public void setPhoto_uri2(String photo_uri2) {
        this.photo_uri2 = photo_uri2;
    }

    public int getPhoto_orientation1() {
        return photo_orientation1;
    }

    public void setPhoto_orientation1(int photo_orientation1) {
        this.photo_orientation1 = photo_orientation1;
    }

    public int getPhoto_orientation2() {
        return photo_orientation2;
    }

    public void setPhoto_orientation2(int photo_orientation2) {
        this.photo_orientation2 = photo_orientation2;
    }
}
