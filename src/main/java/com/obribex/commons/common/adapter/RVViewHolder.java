/*
 * Wraps one RecyclerView row and offers chained setters that find a child by id and change its
 * text, colour, visibility, check state, image or click handler. Every setter goes through
 * findTargetView, which caches found children by id so later binds of a recycled row skip the
 * view-tree search. Remote images go through a loader shared by all holders. It defaults to
 * ImagePipelineConfigFactory and can be swapped at any time for every holder with
 * setImageLoaderInterface. A setter that finds no view with the id does nothing and still returns
 * the holder.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.ExpandTextView;
import com.obribex.commons.widget.flow.RippleButton;
import com.obribex.commons.widget.flow.RippleRelativeLayout;

public class RVViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views by id, filled lazily by findTargetView; only hits are stored, so an id that is
     * not in the row is searched again on every call.
     */
    private final SparseArray<View> mViewSparseArray;
    private View mItemView;
    /**
     * Static, so replacing it changes image loading for every holder at once; the default ignores
     * the context argument.
     */
    private static ImageLoaderInterface mImageLoaderInterface=new ImageLoaderInterface() {
        @Override
        public void load(ImageView imageView, String url, Context context) {
            ImagePipelineConfigFactory.disPlay(imageView,url);
        }

        @Override
        public void loadAvatar(ImageView imageView, String url, Context context) {
            ImagePipelineConfigFactory.disPlayAvatar(imageView,url);
        }
    };

    public View getItemView() {
        return mItemView;
    }

    /**
     * Hides the whole row with GONE so it takes no space, whereas setViewVisible(int, boolean)
     * hides a single child with INVISIBLE.
     */
    public void setViewVisible(boolean visible) {
        if (mItemView != null) {
            mItemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setViewEnable(int resId,boolean enable){
        View view=findTargetView(resId);
        if (view != null) {
            view.setEnabled(enable);
        }
    }

    /**
     * Overwrites the row's plain tag, the same slot RVAdapter and PEVideoRVAdapter use to carry
     * the bound item to click handlers.
     */
    public void setViewTag(Object object){
        if(mItemView !=null){
            mItemView.setTag(object);
        }
    }

    public void setViewOnClickListener(View.OnClickListener onClickListener) {
        if (mItemView != null) {
            mItemView.setOnClickListener(onClickListener);
        }
    }

    public RVViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        mViewSparseArray = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int resId) {
        return (T) findTargetView(resId);
    }

    public RVViewHolder setTextViewText(@IdRes int resId, String text) {
        // Null text clears the view, so a recycled row does not keep its earlier text.
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        TextView textView = (TextView) findTargetView(resId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * Null text leaves the earlier text in place, unlike setTextViewText(int, String), which
     * passes null through.
     */
    public RVViewHolder setCommonShapeTextViewText(@IdRes int resId, String text) {
        if (text != null) {
            CommonShapeTextView commonShapeTextView = (CommonShapeTextView) findTargetView(resId);
            if (commonShapeTextView != null) {
                commonShapeTextView.setText(text);
            }
        }
        return this;
    }

    public RVViewHolder setExpandTextViewText(@IdRes int resId, String text) {
        if (text != null) {
            ExpandTextView expandTextView = (ExpandTextView) findTargetView(resId);
            if (expandTextView != null) {
                expandTextView.setText(text);
            }
        }
        return this;
    }

    /**
     * Spanned text keeps its styling spans; null leaves the view unchanged.
     */
    public RVViewHolder setTextViewText(@IdRes int resId, Spanned content) {
        if (content != null) {
            TextView textView = (TextView) findTargetView(resId);
            if (textView != null) {
                textView.setText(content);
            }
        }
        return this;
    }

    public RVViewHolder setTextSize(@IdRes int resId,int size){
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        TextView textView=(TextView)findTargetView(resId);
        if(textView!=null)
            textView.setTextSize(size);
        return this;
    }

    public RVViewHolder setTag(@IdRes int resId,Object object){
        View view=findTargetView(resId);
        if(view!=null){
            view.setTag(object);
        }
        return this;
    }

    /**
     * Empty or null text skips both the text and the colour, so the view keeps whatever an earlier
     * bind set.
     */
    public RVViewHolder setTextViewText(@IdRes int resId, String text,@ColorInt int color) {
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView) findTargetView(resId);
            if (textView != null) {
                textView.setText(text);
                textView.setTextColor(color);
            }
        }
        return this;
    }

    public RVViewHolder setTextViewTextColor(@IdRes int resId,int color){
        TextView textView=(TextView)findTargetView(resId);
        if(textView!=null) {
            textView.setTextColor(color);
        }
        return this;
    }

    public RVViewHolder setTextViewTextSize(@IdRes int resId,String text,int size){
        // As with the coloured variant, empty or null text changes nothing, the size included.
        if(!TextUtils.isEmpty(text)){
            TextView textView=(TextView)findTargetView(resId);
            if(textView!=null)
            {
                textView.setText(text);
                textView.setTextSize(size);
            }
        }
        return this;
    }

    public RVViewHolder setOnClickListener(@IdRes int resId, View.OnClickListener onClickListener) {
        View view = findTargetView(resId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }


    /**
     * false uses INVISIBLE, so the child keeps its space in the layout.
     */
    public RVViewHolder setViewVisible(@IdRes int resId, boolean visible) {
        View view = findTargetView(resId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    public RVViewHolder setViewVisible(@IdRes int resId, int type) {
        // Values other than VISIBLE, GONE and INVISIBLE are ignored rather than passed on.
        if (type == View.VISIBLE || type == View.GONE || type == View.INVISIBLE) {
            View view = findTargetView(resId);
            if (view != null) {
                view.setVisibility(type);
            }
        }
        return this;
    }

    /**
     * The flag is inverted: true hides the view with GONE and false shows it.
     */
    public RVViewHolder setViewGoneOrVisible(@IdRes int resId,boolean visible){
        View view = findTargetView(resId);
        if (view != null) {
            view.setVisibility(visible? View.GONE : View.VISIBLE);
        }
        return this;
    }


    /**
     * Set the maximum before the progress, because ProgressBar clamps progress to the current
     * maximum; with max 100, a progress of 150 becomes 100.
     */
    public RVViewHolder setProgressBarMaxValue(@IdRes int resId, int maxValue) {
        ProgressBar progressBar = (ProgressBar) findTargetView(resId);
        if (progressBar != null) {
            progressBar.setMax(maxValue);
        }
        return this;
    }

    public RVViewHolder setProgressBarValue(@IdRes int resId, int value) {
        ProgressBar progressBar = (ProgressBar) findTargetView(resId);
        if (progressBar != null) {
            progressBar.setProgress(value);
        }
        return this;
    }

    public RVViewHolder setViewBackground(@IdRes int resId, @ColorInt int color) {
        View view = findTargetView(resId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * Changes only the selected state that state-list drawables read, not the checked state;
     * setCheckBoxChecked changes that.
     */
    public RVViewHolder setCheckBoxSelected(@IdRes int resId, boolean selected) {
        CheckBox checkBox = (CheckBox) findTargetView(resId);
        if (checkBox != null) {
            checkBox.setSelected(selected);
        }
        return this;
    }

    /**
     * setChecked fires any OnCheckedChangeListener already on the box, including one left from an
     * earlier bind of a recycled row.
     */
    public RVViewHolder setCheckBoxChecked(@IdRes int resId, boolean selected) {
        CheckBox checkBox = (CheckBox) findTargetView(resId);
        if (checkBox != null) {
            checkBox.setChecked(selected);
        }
        return this;
    }

    public RVViewHolder setImageViewSelected(@IdRes int resId, boolean selected) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            imageView.setSelected(selected);
        }
        return this;
    }

    public RVViewHolder setToggleButtonChecked(@IdRes int resId, boolean checked) {
        ToggleButton toggleButton = (ToggleButton) findTargetView(resId);
        if (toggleButton != null) {
            toggleButton.setChecked(checked);
        }
        return this;
    }

    public RVViewHolder setImageViewBackgroundRes(@IdRes int resId, @DrawableRes int drawableRes) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            imageView.setBackgroundResource(drawableRes);
        }
        return this;
    }

    public RVViewHolder setImageViewBackgroundRes(@IdRes int resId, Drawable drawable) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
        return this;
    }

    public RVViewHolder setImageViewRes(@IdRes int resId, @DrawableRes int drawableRes) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            imageView.setImageResource(drawableRes);
        }
        return this;
    }

    public RVViewHolder setImageViewBitmap(@IdRes int resId, Bitmap bitmap) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Delegates to the current shared loader, so the result depends on what
     * setImageLoaderInterface last installed.
     */
    public RVViewHolder displayImageView(@IdRes int resId, String url, Context context) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            mImageLoaderInterface.load(imageView,url,context);
        }
        return this;
    }

    /**
     * Goes straight to ImagePipelineConfigFactory with a drawable resource, bypassing the
     * swappable loader.
     */
    public RVViewHolder displayImageView(@IdRes int resId, int placeHolderResId) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(imageView,placeHolderResId);
        }
        return this;
    }

    /**
     * Uses the loader's avatar path, which the default sends to
     * ImagePipelineConfigFactory.disPlayAvatar.
     */
    public RVViewHolder displayImageViewAvatar(@IdRes int resId, String url, Context context){
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            mImageLoaderInterface.loadAvatar(imageView, url,context);
        }
        return this;
    }

    public RVViewHolder setImageViewScaleType(@IdRes int resId, ImageView.ScaleType scaleType) {
        ImageView imageView = (ImageView) findTargetView(resId);
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
        return this;
    }

    /**
     * Null is ignored, so the shared loader is never null and the display methods need no check.
     */
    public static void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface){
        if(imageLoaderInterface!=null){
            mImageLoaderInterface=imageLoaderInterface;
        }
    }

    public RVViewHolder setViewSelected(@IdRes int resId, boolean selected) {
        View view = findTargetView(resId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    /**
     * Only RippleRelativeLayout and RippleButton are stopped; a view of any other type with this
     * id is left alone.
     */
    public RVViewHolder stopRippleAnimation(@IdRes int resId){
        View view = findTargetView(resId);
        if (view != null) {
            if(view instanceof RippleRelativeLayout){
                ((RippleRelativeLayout)view).stopAnimation();
            }else if(view instanceof RippleButton){
                ((RippleButton)view).stopAnimation();
            }
        }
        return this;
    }

    public <V extends View> V findTargetView(@IdRes int id) {
        // The first lookup of an id searches the row's tree and caches a hit; later lookups of
        // that id return the cached view directly.
        View viewById = mViewSparseArray.get(id);
        if (viewById == null) {
            // The row root matches its own id here and is returned without caching, so this
            // comparison runs on every lookup of that id.
            if(mItemView.getId()==id){
                viewById=mItemView;
            } else{
                viewById = mItemView.findViewById(id);
                if (viewById != null) {
                    mViewSparseArray.put(id, viewById);
                }
            }
        }
        // Unchecked cast, so the caller's expected type is not verified until the result is used.
        return (V) viewById;
    }

    /**
     * Implementations get the target view, the URL and a context; the holder calls them only after
     * it has found the view.
     */
    public interface ImageLoaderInterface{
        void load(ImageView imageView, String url, Context context);

        void loadAvatar(ImageView imageView, String url, Context context);
    }
}
