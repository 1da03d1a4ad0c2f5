/*
 * Drags a view sideways with the finger between a home position at left 0 and an out position at
 * left equal to its own width, then snaps it to one of the two on release. A GestureDetector feeds
 * onDown and onScroll, which move the view through layout() and record the drag direction in
 * slideSign. The caller then calls onUp itself, which reads that direction to choose the snap and
 * returns 0 for home or 1 for out. setContextView must run first, because both paths read the view
 * and the display metrics.
 */
package com.zalterix.miniprogrambox.utils;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SlideUpDownGestureHelper implements GestureDetector.OnGestureListener {

    private DisplayMetrics dm;
    private View mView;
    /**
     * 0 means no drag, 1 rightward and 2 leftward; onScroll writes it and onUp reads it to pick
     * the snap threshold.
     */
    private int slideSign = 0;
    /**
     * Last snapped position, 0 home or 1 out; onUp returns it unchanged when no snap condition
     * applies.
     */
    int index = 0;
    private static int lastX = 0;

    private SlideUpDownGestureHelper() {
    }

    public static class SlideHorizonalToOutsideHelperHolder {
        public static final SlideUpDownGestureHelper INSTENCE = new SlideUpDownGestureHelper();
    }

    /**
     * Each lookup clears the stored raw X, so a drag is measured from the value onDown records.
     */
    public static final SlideUpDownGestureHelper getInstence() {
        lastX = 0;
        return SlideHorizonalToOutsideHelperHolder.INSTENCE;
    }

    public void setContextView(final DisplayMetrics dm, View mView) {
        this.mView = mView;
        this.dm = dm;
    }

    /**
     * Rightward drags snap out past a quarter of the width, leftward ones only past two thirds.
     * With width 1000, a release at x 300 snaps out after a right drag but goes home after a left
     * one, since 1000/3*2 is 666 by integer division.
     */
    public int onUp(MotionEvent ev) {
        if (slideSign == 1) {
            if (mView.getX() > mView.getWidth() / 4) {
                if (mView.getX() < mView.getWidth()) {
                    mView.layout(mView.getWidth(), mView.getTop(), mView.getWidth() * 2, mView.getBottom());
                    index = 1;
                }
            } else if (mView.getX() > 0) {
                mView.layout(0, mView.getTop(), mView.getWidth(), mView.getBottom());
                index = 0;
            }
        } else if (slideSign == 2) {
            if (mView.getX() > mView.getWidth()/3*2) {
                    if (mView.getX() < mView.getWidth()) {
                        mView.layout(mView.getWidth(), mView.getTop(), mView.getWidth() * 2, mView.getBottom());
                        index =1;
                    }
            } else if (mView.getX() > 0) {
                mView.layout(0, mView.getTop(), mView.getWidth(), mView.getBottom());
                index = 0;
            }
        }else {

        }
        return index;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        lastX = (int) ev.getRawX();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Direction comes from total travel since the down event, not from distanceX, so a drag
        // that reverses keeps its first direction until it crosses the start point.
        if (e2.getRawX() - e1.getRawX() > 0) {
            if (mView.getLeft() >= dm.widthPixels) {
                if (slideSign != 0) {
                    slideSign = 0;
                }
            } else {
                if (slideSign != 1) {
                    slideSign = 1;
                }
                // Moves by the raw X change since the last handled event, and clamps at the out
                // position so left never passes the view's width.
                int offset = (int) e2.getRawX() - lastX;
                if (mView.getLeft() + offset >= mView.getWidth()) {
                    mView.layout(mView.getWidth(), mView.getTop(), mView.getWidth() * 2, mView.getBottom());
                } else {
                    mView.layout(mView.getLeft() + offset, mView.getTop(), mView.getRight() + offset, mView.getBottom());
                }
                lastX = (int) e2.getRawX();
            }
        }else if(e1.getRawX()-e2.getRawX()>0){
            if (mView.getLeft() <= 0) {
                if (slideSign != 0) {
                    slideSign = 0;
                }
            } else {
                if (slideSign != 2) {
                    slideSign = 2;
                }
                // Here the offset is negative, and the clamp stops the view at left 0.
                int offset = (int) e2.getRawX() - lastX;
                if (mView.getLeft() + offset <= 0) {
                    mView.layout(0, mView.getTop(), mView.getWidth(), mView.getBottom());
                } else {
                    mView.layout(mView.getLeft() + offset, mView.getTop(), mView.getRight() + offset, mView.getBottom());
                }
                lastX = (int) e2.getRawX();
            }
        } else {
            if (slideSign != 0) {
                slideSign = 0;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
