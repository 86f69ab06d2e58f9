package com.ixleto.dualcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;
import com.ixleto.dualcamera.adapter.MediaAdapter;
import com.ixleto.dualcamera.model.MediaItem;

/**
 * Lists every saved item; a tap makes it the current item and opens the preview of its type.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    protected ListView listMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);

        Global.mediaItemList = MediaItem.listAll(MediaItem.class);

        listMedia = (ListView) findViewById(R.id.list_media);
        listMedia.setAdapter(new MediaAdapter(this, R.layout.media_item, Global.mediaItemList));
        listMedia.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Global.mediaItem = Global.mediaItemList.get(position);
        if (Global.mediaItem.getType() == 0) { // type 0 is a video
            startActivity(new Intent(this, VideoPreviewActivity.class));
        } else startActivity(new Intent(this, PhotoPreviewActivity.class));
        // The previews open a new list on their way back, so this one leaves the stack.
        finish();
    }
}
