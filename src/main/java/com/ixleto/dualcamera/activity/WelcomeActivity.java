/*
 * Offers two start buttons, one opening PictureCaptureActivity and one opening
 * VideoCaptureActivity.
 */
package com.ixleto.dualcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.ixleto.dualcamera.R;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener{

    protected Button btnNewPhoto;
    protected Button btnNewVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_welcome);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);

        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_new_photo:
                startActivity(new Intent(WelcomeActivity.this, PictureCaptureActivity.class));
                // Finishing here removes this screen from the back stack, so back from the capture
                // screen does not return to it.
                finish();
                break;
            case R.id.btn_new_video:
                startActivity(new Intent(WelcomeActivity.this, VideoCaptureActivity.class));
                finish();
                break;
        }
    }

    /**
     * Both buttons use this activity as their click listener, and onClick picks the target by view
     * id.
     */
    private void initView() {

        btnNewPhoto = (Button) findViewById(R.id.btn_new_photo);
        btnNewPhoto.setOnClickListener(this);

        btnNewVideo = (Button) findViewById(R.id.btn_new_video);
        btnNewVideo.setOnClickListener(this);
    }
}
