/*
 * Draws a rounded, stroked arc of 270 degrees whose start angle comes from a ValueAnimator. The
 * animator repeats 0 to 360 forever, with one turn per second. Each update stores the angle and
 * invalidates the view, so onDraw redraws the arc rotated. The animator is started in
 * onAttachedToWindow, and only when the view is visible; dismiss and detaching cancel it. The view
 * defaults to 48dp, and onSizeChanged derives the stroke width and the arc bounds from the smaller
 * side.
 */
package com.wx.lib_opensouce.components.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 旋转的Loading：一段圆弧，显示在窗口上时持续旋转，dismiss后停止并隐藏
 */
public class RotateLoading extends View {
    /**
     * 默认大小 dp
     */
    private static final int DEFAULT_SIZE_DP = 48;
    /**
     * 圆弧的扫过角度
     */
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 360f);
    private final int mDefaultSize;
    private float mStartAngle;

    public RotateLoading(Context context) {
        super(context);
        // Same rounding as dp2px, but with this context's density; at density 3 this is 144px.
        mDefaultSize = (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);

        // 一秒转一圈，无限重复
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStartAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * 设置圆弧颜色
     *
     * @param color 颜色值
     */
    public void setLoadingColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 停止旋转并隐藏
     */
    public void dismiss() {
        // Only onAttachedToWindow starts the animator, so making the view visible again does not
        // restart the spin while it stays attached.
        mAnimator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while INVISIBLE or GONE does not spin.
        if (getVisibility() == VISIBLE) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 48dp default unless the spec is EXACTLY, or AT_MOST with a smaller
        // limit.
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec), resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the path, so the square is shrunk by half a stroke on each side
        // to keep the arc inside the view. Example: w=100 and h=80 give stroke 8 and size 72, so
        // the rect is (14, 4, 86, 76).
        float stroke = Math.min(w, h) / 10f;
        mPaint.setStrokeWidth(stroke);
        float size = Math.min(w, h) - stroke;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        mArcRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mArcRect, mStartAngle, SWEEP_ANGLE, false, mPaint);
    }
}
