/*
 * Displays the dual-photo entry held in the static Global.mediaItem and acts on it. onCreate
 * returns to MainActivity when no entry is set; otherwise initView binds the views, picks a
 * stacked or side-by-side layout from the two EXIF orientations, loads both files with Picasso and
 * fills the text fields. onClick routes the share, edit, back and delete buttons. Sharing sends
 * both files together and reads its subject and text back from the title and description views, so
 * it depends on initView having run. The back button, system back and a confirmed delete each set
 * Global.mediaItem to null before starting MainActivity.
 */
package com.ixleto.dualcamera.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Shows both photos of Global.mediaItem with its details, and offers share, edit, delete and back.
 * Without a current item it returns to MainActivity.
 */
public class PhotoPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only one of these two containers is shown at a time: layoutPhotoV holds the top/bottom image
     * pair and layoutPhoto the left/right pair, chosen in initView.
     */
    protected LinearLayout layoutPhoto;
    protected LinearLayout layoutPhotoV;
    protected ImageView imgPreviewTop;
    protected ImageView imgPreviewBottom;
    protected ImageView imgPreviewLeft;
    protected ImageView imgPreviewRight;

    protected FancyButton btnShare;

    protected ImageButton btnInstagram;
    protected ImageButton btnFacebook;
    protected ImageButton btnTwiter;

    protected ImageButton btnEdit;
    protected ImageButton btnBack;
    protected ImageButton btnDelete;

    protected TextView txtTitle;
    protected TextView txtTime;
    protected TextView txtLocation;
    protected TextView txtDescription;
    protected Button btnShare_1;
    String facebookPackageName = "com.facebook.katana";
    String twitterPackageName = "com.twitter.android";
    String instagramPackageName = "com.instagram.android";
    String pinterestPackageName = "com.pinterest";

    String title = "Title";
    String description = "Description";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_photo_preview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarPreview);
        setSupportActionBar(toolbar);

        // After the process was killed in the background no current item is left, so go back to
        // the list instead of showing one.
        if (Global.mediaItem == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        initView();
    }

    @Override
    public void onClick(View view) {
        // Declared once as final and assigned only in the two share branches, each of which builds
        // a fresh list.
        final ArrayList<String> pathList;

        switch (view.getId()) {

            case R.id.btn_share:
                pathList = new ArrayList<>();
                pathList.add(Global.mediaItem.getPhoto_uri1());
                pathList.add(Global.mediaItem.getPhoto_uri2());

                sharePhotos("*/*", pathList);
                break;
            case R.id.btn_share_1:
                pathList = new ArrayList<>();
                pathList.add(Global.mediaItem.getPhoto_uri1());
                pathList.add(Global.mediaItem.getPhoto_uri2());

                sharePhotos("*/*", pathList);
                break;

            // No extras are passed and this activity is not finished, so it stays beneath the
            // editor; its text fields are filled only in onCreate.
            case R.id.btn_edit:
                startActivity(new Intent(this, AddInfoActivity.class));
                break;

            // Clearing the static item before leaving means later screens find no current entry.
            case R.id.btn_back:
                Global.mediaItem=null;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            case R.id.btn_delete:
                confirmDelete();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The item is cleared and MainActivity is started explicitly, so the list is shown rather
        // than whatever lies below in the back stack.
        super.onBackPressed();
        Global.mediaItem=null;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Expects Global.mediaItem to be non-null; onCreate checks that before calling here.
     */
    private void initView() {
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnDelete = (ImageButton) findViewById(R.id.btn_delete);
        btnBack.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        layoutPhoto = (LinearLayout) findViewById(R.id.layout_photo);
        layoutPhotoV = (LinearLayout) findViewById(R.id.layout_photo_v);
        imgPreviewTop = (ImageView) findViewById(R.id.img_preview_top);
        imgPreviewBottom = (ImageView) findViewById(R.id.img_preview_bottom);
        imgPreviewLeft = (ImageView) findViewById(R.id.img_preview_left);
        imgPreviewRight = (ImageView) findViewById(R.id.img_preview_right);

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

        //Initial data by Global.mediaItem and display to ui
        if (Global.mediaItem.getPhoto_orientation1() == ExifInterface.ORIENTATION_NORMAL
                && Global.mediaItem.getPhoto_orientation2() == ExifInterface.ORIENTATION_NORMAL) {
            // Only when both photos have the normal orientation are they stacked top and bottom.
            // Any other mix shows them side by side.
            layoutPhoto.setVisibility(View.GONE);
            layoutPhotoV.setVisibility(View.VISIBLE);
            // The stored values are used as file paths and turned into file Uris; Picasso loads
            // each one into its view without blocking this method.
            Picasso.with(this).load(Uri.fromFile(new File(Global.mediaItem.getPhoto_uri1()))).into(imgPreviewTop);
            Picasso.with(this).load(Uri.fromFile(new File(Global.mediaItem.getPhoto_uri2()))).into(imgPreviewBottom);
        } else {
            layoutPhoto.setVisibility(View.VISIBLE);
            layoutPhotoV.setVisibility(View.GONE);
            Picasso.with(this).load(Uri.fromFile(new File(Global.mediaItem.getPhoto_uri1()))).into(imgPreviewLeft);
            Picasso.with(this).load(Uri.fromFile(new File(Global.mediaItem.getPhoto_uri2()))).into(imgPreviewRight);
        }
        // Title and description set here are read back later by sharePhotos as the share subject
        // and text.
        txtTitle.setText(Global.mediaItem.getTitle());
        txtLocation.setText(Global.mediaItem.getLocation());
        txtTime.setText(Global.mediaItem.getTime());
        txtDescription.setText(Global.mediaItem.getDescription());

    }

    private void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Confirm Delete");

        // Not cancelable, so the user must press Yes or No to close the dialog.
        alertDialogBuilder
                .setMessage("Would yo like to delete now?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Both paths are read from the item before the item is deleted and before
                        // the static reference is cleared; the other way round, there would be no
                        // item left to read the paths from.
                        File photo1 = new File(Global.mediaItem.getPhoto_uri1());
                        File photo2 = new File(Global.mediaItem.getPhoto_uri2());
                        photo1.delete();
                        photo2.delete();
                        Global.mediaItem.delete();

                        // Cleared before returning, as on the other exits, so the list starts with
                        // no current entry.
                        Global.mediaItem=null;

                        startActivity(new Intent(PhotoPreviewActivity.this, MainActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only closes the dialog; the files and the item are left as they were.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Sends a single file with ACTION_SEND and fixed "subject" and "text" extras rather than the
     * item's own title and description.
     */
    private void sharePhoto(String sharePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePath)));

        intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
        intent.putExtra(Intent.EXTRA_TEXT, "text");
        startActivity(Intent.createChooser(intent, "Share Photo"));

    }

    public void sharePhotos(String type, ArrayList<String> pathList){
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> uris = new ArrayList<Uri>();

        // Each path becomes a file Uri, and the order of pathList is kept in the EXTRA_STREAM
        // list.
        for(String strPath:pathList)
        {
            uris.add(Uri.fromFile(new File(strPath)));
        }
        // Subject and text come from the views filled in initView, not from the item. For example,
        // a description "Beach" gives the text "Beach", a blank line, then "Made using Dual Camera
        // App".
        String subject = txtTitle.getText().toString();
        String text = txtDescription.getText().toString();
        text = text + "\n\nMade using Dual Camera App";

        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app, and both Uris go to it in one intent.
        startActivity(Intent.createChooser(intent, "Share Photos"));
    }

}
