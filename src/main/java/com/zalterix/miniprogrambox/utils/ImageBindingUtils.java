/*
 * Loads images into ImageViews with Glide, from a resource id or a URL, optionally through
 * GlideRoundTransform or GlideCircleTransform. Every call passes the application from
 * MiniBoxApplication.getInstance() as Glide's context, so requests are not tied to an activity's
 * lifecycle. Every call also caches the original source data on disk and turns off Glide's load
 * animation, so the image appears at once.
 */
package com.zalterix.miniprogrambox.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;

public class ImageBindingUtils {

    public static void imageWithDrawble(ImageView view, int res) {
        // DiskCacheStrategy.SOURCE stores the undecoded data, so a later load of the same source
        // with another size or transform can reuse it without fetching again.
        Glide.with(MiniBoxApplication.getInstance()).load(res).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(view);
    }

    public static void imageWithUrl(ImageView view, String url) {
        Glide.with(MiniBoxApplication.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(view);
    }

    public static void imageWithUrlBitmap(ImageView view, String url) {
        // asBitmap decodes the URL as a still bitmap, so an animated GIF shows a single frame.
        Glide.with(MiniBoxApplication.getInstance()).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(view);
    }

    // 圆角
    public static void imageRoundShape(ImageView view, int res) {
        Glide.with(MiniBoxApplication.getInstance()).load(res)
                .transform(new GlideRoundTransform(view.getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(view);
    }

    public static void imageRoundShapeLittle(ImageView view, String url) {
        // Works like imageRoundShape(ImageView, String), except that GlideRoundTransform gets the
        // extra argument 15. The view's context goes to the transform, while loading still uses
        // the application context.
        Glide.with(MiniBoxApplication.getInstance()).load(url).transform(new GlideRoundTransform(view.getContext(), 15))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(view);
    }

    public static void imageRoundShape(ImageView view, String url) {
        Glide.with(MiniBoxApplication.getInstance()).load(url)
                .transform(new GlideRoundTransform(view.getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(view);
    }

    // 圆形
    public static void imageCircleShape(ImageView view, int res) {
        Glide.with(MiniBoxApplication.getInstance()).load(res)
                .transform(new GlideCircleTransform(view.getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(view);
    }

    public static void imageCircleShape(ImageView view, String url) {
        Glide.with(MiniBoxApplication.getInstance()).load(url)
                .transform(new GlideCircleTransform(view.getContext())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(view);
    }
}
