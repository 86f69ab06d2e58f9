/*
 * Binds MediaItem objects to rows of the media_item layout for a list view. getView inflates that
 * layout only when no recycled view is given, then fills it for the item at the position. Type 0
 * shows the video section with a decoded thumbnail; any other type shows one of two photo
 * sections, with both images loaded through Picasso. Each branch sets the visibility of every
 * section it uses and hides the others, so a recycled row keeps nothing from the item it showed
 * before. Title, location, time and description are set in both branches.
 */
package com.ixleto.dualcamera.adapter;

import android.content.Context;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleto.dualcamera.R;
import com.ixleto.dualcamera.model.MediaItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Adapter for Media Item
 */
public class MediaAdapter extends ArrayAdapter<MediaItem> {

    /**
     * Kept for the layout inflater and for Picasso.with in getView.
     */
    private Context context;
    /**
     * The same list handed to the ArrayAdapter constructor. getView reads items through getItem,
     * not through this field.
     */
    private List<MediaItem> mediaItemList = null;
    /**
     * Shared across all rows and overwritten on every getView call. It holds whichever item was
     * bound last, not the item of a given row.
     */
    MediaItem mediaItem;

    public MediaAdapter(Context context, int resource, List<MediaItem> objects) {
        super(context, resource, objects);
        this.context = context;
        this.mediaItemList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        mediaItem = getItem(position);
        // Inflating with attachToRoot false lets the list view attach the row itself. A recycled
        // convertView is filled again as it is.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.media_item, parent, false);

        }

        // Only the value 0 selects the video layout; every other type value takes the photo
        // branch.
        if(mediaItem.getType() == 0){
            v.findViewById(R.id.layout_video).setVisibility(View.VISIBLE);
            v.findViewById(R.id.layout_photo).setVisibility(View.GONE);
            v.findViewById(R.id.layout_photo_v).setVisibility(View.GONE);

            TextView txtTitle = (TextView) v.findViewById(R.id.txt_title);
            txtTitle.setText(mediaItem.getTitle());

            TextView txtLocation = (TextView) v.findViewById(R.id.txt_location);
            txtLocation.setText(mediaItem.getLocation());

            TextView txtDate = (TextView) v.findViewById(R.id.txt_time);
            txtDate.setText(mediaItem.getTime());

            TextView txtDes = (TextView) v.findViewById(R.id.txt_description);
            txtDes.setText(mediaItem.getDescription());

            ImageView imgVideo = (ImageView) v.findViewById(R.id.img_video);
            // The thumbnail is decoded again on every bind, with MINI_KIND as in
            // VideoPreviewActivity.
            imgVideo.setImageBitmap(ThumbnailUtils.createVideoThumbnail(mediaItem.getVideo_uri(), MediaStore.Images.Thumbnails.MINI_KIND));
        }else {
            // This branch hides only the video section here. The two photo sections are set below,
            // one shown and one hidden, depending on orientation.
            v.findViewById(R.id.layout_video).setVisibility(View.GONE);

            TextView txtTitle = (TextView) v.findViewById(R.id.txt_title);
            txtTitle.setText(mediaItem.getTitle());

            TextView txtLocation = (TextView) v.findViewById(R.id.txt_location);
            txtLocation.setText(mediaItem.getLocation());

            TextView txtDate = (TextView) v.findViewById(R.id.txt_time);
            txtDate.setText(mediaItem.getTime());

            TextView txtDes = (TextView) v.findViewById(R.id.txt_description);
            txtDes.setText(mediaItem.getDescription());


            // Only when both photos have the normal orientation are they stacked top and bottom.
            // Every other combination is laid out left and right.
            if(mediaItem.getPhoto_orientation1() == ExifInterface.ORIENTATION_NORMAL
                    && mediaItem.getPhoto_orientation2() == ExifInterface.ORIENTATION_NORMAL){
                v.findViewById(R.id.layout_photo_v).setVisibility(View.VISIBLE);
                v.findViewById(R.id.layout_photo).setVisibility(View.GONE);

                ImageView imgTop = (ImageView) v.findViewById(R.id.img_top);
                // Picasso loads from a file URI built from the stored path and fills the view once
                // loading finishes. photo_uri1 always goes to the top or left view, and photo_uri2
                // to the bottom or right view.
                Picasso.with(context).load(Uri.fromFile(new File(mediaItem.getPhoto_uri1()))).into(imgTop);

                ImageView imgBottom = (ImageView) v.findViewById(R.id.img_bottom);
                Picasso.with(context).load(Uri.fromFile(new File(mediaItem.getPhoto_uri2()))).into(imgBottom);
            }else{
                v.findViewById(R.id.layout_photo_v).setVisibility(View.GONE);
                v.findViewById(R.id.layout_photo).setVisibility(View.VISIBLE);

                ImageView imgLeft = (ImageView) v.findViewById(R.id.img_left);
                Picasso.with(context).load(Uri.fromFile(new File(mediaItem.getPhoto_uri1()))).into(imgLeft);

                ImageView imgRight = (ImageView) v.findViewById(R.id.img_right);
                Picasso.with(context).load(Uri.fromFile(new File(mediaItem.getPhoto_uri2()))).into(imgRight);
            }

        }

        return v;
    }
}
