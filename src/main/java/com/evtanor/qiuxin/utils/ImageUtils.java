package com.evtanor.qiuxin.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    /**
     * Loads the image at url into view. The url is used as given.
     */
    public static void setImg(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Puts the drawable at the left of the text, at its own size.
     */
    public static void imgLeftByTxt(Context context, TextView view, int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
