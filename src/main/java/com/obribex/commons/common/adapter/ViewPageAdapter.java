/*
 * Pages through a fixed array of drawable resources, with one full-size ImageView per page.
 * instantiateItem decodes the resource into a new bitmap, adds the view to the ViewPager and
 * returns that view as the page key, so isViewFromObject compares by identity. destroyItem removes
 * the view and recycles its bitmap, and a page that comes back is decoded again. Saving and
 * restoring pager state do nothing.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewPageAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * One page per resource id. A null array gives zero pages.
     */
    private int[] mDrawableRes;

    public ViewPageAdapter(Context context, int[] drawableRes) {
        mContext = context;
        mDrawableRes = drawableRes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Each ImageView holds a bitmap decoded only for that page, so recycling it on removal
        // frees that memory.
        if(object instanceof ImageView) {
            ImageView imageView = (ImageView) object;
            ((android.support.v4.view.ViewPager) container).removeView(imageView);
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }else{
            // Any other view is only removed from the pager.
            View view = (View) object;
            ((android.support.v4.view.ViewPager) container).removeView(view);
        }
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return mDrawableRes != null ? mDrawableRes.length : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // getCount keeps the position within the array's bounds.
        int imageRes = mDrawableRes[position];
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(mParams);
        imageView.setImageBitmap(BitmapFactory.decodeResource(mContext
                .getResources(), imageRes));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setFitsSystemWindows(true);
        ((android.support.v4.view.ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
