/*
 * A BaseBanner over banner beans that shows each item's mediaUrl as an image and opens its
 * detailUrl when tapped. With exactly one item, dispatchTouchEvent filters events so the banner
 * works only as a tap target and cannot be dragged. onCreateItemView stores the bean as the
 * image's tag, and onClick reads it back from there. The indicator and title hooks are left empty.
 */
package com.obribex.commons.widget.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.proxy.H5WebViewProxy;
import com.obribex.commons.util.ViewFindUtils;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public class GenericImageBanner extends BaseBanner<KnowResponseBean.BannerVOsBean, GenericImageBanner> implements View.OnClickListener {

    private int mDownX;
    private int mDownY;

    private boolean isNoScroll() {
        // list comes from BaseBanner; a single item leaves nothing to page to.
        return list.size() == 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consume;
        if (isNoScroll()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = (int) ev.getY();
                    mDownX = (int) ev.getX();
                    consume = super.dispatchTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are swallowed without reaching super, so a one-item banner never
                    // drags.
                    consume = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Tap test: both axes must be under 10 px. Down (50,50) and up (55,58) passes.
                    // Down (50,50) and up (50,70) fails, and because of the short-circuit that UP
                    // or CANCEL is never passed to super.
                    int disY = (int) Math.abs(mDownY - ev.getY());
                    int disX = (int) Math.abs(mDownX - ev.getX());
                    if(disY < 10 && disX < 10 && super.dispatchTouchEvent(ev)){
                        consume = true;
                    }else{
                        consume = false;
                    }
                    break;
                default:
                    consume = super.dispatchTouchEvent(ev);
                    break;
            }
        } else {
            consume = super.dispatchTouchEvent(ev);
        }
        return consume;
    }

    public GenericImageBanner(Context context) {
        this(context, null, 0);
    }

    public GenericImageBanner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GenericImageBanner(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
    }

    @Override
    public View onCreateIndicator() {
        // Returning null means the banner creates no indicator view.
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.item_simple_drawee_view_layout, null);
        ImageView imageView = ViewFindUtils.find(inflate,R.id.simple_dv_iv);

        KnowResponseBean.BannerVOsBean bannerVOsBean = list.get(position);
        ImagePipelineConfigFactory.disPlay(imageView,bannerVOsBean.mediaUrl);
        // The bean is kept on the view, so the click handler can find its item without a position.
        imageView.setTag(bannerVOsBean);
        imageView.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        KnowResponseBean.BannerVOsBean bannerVOsBean = (KnowResponseBean.BannerVOsBean) v.getTag();
        String detailUrl = bannerVOsBean.detailUrl;
        // URLs with either custom scheme are sent as an implicit Intent with that data URI. Any
        // exception from startActivity, such as when no activity matches, is printed and dropped.
        // All other URLs go to H5WebViewProxy.
        if (detailUrl.startsWith("ybhxmass://") || detailUrl.startsWith("ybhxdoctor://")) {
            try {
                intent.setData(Uri.parse(detailUrl));
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            H5WebViewProxy.startActivity(context,detailUrl, null);
        }
    }
}
