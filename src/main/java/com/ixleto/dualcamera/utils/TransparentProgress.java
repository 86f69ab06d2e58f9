package com.ixleto.dualcamera.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/**
 * A dialog with no title and a transparent window that shows one image while a task runs.
 */
public class TransparentProgress extends Dialog {

    public TransparentProgress(Context context, int resourceIdOfImage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView image = new ImageView(context);
        image.setImageResource(resourceIdOfImage);
        setContentView(image);
    }
}
