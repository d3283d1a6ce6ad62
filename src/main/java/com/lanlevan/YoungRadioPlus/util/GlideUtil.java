/*
 * Loads an image into an ImageView with Glide, from either a URL string or a local file. Each
 * overload builds one request from the given context and, depending on the overload, adds no
 * placeholder, a loading placeholder, or a resource shown both while loading and after a failure.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/** Image loading through Glide. A resource id of 0 means no placeholder. */
public class GlideUtil {

    public static void setImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void setImage(Context context, ImageView imageView, String url, int placeholderRes) {
        // The placeholder shows only until the load ends; a failed load leaves whatever Glide
        // shows on error, since no error resource is set here.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderRes)).into(imageView);
    }

    /** Shows defaultRes while loading and when the load fails. */
    public static void setImageDefault(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)).into(imageView);
    }

    public static void setImageDefault(Context context, ImageView imageView, File file, int defaultRes) {
        // Builds the same request as the URL form, but Glide reads the bytes from the local file.
        Glide.with(context).load(file).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)).into(imageView);
    }
}
