/*
 * Shows a grid of square picture thumbnails from a list of MassHealthRecordPictureModle. getView
 * reuses rows through a tagged ViewHolder whose bindView sizes each cell once. Every bind then
 * loads the picture's original address through ImagePipelineConfigFactory, requesting a bitmap one
 * quarter of the screen wide. If a picture has no address, a placeholder is shown instead.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.MassHealthRecordPictureModle;

import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<MassHealthRecordPictureModle> modles;

    /**
     * Computed once, when the adapter is created. On a 1080 px wide screen this is 270, used as
     * both the requested width and the requested height.
     */
    int width = DisplayUtil.getScreenWidth() / 4;

    private BitmapDisplayConfig displayConfig;

    public ImageGridAdapter(Context context, List<MassHealthRecordPictureModle> modles) {
        this.context = context;
        this.modles = modles;
    }

    @Override
    public int getCount() {
        return modles != null ? modles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as the item. Code that needs the model has to index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imagegrid, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // The model at this position supplies the address to load. The list is read directly, so
        // it must not be null once getCount is above zero.
        String imgUrl = modles.get(position).getOriginalAddress();
        // An empty or null address shows the loading_bg placeholder. The image is set on every
        // bind, so a recycled cell never keeps the previous picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImagePipelineConfigFactory.disPlay(holder.image, ImagePipelineConfigFactory.getImageUrl
                    (imgUrl, width, width), width, width);

        } else
            holder.image.setImageResource(R.drawable.loading_bg);
        return convertView;
    }

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);
            int size = DisplayUtil.getScreenWidth() / 4;
            displayConfig.setBitmapHeight(size);
            displayConfig.setBitmapWidth(size);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }

    static class ViewHolder {
        private ImageView image;

        public void bindView(View rootView) {
            image = (ImageView) rootView.findViewById(R.id.image);
            // Cell side is one quarter of the screen width after removing 70 dp. On a 1080 px
            // screen at density 3, that is (1080 - 210) / 4 = 217 px.
            int sWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(70.0F)) / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sWidth, sWidth);
            params.setMargins(1, 1, 1, 1);
            // CENTER_CROP, together with the square layout params, fills each cell completely.
            // Pictures that are not square get cropped instead of letterboxed.
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setMaxHeight(sWidth);
            image.setMaxWidth(sWidth);
            image.setLayoutParams(params);
        }
    }
}
