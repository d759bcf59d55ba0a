/*
 * Button that draws a filled circle on press and grows it from zero, with the radius driven by an
 * animator. onSizeChanged builds the hit rectangle, the maximum radius and the animator, so a
 * touch must not come before the first size change. onTouchEvent picks the circle's center and
 * starts the animator, which calls setRadius on each frame, and onDraw paints the circle over the
 * button. When the animation ends or stopAnimation is called, the pressed state and the radius go
 * back to off and zero.
 */
package com.obribex.commons.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import com.obribex.commons.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

public class RippleButton extends Button {
    private int mRippleColor = Color.parseColor("#F3F4F6");
    private int mPressedColor = Color.parseColor("#F3F4F6");
    private int mRippleAnimationTime = 1000;
    private float mRippleMaxRadius;
    private boolean mRippleCenter = true;
    private float mRadius;
    private RectF mRippleRectF;
    private Paint mRipplePaint;
    private ObjectAnimator mRippleAnimation;
    private float mActionUpX;
    private float mActionUpY;
    private float mCenterX;
    private float mCenterY;

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs,defStyleAttr);

        // Reads the attribute set declared for RippleRelativeLayout; any attribute left out keeps
        // the field's initial value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleRelativeLayout);
        mRippleColor = typedArray.getColor(R.styleable.RippleRelativeLayout_rippleBgColor, mRippleColor);
        mRippleCenter = typedArray.getBoolean(R.styleable.RippleRelativeLayout_rippleCenter, mRippleCenter);
        mPressedColor = typedArray.getColor(R.styleable.RippleRelativeLayout_pressedBgColor, mPressedColor);
        mRippleAnimationTime = typedArray.getInt(R.styleable.RippleRelativeLayout_rippleTime, mRippleAnimationTime);
        typedArray.recycle();
        initPaintAttributes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Halves the measured size with a shift, so a width of 201 gives a center of 100.
        mCenterX = getMeasuredWidth() >> 1;
        mCenterY = getMeasuredHeight() >> 1;
    }

    private void initPaintAttributes() {
        mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setColor(mRippleColor);
    }

    private void initRippleAnimation() {
        // The animator finds setRadius through the property name "radius", so that setter must
        // keep its name and its float parameter.
        mRippleAnimation = ObjectAnimator.ofFloat(this, "radius", 0, mRippleMaxRadius);
        mRippleAnimation.setDuration(mRippleAnimationTime);
        mRippleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mRippleAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                setPressed(false);
                setRadius(0);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRippleRectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Uses integer math. When centered, the limit is half the diagonal: for 200 by 100 it is
        // sqrt(10000 + 2500), about 111.8. Otherwise it is the full diagonal, which each touch
        // then replaces.
        mRippleMaxRadius = (float) Math.sqrt(mRippleCenter ? (w * w / 4 + h * h / 4) : (w * w + h * h));
        initRippleAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            mActionUpX = event.getX();
            mActionUpY = event.getY();
            // A new ripple starts only for a down inside the bounds while none is running; the
            // pressed state is set either way.
            if (mRippleRectF.contains(mActionUpX, mActionUpY) && !mRippleAnimation.isRunning()) {
                if (mRippleCenter) {
                    mActionUpX = mCenterX;
                    mActionUpY = mCenterY;
                } else {
                    // Off center, the limit is the distance to the farthest corner. In a 200 by
                    // 100 button, a touch at (20, 30) gives offsets of 180 and 70, so the radius
                    // is sqrt(32400 + 4900), about 193.1.
                    float mMaxOffsetDistanceX = mCenterX + Math.abs(mCenterX - mActionUpX);
                    float mMaxOffsetDistanceY = mCenterY + Math.abs(mCenterY - mActionUpY);
                    mRippleMaxRadius = (float) Math.sqrt(mMaxOffsetDistanceX * mMaxOffsetDistanceX + mMaxOffsetDistanceY * mMaxOffsetDistanceY);
                    mRippleAnimation.setFloatValues(0, mRippleMaxRadius);
                }
                mRippleAnimation.start();
                invalidate();
            }
        }
        // Returns the parent's result, so clicks behave as on a plain button.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Keeps the pressed look while the ripple grows, since the finger may already have lifted.
        if (mRippleAnimation.isRunning()) {
            setPressed(true);
        }
        super.onDraw(canvas);
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        // Drawn after super, so the circle lies over the button's own drawing.
        canvas.drawCircle(mActionUpX, mActionUpY, mRadius, mRipplePaint);
        canvas.restore();
    }

    /**
     * Called by the animator through reflection, so no code here calls it directly; each call
     * redraws the view.
     */
    @SuppressWarnings("unused")
    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * 取消波纹动画
     */
    public void stopAnimation(){
        // end() jumps the animator to its final value and runs the end listener; the resets here
        // come after it.
        if(null != mRippleAnimation && mRippleAnimation.isRunning()){
            mRippleAnimation.end();
            setPressed(false);
            setRadius(0);
        }
    }
}
