package com.ixleto.dualcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.model.MediaItem;

import java.io.File;

/**
 * Asks the camera app for one video into its own file, then hands it to AddInfoActivity as a new
 * item of type 0. A cancelled capture opens MainActivity instead.
 */
public class VideoCaptureActivity extends AppCompatActivity {

    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = PictureCaptureActivity.capture(this, MediaStore.ACTION_VIDEO_CAPTURE,
                new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + System.currentTimeMillis() + ".mp4"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.setType(0);
            mediaItem.setVideo_uri(videoPath);
            Global.mediaItem = mediaItem;
            startActivity(new Intent(this, AddInfoActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
