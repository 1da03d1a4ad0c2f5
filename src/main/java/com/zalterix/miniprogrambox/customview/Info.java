package com.zalterix.miniprogrambox.customview;

import android.graphics.RectF;

/**
 * Where a MyPhotoView's image was on screen when getInfo() was called; animaFrom and animaTo move
 * an image from and to this rectangle.
 */
public class Info {

    /**
     * The image's rectangle in screen pixels.
     */
    final RectF mRect = new RectF();

    Info(RectF rect) {
        mRect.set(rect);
    }
}
