/*
 * Holds the server endpoint addresses, each built by appending a script name to one base address,
 * and mutable static media state that the activities share instead of passing data through
 * intents.
 */
package com.ixleto.dualcamera.Constants;

import com.ixleto.dualcamera.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class Global {

    public static final String BASE_URL = "https://media-app.example/api/";
    public static final String SIGNIN_BACK = BASE_URL + "signin_back.php";
    public static final String SIGNUP_BACK = BASE_URL + "signup_back.php";
    public static final String RESET_PW_BACK = BASE_URL + "reset_pw_back.php";


    /**
     * The item currently being edited or previewed; both activities read it, and set it to null
     * when going back to MainActivity.
     */
    public static MediaItem mediaItem;
    public static ArrayList<String> fileArrayList = new ArrayList<>();

    public static List<MediaItem> mediaItemList = new ArrayList<MediaItem>();

}
