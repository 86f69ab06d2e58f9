package com.ixleto.dualcamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.Constants.Logcat;
import com.ixleto.dualcamera.model.MediaItem;

import java.io.File;
import java.io.IOException;

/**
 * Asks the camera app for two photos in turn, each into its own file, then hands the pair to
 * AddInfoActivity as a new item of type 1. A cancelled capture opens MainActivity instead.
 */
public class PictureCaptureActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 1;

    private final MediaItem mediaItem = new MediaItem();
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaItem.setType(1);
        takePhoto();
    }

    private void takePhoto() {
        // The suffix keeps the two files of a pair apart even within one millisecond.
        String name = "IMG_" + System.currentTimeMillis() + (mediaItem.getPhoto_uri1() == null ? "_1.jpg" : "_2.jpg");
        photoPath = capture(this, MediaStore.ACTION_IMAGE_CAPTURE, new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name));
    }

    /**
     * Asks the camera app for one capture of the given action into file and returns its path.
     */
    static String capture(Activity activity, String action, File file) {
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
        return file.getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (mediaItem.getPhoto_uri1() == null) {
            mediaItem.setPhoto_uri1(photoPath);
            mediaItem.setPhoto_orientation1(readOrientation(photoPath));
            takePhoto();
            return;
        } else {
            mediaItem.setPhoto_uri2(photoPath);
            mediaItem.setPhoto_orientation2(readOrientation(photoPath));
            Global.mediaItem = mediaItem;
            startActivity(new Intent(this, AddInfoActivity.class));
        }
        finish();
    }

    /**
     * The photo's EXIF orientation, ORIENTATION_NORMAL (1) when the file has none (ExifInterface
     * then reads ORIENTATION_UNDEFINED).
     */
    private static int readOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_UNDEFINED ? ExifInterface.ORIENTATION_NORMAL : orientation;
        } catch (IOException e) {
            Logcat.e("readOrientation: " + path, e);
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
