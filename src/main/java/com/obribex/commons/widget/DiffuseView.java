/*
 * Draws a core circle, with an optional centred bitmap, and while started, up to four stroked
 * rings that move outward from the core and fade as they grow. onDraw calls resetCircleWidths each
 * frame. That method takes half the view width as the outer radius, splits the gap between core
 * and edge into four equal steps, and advances a counter one pixel per frame that shifts every
 * ring outward. start sets a flag that makes onDraw schedule the next frame. The overridden
 * invalidate drops redraws while the window lacks focus, and regaining focus resumes the loop.
 * stop clears the flag and the ring list.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obribex.commons.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DiffuseView extends View {
    private static final String TAG = "DiffuseView";

    /**
     * 扩散圆环的颜色
     */
    private int mColor = getResources().getColor(R.color.colorAccent);

    /**
     * 扩散的圆心颜色
     */
    private int mCoreColor = getResources().getColor(R.color.colorPrimary);

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 扩散的圆心半径
     */
    private float mCoreRadius = 150f;

    /**
     * 扩散的圆心图片
     */
    private Bitmap mBitmap;

    /**
     * 扩散圆环的宽度
     */
    private int mDiffuseWidth = 3;

    /**
     * 扩散圆环的最大宽度
     */
    private Integer mMaxWidth = 255;

    /**
     * 扩散的速度
     */
    private int mDiffuseSpeed = 5;

    /**
     * 控件宽度的一半＝半径的长度
     */
    private int mWidth;


    /**
     * 是否显示扩散环 开关
     */
    private boolean mIsDiffuse = false;

    /**
     * 透明度集合
     */
    private List<Integer> mAlphas = new ArrayList<>();

    /**
     * 圆宽度集合
     */
    private List<Float> mWidths = new LinkedList<>();

    /**
     * 扩散间距
     */
    private float mDiffDivider = -1;
    /**
     * 扩散集合个数
     */
    private int mIndexCircle = 0;

    /**
     * 扩散值
     */
    private int mDiffValue = 0;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * init runs before the attributes are read, so the paint starts with the default colour;
     * onDraw sets the colour again every frame, so a colour from XML still applies.
     */
    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DiffuseView, defStyleAttr, 0);
        mColor = a.getColor(R.styleable.DiffuseView_diffuse_color, mColor);
        mCoreColor = a.getColor(R.styleable.DiffuseView_diffuse_coreColor, mCoreColor);
        mCoreRadius = a.getFloat(R.styleable.DiffuseView_diffuse_coreRadius, mCoreRadius);
        mDiffuseWidth = a.getInt(R.styleable.DiffuseView_diffuse_width, mDiffuseWidth);
        mMaxWidth = a.getInt(R.styleable.DiffuseView_diffuse_maxWidth, mMaxWidth);
        mDiffuseSpeed = a.getInt(R.styleable.DiffuseView_diffuse_speed, mDiffuseSpeed);
        // -1 marks "no core image", and then mBitmap stays null and no bitmap is drawn.
        int imgResId = a.getResourceId(R.styleable.DiffuseView_diffuse_coreImage, -1);
        if (imgResId != -1) {
            mBitmap = BitmapFactory.decodeResource(getResources(), imgResId);
        }
        a.recycle();
    }

    /**
     * 初始化资料
     */
    private void init() {
        ///创建画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mAlphas.add(255);
    }

    /**
     * 分发重绘的时候如果没有获取焦点 不去重绘
     */
    @Override
    public void invalidate() {
        // Skipping the redraw without window focus also breaks the onDraw self-invalidation loop;
        // onWindowFocusChanged restarts it when focus returns.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Advances the animation by one step for each drawn frame, so ring speed depends on the
        // frame rate.
        resetCircleWidths();

        int size = mWidths.size();
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mDiffuseWidth);
        // The number of rings drawn grows by one each time the counter wraps, and it is capped by
        // the list size of 4.
        for (int i = 0; i < Math.min(mIndexCircle, size); i++) {
            float width = mWidths.get(i);
            float w = mDiffValue+width;
            // Example: view width 600 gives mWidth 300, core 150 and divider 37.5. A ring at w=225
            // gives (75/300)*255 = 63, so alpha is 192. At the edge, w=300 gives 127, so alpha is
            // 128.
            int alphaInt = (int) ((w-mCoreRadius)/mWidth*255);
            int alpha = 255 - alphaInt;
            mPaint.setAlpha(alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, w, mPaint);
        }

        //绘制中心圆点
        mPaint.setColor(mCoreColor);
        // The core is drawn after the rings, at a fixed alpha of 72 and in mCoreColor.
        mPaint.setAlpha(72);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCoreRadius, mPaint);

        //绘制中心圆图片
        if (mBitmap != null) {
            mPaint.setAlpha(255);
            // Centred using integer halves of the view and bitmap sizes, at full alpha.
            canvas.drawBitmap(mBitmap, getWidth() / 2 - mBitmap.getWidth() / 2,
                    getHeight() / 2 - mBitmap.getHeight() / 2, mPaint);
        }
        //不断刷新，实现扩散效果
        if (mIsDiffuse)
            invalidate();
    }

    private void resetCircleWidths() {
        // The divider is computed once, on the first draw where it comes out positive. If the view
        // is no wider than twice the core radius, it stays non-positive and is computed again
        // every frame, and the counter never advances. Example: width 600 with core 150 gives
        // rings at 150, 187.5, 225 and 262.5.
        if (mDiffDivider <= 0) {
            mWidth = getWidth() / 2;
            mDiffDivider = (mWidth - mCoreRadius) / 4;
        }
        // The list is rebuilt when it is empty, as it is after stop, using the divider already
        // cached.
        if(null==mWidths || mWidths.isEmpty()){
            mWidths = new ArrayList<>(4);
            for (int i = 0; i < 4; i++) {
                mWidths.add(mCoreRadius+ (i * mDiffDivider));
            }
        }
        if(mDiffDivider>0){
            mDiffValue++;
            // Compares the integer counter with the float divider. With 37.5, the counter wraps at
            // 38, and each ring then sits where the next one started, so the motion looks
            // continuous.
            if(mDiffValue>=mDiffDivider){
                mDiffValue = 0;
                mIndexCircle++;
            }
        }


    }

    /**
     * 暴露开启函数
     */
    public void start() {
        mIsDiffuse = true;
        // Draws only if the window has focus; otherwise drawing begins when onWindowFocusChanged
        // reports focus.
        invalidate();
    }

    /**
     * 停止绘制重置绘制
     */
    public void stop() {
        mIsDiffuse = false;
        // Clearing the widths makes the next draw rebuild them; with the flag off, onDraw no
        // longer schedules further frames.
        mWidths.clear();
        mAlphas.clear();
        mAlphas.add(255);
        invalidate();
    }

    public boolean isDiffuse() {
        return mIsDiffuse;
    }

    public void setColor(int color) {
        // No invalidate here; the new colour shows on the next draw, because onDraw sets the paint
        // colour each time.
        mColor = color;
    }

    public void setCoreColor(int coreColor) {
        mCoreColor = coreColor;
    }

    public void setCoreImage(int imgResId) {
        // The bitmap is decoded at once but not shown until the next redraw.
        mBitmap = BitmapFactory.decodeResource(getResources(), imgResId);
    }

    public void setCoreRadius(int coreRadius) {
        // Ring positions and the divider computed earlier are kept; rings only use the new radius
        // after stop empties the list, and the divider stays as first computed.
        mCoreRadius = coreRadius;
    }

    public void setDiffuseWidth(int diffuseWidth) {
        mDiffuseWidth = diffuseWidth;
    }

    /**
     * 设置最大扩散值
     *
     * @param maxWidth
     */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }

    /**
     * 设置扩散速度
     *
     * @param speed
     */
    public void setDiffuseSpeed(int speed) {
        mDiffuseSpeed = speed;
    }

}
