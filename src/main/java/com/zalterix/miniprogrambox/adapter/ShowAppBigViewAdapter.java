/*
 * A PagerAdapter that makes a new ImageView for each page, fills the container with it using
 * FIT_CENTER, and passes it with that position's URL to ImageBindingUtils.imageWithUrl. The page
 * object is the view itself, so isViewFromObject compares identity and destroyItem removes that
 * view.
 */
package com.zalterix.miniprogrambox.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.view.GameDetailImgActivity;

import java.util.List;

/**
 * Full-size screenshot pages, one image per URL, fitted into the screen.
 */
public class ShowAppBigViewAdapter extends PagerAdapter {
    private GameDetailImgActivity mActivity;
    private List<String> imgUrlList;

    public ShowAppBigViewAdapter(GameDetailImgActivity activity, List<String> imgUrlList) {
        mActivity = activity;
        this.imgUrlList = imgUrlList;
    }

    @Override
    public int getCount() {
        // The list must not be null; it is read without a check.
        return imgUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added at MATCH_PARENT so FIT_CENTER scales the image to the whole page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageBindingUtils.imageWithUrl(imageView, imgUrlList.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
