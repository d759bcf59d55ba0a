/*
 * RelativeLayout that draws the same kind of press ripple as RippleButton, behind its children,
 * and also starts it for touches that a child ends up handling. Its animator is created in
 * onSizeChanged and grows the radius from 25 to a limit set by the view's size. A separate flag
 * mirrors whether the animator is running, so onDraw can hold the pressed look.
 * onInterceptTouchEvent passes every event through onTouchEvent with mIntercepting set, which
 * starts the ripple without the layout itself claiming the touch.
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
import android.widget.RelativeLayout;

import com.obribex.commons.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

@SuppressWarnings("unused")
public class RippleRelativeLayout extends RelativeLayout {
    private int mRippleColor = Color.parseColor("#F3F4F6");
    private int mPressedColor = Color.parseColor("#F3F4F6");
    private int mRippleAnimationTime = 1000;
    private float mRippleMaxRadius;
    private boolean mRippleCenter = true;
    /**
     * Set true when a ripple starts and false when it ends or is stopped; onDraw reads it.
     */
    private boolean mAnimationIsRunning = false;
    private float mRadius;
    private RectF mRippleRectF;
    private Paint mRipplePaint;
    private ObjectAnimator mRippleAnimation;
    private float mActionUpX;
    private float mActionUpY;
    private float mCenterX;
    private float mCenterY;
    /**
     * True only while onInterceptTouchEvent forwards an event; onTouchEvent then returns false
     * without calling super.
     */
    private boolean mIntercepting;

    public RippleRelativeLayout(Context context) {
        this(context, null);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleRelativeLayout);
        mRippleColor = typedArray.getColor(R.styleable.RippleRelativeLayout_rippleBgColor, mRippleColor);
        mRippleCenter = typedArray.getBoolean(R.styleable.RippleRelativeLayout_rippleCenter, mRippleCenter);
        mPressedColor = typedArray.getColor(R.styleable.RippleRelativeLayout_pressedBgColor, mPressedColor);
        mRippleAnimationTime = typedArray.getInt(R.styleable.RippleRelativeLayout_rippleTime, mRippleAnimationTime);
        typedArray.recycle();
        initPaintAttributes();
        // A ViewGroup skips onDraw by default; clearing this flag lets the ripple be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the measured size, used as the ripple center when mRippleCenter is set.
        mCenterX = getMeasuredWidth() >> 1;
        mCenterY = getMeasuredHeight() >> 1;
    }

    private void initPaintAttributes() {
        mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setColor(mRippleColor);
    }

    private void initRippleAnimation() {
        // Starts at 25 pixels rather than 0, so the first frame already shows a small circle; each
        // frame reaches setRadius through the property name.
        mRippleAnimation = ObjectAnimator.ofFloat(this, "radius", 25, mRippleMaxRadius);
        mRippleAnimation.setDuration(mRippleAnimationTime);
        mRippleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mRippleAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared first so that the redraw from setRadius does not turn the
                // pressed state back on in onDraw.
                mAnimationIsRunning = false;
                setPressed(false);
                setRadius(0);
            }
        });
    }

    /**
     * 取消波纹动画
     */
    public void stopAnimation() {
        if (null != mRippleAnimation && mRippleAnimation.isRunning()) {
            // end() also runs the listener above, which repeats these resets.
            mRippleAnimation.end();
            mAnimationIsRunning = false;
            setPressed(false);
            setRadius(0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRippleRectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Uses integer math. When centered, for 300 by 100, the limit is sqrt(22500 + 2500), about
        // 158.1; otherwise it is the full diagonal.
        mRippleMaxRadius = (float) Math.sqrt(mRippleCenter ? (w * w / 4 + h * h / 4) : (w * w + h * h));
        initRippleAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            // Only a down inside the bounds with no ripple running starts one; the pressed state
            // is set either way.
            if (mRippleRectF.contains(event.getX(), event.getY()) && !mRippleAnimation.isRunning()) {
                mActionUpX = event.getX();
                mActionUpY = event.getY();
                if (mRippleCenter) {
                    mActionUpX = mCenterX;
                    mActionUpY = mCenterY;
                } else {
                    float mMaxOffsetDistanceX = mCenterX + Math.abs(mCenterX - mActionUpX);
                    float mMaxOffsetDistanceY = mCenterY + Math.abs(mCenterY - mActionUpY);
                    mRippleMaxRadius = (float) Math.sqrt(mMaxOffsetDistanceX * mMaxOffsetDistanceX + mMaxOffsetDistanceY * mMaxOffsetDistanceY);
                }
                mRippleAnimation.start();
                // Set together with the start, so onDraw holds the pressed state while the ripple
                // grows.
                mAnimationIsRunning = true;
                invalidate();
            }
        }
        // Outside interception this returns the parent's result, so the layout's own click
        // handling is kept.
        return !mIntercepting && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAnimationIsRunning) {
            setPressed(true);
        }
        // A layout's onDraw runs before its children are drawn, so the circle appears behind them.
        super.onDraw(canvas);
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        canvas.drawCircle(mActionUpX, mActionUpY, mRadius, mRipplePaint);
        canvas.restore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts the ripple for touches headed to children too, while super still decides
        // interception, so children keep their events. When no child takes the down event,
        // onTouchEvent sees it again, and the isRunning check prevents a restart.
        // The flag keeps the layout's own press and click out of it: those are the child's.
        mIntercepting = true;
        onTouchEvent(ev);
        mIntercepting = false;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Target of the animator's "radius" property; each call redraws the layout.
     */
    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }
}
