/*
 * Immutable swipe-back settings made by Builder: the starting edge, LEFT by default, and the
 * fraction of the width or height that counts as that edge, 0.18 by default. build copies the
 * builder's values, so later changes to the builder do not affect configurations already built.
 */
package com.wx.lib_opensouce.ui.swipeback;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 滑动返回的配置：从哪条边滑动，以及边缘可触发区域的大小
 */
public final class SwipeConfiguration {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * 滑动返回的方向（从哪条边开始拖动）
     */
    @IntDef({LEFT, TOP, RIGHT, BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwipePosition {
    }

    private final int mPosition;
    private final float mEdgeSize;

    private SwipeConfiguration(Builder builder) {
        mPosition = builder.mPosition;
        mEdgeSize = builder.mEdgeSize;
    }

    /**
     * SOURCE retention means the IntDef is only checked at compile time; any int gets through at
     * runtime, and SwipePanelLayout treats unknown values as LEFT.
     */
    @SwipePosition
    public int getPosition() {
        return mPosition;
    }

    /**
     * @return 边缘区域占宽（或高）的比例，1.0 为整个布局
     */
    public float getEdgeSize() {
        return mEdgeSize;
    }

    public static class Builder {
        private int mPosition = LEFT;
        /**
         * Example: on a 1080px wide layout, 0.18 is a 194.4px strip. edgeSize is not
         * range-checked.
         */
        private float mEdgeSize = 0.18f;

        public Builder() {
        }

        public Builder position(@SwipePosition int position) {
            mPosition = position;
            return this;
        }

        /**
         * @param edgeSize 边缘区域占宽（或高）的比例，0 到 1
         */
        public Builder edgeSize(float edgeSize) {
            mEdgeSize = edgeSize;
            return this;
        }

        public SwipeConfiguration build() {
            return new SwipeConfiguration(this);
        }
    }
}
