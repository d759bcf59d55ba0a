/*
 * Shows a banner of BannerDTO images, where each page loads its media URL and, when tapped, opens
 * the entry's detail URL in HTML5WebViewVideoActivity. onCreateItemView builds each page and tags
 * its image with its BannerDTO so the shared onClick can recover it. The list and context fields
 * used here are inherited from BaseBanner. When the list holds one item, dispatchTouchEvent
 * filters gestures so the lone page cannot be dragged while taps still reach it.
 */
package com.obribex.doctor.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.LogUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.common.util.ViewFinder;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.doctor.ui.entity.BannerDTO;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public class SimpleImageBanner extends BaseBanner<BannerDTO, SimpleImageBanner> implements View.OnClickListener {

    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.item_simple_drawee_view_layout, null);

        ImageView imageView = (ImageView) ViewFinder.findView(inflate, R.id.simple_dv_iv);
        BannerDTO bannerDTOListEntity = list.get(position);
        ImagePipelineConfigFactory.disPlay(imageView, bannerDTOListEntity.getMediaUrl());
        // Storing the entry as the tag lets the one onClick registered on every page know which
        // banner was tapped.
        imageView.setTag(bannerDTOListEntity);
        imageView.setOnClickListener(this);
        return inflate;
    }

    /**
     * True only for a one-item list; an empty or longer list takes the normal touch path.
     */
    private boolean isNoScroll(){
        return list.size()==1;
    }
    /**
     * Touch-down position, truncated to whole pixels, used to measure how far a gesture travelled
     * before it ended.
     */
    int mDownX;
    int mDownY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNoScroll()){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                        LogUtil.e("ACTION_DOWN","");
                        mDownY = (int) ev.getY();
                        mDownX = (int) ev.getX();
                    return super.dispatchTouchEvent(ev);
                // Moves are swallowed so the single page is never dragged.
                case MotionEvent.ACTION_MOVE:
                    return false;
                // A release or cancel is passed on only when the finger moved under 10 pixels on
                // both axes: down at (100, 50) and up at (105, 58) gives x 5, y 8 and counts as a
                // tap, while up at (130, 50) gives x 30 and is dropped.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int x = (int) Math.abs(mDownX - ev.getX());
                    int y = (int) Math.abs(mDownY - ev.getY());
                    LogUtil.e("ACTION_UP","x:"+x+" y"+y);
                    if (x<10&&y<10){
                        return super.dispatchTouchEvent(ev);
                    }
                    return false;
            }
            return super.dispatchTouchEvent(ev);

        }else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onClick(View view) {
        BannerDTO bannerDTOListEntity=(BannerDTO)view.getTag();
        String detailUrl = bannerDTOListEntity.getDetailUrl();
        // TextUtils.isEmpty also covers a null detail URL, in which case the tap does nothing.
        if (!TextUtils.isEmpty(detailUrl)) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("BUNDLE_SERIALIZABLE", detailUrl);//传输Serializable对象
            intent.putExtras(mBundle);
            intent.setClass(context, HTML5WebViewVideoActivity.class);
            context.startActivity(intent);
        }

    }
}
