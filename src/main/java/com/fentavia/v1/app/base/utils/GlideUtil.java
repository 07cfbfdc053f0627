/*
 * Loads an image URL into an ImageView through Glide, scoped to the screen that holds the view;
 * loadCircle also crops the image to a circle.
 */
package com.fentavia.v1.app.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void lodeUrl(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 圆形裁剪
     */
    public static void loadCircle(String url, ImageView imageView) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }
}
