/*
 * Lets the user fill in a title, location and description for the shared Global.mediaItem, stamp
 * it with the current time, save it and open the matching preview screen. onCreate leaves at once
 * when no item is set, then uses the existing title to decide whether this is an edit of a saved
 * item or a new one. That flag controls the way back: a new item is dropped and MainActivity is
 * opened, while an edit just closes this screen so the preview underneath shows again.
 */
package com.ixleto.dualcamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixleto.dualcamera.Constants.Global;
import com.ixleto.dualcamera.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "AddInfoActivity";
    protected ImageButton btnBack;

    protected Button btnSave;
    protected EditText inputTitle;
    protected EditText inputLocation;
    protected EditText inputDescription;
    protected TextView txtType;

    /**
     * True when the item already had a title on entry, which means it was saved here before and a
     * preview screen is underneath.
     */
    private boolean isFromPreview = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_add_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarInfo);
        setSupportActionBar(toolbar);

        // Checked before initView because every step of view setup dereferences Global.mediaItem.
        if (Global.mediaItem == null) {
            finish();
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so an item that has never been
        // through this form counts as new.
        if (TextUtils.isEmpty(Global.mediaItem.getTitle())) isFromPreview = false;

        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (checkValidate()) {

                    // Stamped at each save, so editing an item later replaces its earlier time. It
                    // is formatted to the minute in the device's default time zone.
                    String timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());

                    Global.mediaItem.setTitle(inputTitle.getText().toString());
                    Global.mediaItem.setLocation(inputLocation.getText().toString());
                    Global.mediaItem.setDescription(inputDescription.getText().toString());
                    Global.mediaItem.setTime(timeStamp);
                    // All four fields are set before save() so the stored record holds the values
                    // just entered.
                    Global.mediaItem.save();


                    // Any type other than 0 opens the photo preview.
                    if (Global.mediaItem.getType() == 0) { // type 0 is a video
                        startActivity(new Intent(this, VideoPreviewActivity.class));
                    } else startActivity(new Intent(this, PhotoPreviewActivity.class));

                    // This form is closed so that going back from the new preview does not land on
                    // it again.
                    finish();
                }
                break;

            case R.id.btn_back:
                // A new item is discarded so that MainActivity starts with no current item. An
                // edited item is kept because the preview below still reads it.
                if (!isFromPreview) {
                    Global.mediaItem=null;
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same rule as the back button, so the hardware back and the toolbar back leave in the
        // same way.
        if (!isFromPreview) {
            Global.mediaItem=null;
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Checks title, then location, then description, and stops at the first empty one, so only one
     * error shows and focus moves to that field. Text made only of spaces counts as filled.
     */
    private boolean checkValidate() {

        if (inputTitle.getText().toString().isEmpty()) {
            inputTitle.setError("Please input Title");
            inputTitle.requestFocus();
            return false;
        } else if (inputLocation.getText().toString().isEmpty()) {
            inputLocation.setError("Please input Location");
            inputLocation.requestFocus();
            return false;
        } else if (inputDescription.getText().toString().isEmpty()) {
            inputDescription.setError("Please input Description");
            inputDescription.requestFocus();
            return false;
        }

        return true;
    }

    private void initView() {
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        inputTitle = (EditText) findViewById(R.id.input_title);
        inputLocation = (EditText) findViewById(R.id.input_location);
        inputDescription = (EditText) findViewById(R.id.input_description);

        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        txtType = (TextView) findViewById(R.id.txt_type);
        // Uses the same type rule as the save branch: 0 is a video, and any other value is a
        // photo.
        if (Global.mediaItem.getType() == 0) {
            txtType.setText("Just add extra information to your video");
            btnSave.setText("Save and get your video");
        } else {
            txtType.setText("Just add extra information to your photo");
            btnSave.setText("Save and get your photo");
        }

        // Prefills the form so that an edit starts from the saved values.
        inputTitle.setText(Global.mediaItem.getTitle());
        inputLocation.setText(Global.mediaItem.getLocation());
        inputDescription.setText(Global.mediaItem.getDescription());

        // The description shows on several lines while unfocused and switches to a single line
        // while it has focus. Select-all-on-focus then highlights the whole text each time the
        // user enters the field.
        inputDescription.setSingleLine(false);
        inputDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i(TAG, "onFocusChange: " + (v.getId() == R.id.input_description) + hasFocus);
                if (v.getId() == R.id.input_description) {
                    if (hasFocus) {
                        inputDescription.setSingleLine(true);
                    } else {
                        inputDescription.setSingleLine(false);
                    }
                }
            }
        });
        inputDescription.setSelectAllOnFocus(true);

    }
}
