/*
 * Shows a read-only grid of remote pictures (EBPic) in the same row layout as the local picker,
 * with the delete control always hidden. Each cell loads a thumbnail URL sized to the cell, built
 * from the original URL, or a default avatar when that URL is empty. A tap opens
 * EBImgsViewActivity on the full list of original URLs. addData keeps a four-entry list at four by
 * dropping the last entry and inserting at the front, and no data setter refreshes the view
 * itself.
 */
package com.obribex.doctor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgsViewActivity;
import com.obribex.doctor.ui.entity.EBPic;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class PicForNetAdapter extends BaseAdapter {
    private Context context;

    private List<EBPic> pictures;
    private BitmapDisplayConfig displayConfig;

    public PicForNetAdapter(Context context){
        this.context=context;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setDatas(List<EBPic> pictures) {
        this.pictures = pictures;
    }

    public void addDatas(List<EBPic> pictures) {
        if(this.pictures==null){
            this.pictures=new ArrayList<>();
        }
        this.pictures.addAll(pictures);
    }

    public void addData(EBPic pic) {
        if(this.pictures==null){
            this.pictures=new ArrayList<>();
        }
        // At size four the last picture is dropped before the new one goes to index 0: [a, b, c,
        // d] plus e gives [e, a, b, c].
        if(this.pictures.size()==4){
            this.pictures.remove(this.pictures.size()-1);
        }
        this.pictures.add(0,pic);
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size():0;
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<EBPic> getpictures() {
        return pictures;
    }

    /**
     * Computed once when the adapter is built, as one fifth of the screen width (216 on a 1080 px
     * screen). It sizes both the cell and the thumbnail URL request.
     */
    int totalWidth = DisplayUtil.getScreenWidth() / 5;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_view, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams (totalWidth, totalWidth);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(parm);
            holder.deleteView= (ImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EBPic pic = pictures.get(position);
        // Remote pictures cannot be removed here, so the delete icon is hidden on every bind,
        // recycled rows included.
        holder.deleteView.setVisibility(View.GONE);
        String url = pic.getOriginalUrl();
        if(!TextUtils.isEmpty(url)){
            // Requests a thumbnail scaled to the cell's size instead of the original image.
            ImagePipelineConfigFactory.disPlay(holder.imageView,ImagePipelineConfigFactory.getImageUrl(url,totalWidth,totalWidth));
        }else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imageView);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToImg(position);
            }
        });
        return convertView;
    }

    private void turnToImg(int position) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> img_urls = new ArrayList<>();
        // Every URL is passed, empty ones included, so cur_pos equals the adapter position and
        // indexes img_url directly.
        for (EBPic picture : pictures) {
            img_urls.add(picture.getOriginalUrl());
        }
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", img_urls);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Only an Activity can override the transition; other contexts get the default animation.
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }
    /**
     * Lazily built and cached. The loading bitmap doubles as the failure bitmap, and the size is a
     * quarter of the screen width.
     */
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(loadingBitmap);
            displayConfig.setLoadfailBitmap(loadingBitmap);
            int screenWidth = DisplayUtil.getScreenWidth();
            int totalWidth = screenWidth / 4;
            displayConfig.setBitmapHeight(totalWidth);
            displayConfig.setBitmapWidth(totalWidth);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }

    class ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
    }
}
