package com.ixleto.dualcamera.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;

/**
 * Plays the video of Global.mediaItem full screen.
 */
public class PlayerActivity extends AppCompatActivity {

    protected VideoView videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_player);

        // After the process was killed no current item is left to play.
        if (Global.mediaItem == null) {
            finish();
            return;
        }

        videoPlayer = (VideoView) findViewById(R.id.video_player);
        videoPlayer.setMediaController(new MediaController(this));
        videoPlayer.setVideoURI(Uri.parse(Global.mediaItem.getVideo_uri()));
        videoPlayer.start();
    }
}
