/*
 * Backs a grid of locally picked photos for upload, each an EBUploadFile whose empty file path
 * marks a blank add slot. addData and removeData keep the list at or near four entries: new files
 * go to the front, and a blank slot comes back once a full list shrinks. Neither refreshes the
 * view, so callers call notifyDataSetChanged after them. getView shows either the add button or
 * the thumbnail with delete and status controls, and sends add and delete taps to one item
 * listener. Tapping a thumbnail opens EBImgsViewActivity on every filled path, and a status tap
 * hands the file back to whichever host layout the constructor received.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgsViewActivity;
import com.obribex.doctor.ui.component.AdviceForDoctorLayout;
import com.obribex.doctor.ui.component.DoctorPubAdviceLayout;
import com.obribex.doctor.ui.component.InquirySuggestionLayout;
import com.obribex.doctor.ui.entity.EBUploadFile;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class PicForLocAdapter extends BaseAdapter {
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private List<EBUploadFile> files;

    private BitmapDisplayConfig displayConfig;
    /**
     * At most one of these three host layouts is set, by the matching constructor. The status tap
     * in getView tries them in this order and does nothing if none is set.
     */
    InquirySuggestionLayout inquirySuggestionLayout;
    AdviceForDoctorLayout adviceForDoctorLayout;
    DoctorPubAdviceLayout doctorPubAdviceLayout;

    public PicForLocAdapter(Context context){
        this.context=context;
    }

    public PicForLocAdapter(EBBaseActivity context,InquirySuggestionLayout inquirySuggestionLayout){
        this.context=context;
        this.inquirySuggestionLayout=inquirySuggestionLayout;
    }

    public PicForLocAdapter(EBBaseActivity context,AdviceForDoctorLayout adviceForDoctorLayout){
        this.context=context;
        this.adviceForDoctorLayout=adviceForDoctorLayout;
    }

    public PicForLocAdapter(Context context, DoctorPubAdviceLayout doctorPubAdviceLayout) {
        this.context=context;
        this.doctorPubAdviceLayout=doctorPubAdviceLayout;
    }


    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later adds and removes change that
     * same list.
     */
    public void setDatas(List<EBUploadFile> files) {
        this.files = files;
    }

    public void addDatas(List<EBUploadFile> files) {
        if(this.files==null){
            this.files=new ArrayList<>();
        }
        this.files.addAll(files);
    }

    public void addData(EBUploadFile file) {
        if(this.files==null){
            this.files=new ArrayList<>();
        }
        // A full list of four drops its last entry before the new file goes to the front, so the
        // size stays four. For example, [a, b, c, blank] plus d gives [d, a, b, c].
        if(this.files.size()==4){
            this.files.remove(this.files.size()-1);
        }
        this.files.add(0,file);
    }

    public void removeData(int index){
        if(this.files!=null){
            // When all four slots hold files, the removed entry is replaced by a blank one at
            // index 3 so an add slot returns: [d, a, b, c] minus index 1 gives [d, b, c, blank].
            // Otherwise the list just shrinks, e.g. [a, b, blank] minus 0 gives [b, blank].
            if(this.files.size()==4 && !TextUtils.isEmpty(this.files.get(3).getFilePath())){
                this.files.remove(index);
                this.files.add(3,new EBUploadFile());
            }else{
                this.files.remove(index);
            }

        }
    }

    @Override
    public int getCount() {
        return files != null ? files.size():0;
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<EBUploadFile> getStrings() {
        return files;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_view, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            holder.photoalbum_item_add = (TextView) convertView.findViewById(R.id.photoalbum_item_add);
            // Each thumbnail is a square one fifth of the screen width, cropped to fill. On a 1080
            // px screen that is 216 by 216.
            int screenWidth = DisplayUtil.getScreenWidth();
            int totalWidth = screenWidth / 5;
            RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams (totalWidth, totalWidth);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(parm);
            holder.deleteView= (ImageView) convertView.findViewById(R.id.delete_image);
            holder.msg_status= (ImageView) convertView.findViewById(R.id.msg_status);
            holder.pb_sending= (ProgressBar) convertView.findViewById(R.id.pb_sending);
            // The holder rides on the view's tag, so a recycled row skips the lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EBUploadFile uploadFile = files.get(position);
        // An empty path marks the add slot, so only the add button shows. Every other child is
        // hidden here because the view may be recycled from a filled row.
        if (TextUtils.isEmpty(uploadFile.getFilePath())) {
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.pb_sending.setVisibility(View.GONE);
            holder.msg_status.setVisibility(View.GONE);
            holder.photoalbum_item_add.setVisibility(View.VISIBLE);
            holder.photoalbum_item_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position reaches the listener, with null parent and view and id 0.
                    // The receiver must look at the item at that position to tell an add tap from
                    // a delete tap.
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(null, null, position, 0);
                    }
                }
            });
        } else {
            // Status 1 shows the progress bar, 2 shows the status icon and 0 hides both. Each
            // branch sets both views, so a recycled row keeps no old state.
            if (uploadFile.status == 1) {
                holder.pb_sending.setVisibility(View.VISIBLE);
                holder.msg_status.setVisibility(View.GONE);
            } else if (uploadFile.status == 2) {
                holder.pb_sending.setVisibility(View.GONE);
                holder.msg_status.setVisibility(View.VISIBLE);
                holder.msg_status.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Setting status 1 before the redraw swaps the status icon for the
                        // progress bar at once. The file then goes back to the host layout's
                        // updatePicFilepath.
                        uploadFile.status = 1;
                        notifyDataSetChanged();
                        if(inquirySuggestionLayout!=null) {
                            inquirySuggestionLayout.updatePicFilepath(uploadFile);
                        }else if(adviceForDoctorLayout!=null){
                            adviceForDoctorLayout.updatePicFilepath(uploadFile);
                        }else if (doctorPubAdviceLayout!=null){
                            doctorPubAdviceLayout.updatePicFilepath(uploadFile);
                        }
                    }
                });
            } else if (uploadFile.status == 0) {
                holder.pb_sending.setVisibility(View.GONE);
                holder.msg_status.setVisibility(View.GONE);
            }
            holder.imageView.setVisibility(View.VISIBLE);
            holder.photoalbum_item_add.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToImg(position);
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the same listener call as the add button; only the item at this
                    // position differs.
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(null, null, position, 0);
                    }
                }
            });
            ImagePipelineConfigFactory.disPlay(holder.imageView,uploadFile.getFilePath());
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private void turnToImg(int position) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> img_urls = new ArrayList<>();
        // Only filled paths go to the viewer, while cur_pos is the adapter position unchanged.
        // With [a, b, blank], tapping b sends cur_pos 1 and img_url [a, b].
        for (EBUploadFile file : files) {
            String filePath= file.getFilePath();
            if(!TextUtils.isEmpty(filePath)){
                img_urls.add(filePath);
            }
        }
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", img_urls);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so a plain Context opens the viewer
        // with the default animation.
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }
    /**
     * Built once and cached in displayConfig. The same decoded bitmap serves while loading and on
     * failure, and the target size is a quarter of the screen width, e.g. 270 px on a 1080 px
     * screen.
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

    /**
     * Caches a row's child views after the first inflate; getView drives msg_status and pb_sending
     * from the file's status.
     */
    class ViewHolder {
        public ImageView imageView;
        public TextView photoalbum_item_add;
        public ImageView deleteView;
        public ImageView msg_status;
        public ProgressBar pb_sending;
    }
}
