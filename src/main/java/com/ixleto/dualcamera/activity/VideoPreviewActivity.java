/*
 * Shows the current item from Global.mediaItem and acts on it. onCreate checks that the item
 * exists before initView, because initView and every click handler read it without a null check.
 * All clicks go through one onClick switch. Back, the system back key and a confirmed delete each
 * clear Global.mediaItem, start MainActivity and finish. Edit and play start their activity and
 * leave the item set, so the next screen can read it. The share paths build ACTION_SEND or
 * ACTION_SEND_MULTIPLE intents from the stored file path and from the text the views show.
 */
package com.ixleto.dualcamera.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Shows the single item held in Global.mediaItem (title, time, location, description, video
 * thumbnail) and offers share, edit, play and delete. Without a current item it returns to
 * MainActivity.
 */
public class VideoPreviewActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * View fields are looked up and wired in initView. They are null until it runs, which only
     * happens when an item exists.
     */
    protected ImageView imgPreviewRight;
    protected View maskVideoPreview;
    protected VideoView videoPreview;
    protected ImageView btnWatchVideo;
    protected FancyButton btnShare;
    protected ImageButton btnInstagram;
    protected ImageButton btnFacebook;
    protected ImageButton btnTwiter;
    protected Button btnShare_1;
    protected ImageButton btnEdit;
    protected TextView txtTitle;
    protected TextView txtTime;
    protected TextView txtLocation;
    protected TextView txtDescription;
    protected ImageButton btnBack;
    protected ImageButton btnDelete;
    protected ImageView imgThumb;
    /**
     * Built in initView and attached to the VideoView. Passing false to the constructor leaves out
     * the fast-forward and rewind buttons.
     */
    private MediaController mVideoController;

    //initialize packagename of facebook, twitter, instagram, pinterest
    String facebookPackageName = "com.facebook.katana";
    String twitterPackageName  = "com.twitter.android";
    String instagramPackageName  = "com.instagram.android";
    String pinterestPackageName  = "com.pinterest";


    /**
     * These fixed strings, not the item's own title and description, are what SharingToSocialMedia
     * sends.
     */
    String title = "Title";
    String description = "Description";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_video_preview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPreview);
        setSupportActionBar(toolbar);

        // After the process was killed in the background no current item is left, so go back to
        // the list instead of showing one.
        if (Global.mediaItem == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        // Must stay after the null check: initView dereferences Global.mediaItem for the thumbnail
        // and the four text views.
        initView();
    }

    @Override
    public void onClick(View v) {
        // A new list is built on every click, but only btn_share fills it. It adds exactly one
        // path, so shareVideos always receives a one-element list from here.
        ArrayList<String> pathList = new ArrayList<>();
        switch (v.getId()){

            // Both share buttons share the same single file. btn_share wraps it in a multiple-send
            // intent, and btn_share_1 sends it as a plain single stream.
            case R.id.btn_share:
                pathList.add(Global.mediaItem.getVideo_uri());
                shareVideos("*/*",pathList);
                break;
            case R.id.btn_share_1:
                shareVideo("*/*",Global.mediaItem.getVideo_uri());
                break;
            case R.id.btn_instagram:
                SharingToSocialMedia(instagramPackageName);
                break;
            case R.id.btn_facebook:
                SharingToSocialMedia(facebookPackageName);
                break;
            case R.id.btn_twiter:
                SharingToSocialMedia(twitterPackageName);
                break;
            // The item is not cleared here, and this activity stays on the back stack under the
            // editor or the player.
            case R.id.btn_edit:
                startActivity(new Intent(VideoPreviewActivity.this, AddInfoActivity.class));
                break;
            case R.id.btn_watch_video:
                startActivity(new Intent(VideoPreviewActivity.this, PlayerActivity.class));
                break;
            case R.id.btn_back:
                // Cleared before MainActivity starts, so the list screen does not see a stale
                // current item.
                Global.mediaItem = null;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_delete:
                confirmDelete();
                break;
        }
    }

    private void initView() {
        mVideoController = new MediaController(this,false);

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnDelete = (ImageButton) findViewById(R.id.btn_delete);
        btnBack.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        videoPreview = (VideoView) findViewById(R.id.video_preview);
        videoPreview.setOnClickListener(this);
        btnWatchVideo = (ImageView) findViewById(R.id.btn_watch_video);
        btnWatchVideo.setOnClickListener(this);

        btnShare = (FancyButton) findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);
        btnShare_1 = (Button) findViewById(R.id.btn_share_1);
        btnShare_1.setOnClickListener(this);

        btnInstagram = (ImageButton) findViewById(R.id.btn_instagram);
        btnInstagram.setOnClickListener(this);
        btnFacebook = (ImageButton) findViewById(R.id.btn_facebook);
        btnFacebook.setOnClickListener(this);
        btnTwiter = (ImageButton) findViewById(R.id.btn_twiter);
        btnTwiter.setOnClickListener(this);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTime = (TextView) findViewById(R.id.txt_time);
        txtLocation = (TextView) findViewById(R.id.txt_location);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        btnEdit = (ImageButton) findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(this);

        maskVideoPreview = findViewById(R.id.mask_video_preview);
        maskVideoPreview.setOnClickListener(this);
        imgThumb = (ImageView) findViewById(R.id.img_thumb);
        // If the file cannot be decoded, the bitmap is null and the image stays empty.
        imgThumb.setImageBitmap(ThumbnailUtils.createVideoThumbnail(Global.mediaItem.getVideo_uri(), MediaStore.Images.Thumbnails.MINI_KIND));
        videoPreview.setMediaController(mVideoController);
        videoPreview.requestFocus();

        // When playback ends, the play button and mask come back and the video view stops taking
        // clicks. This restores the look the screen has before playing.
        videoPreview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnWatchVideo.setVisibility(View.VISIBLE);
                maskVideoPreview.setVisibility(View.VISIBLE);
                videoPreview.setClickable(false);
            }
        });

        txtTitle.setText(Global.mediaItem.getTitle());
        txtLocation.setText(Global.mediaItem.getLocation());
        txtTime.setText(Global.mediaItem.getTime());
        txtDescription.setText(Global.mediaItem.getDescription());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes by default. The lines after it add what the back
        // button also does: clear the item and return to MainActivity explicitly.
        Global.mediaItem = null;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopPlayback releases the player on every pause. Playing again needs a fresh setVideoURI
        // and start, as playVideo does.
        videoPreview.stopPlayback();
    }

    private void playVideo(String path) {

        Uri uri = Uri.parse(path);
        videoPreview.setVideoURI(uri);
        videoPreview.start();
    }

    /**
     * Sends only text: the fixed title and description, with no file attached. setPackage aims the
     * intent at one app directly, with no chooser. If the package check fails, only a toast is
     * shown.
     */
    public void SharingToSocialMedia(String packageName)
    {
        Intent intent  = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        boolean installed =  isPackageInstalled(this,packageName);
        if (installed)
        {
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_TITLE,title);
            intent.putExtra(Intent.EXTRA_TEXT,description);
            intent.setType("text/plain");
            startActivity(intent);
        }
        else
            Toast.makeText(getApplicationContext(),"Installed application first", Toast.LENGTH_LONG).show();

    }

    /**
     * A package counts as installed only if it has a launch intent and that intent resolves to at
     * least one activity under MATCH_DEFAULT_ONLY. The initial true is overwritten on every path.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean found = true;
        PackageManager packageManager = context.getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(packagename);
        if (intent == null) {
            found = false;
        }
        else
        {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
            if ( list.size() > 0 )
            {
                found = true;
            }
            else
            {
                found = false;
            }
        }
        return found;
    }

    private void confirmDelete() {
        // Because setCancelable(false) is set below, back or an outside tap cannot dismiss the
        // dialog; only Yes or No close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Confirm Delete");

        // set dialog message
        alertDialogBuilder
                .setMessage("Would yo like to delete now?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Global.mediaItem is read when Yes is tapped, not when the dialog is
                        // built. The video file goes first, then the item's own delete, then the
                        // global is cleared before going back to MainActivity.
                        File video = new File(Global.mediaItem.getVideo_uri());
                        video.delete();
                        Global.mediaItem.delete();
                        Global.mediaItem = null;

                        startActivity(new Intent(VideoPreviewActivity.this, MainActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog. The item and the file stay as they
                        // are.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    private void shareVideo(String type, String sharePath){

        // Subject and text come from the views that initView filled, so they match what is on
        // screen. If the description is "Beach", the text becomes "Beach", two line breaks, then
        // the fixed footer.
        String subject = txtTitle.getText().toString();
        String text = txtDescription.getText().toString();

        text = text + "\n\nMade using Dual Camera App";

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType(type);
        // sharePath is treated as a filesystem path, and Uri.fromFile turns it into a file scheme
        // URI for the stream extra.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);

        // createChooser makes the system show the app picker every time, even when a default
        // handler exists.
        startActivity(Intent.createChooser(share, "Share Video"));
    }

    public void shareVideos(String type, ArrayList<String> pathList) {
        Intent videorequest = new Intent();
        videorequest.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> uris = new ArrayList<>();
        // Each path becomes one file URI, in list order. For the one-path list from onClick, uris
        // holds a single entry.
        for (String url : pathList) {
            uris.add(Uri.fromFile(new File(url)));
        }

        String subject = txtTitle.getText().toString();
        String text = txtDescription.getText().toString();

        text = text + "\n\nMade using Dual Camera App";

        videorequest.setType(type);
        videorequest.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        videorequest.putExtra(Intent.EXTRA_SUBJECT,subject);
        videorequest.putExtra(Intent.EXTRA_TEXT,text);
        startActivity(Intent.createChooser(videorequest, "Share Videos"));
    }
}
