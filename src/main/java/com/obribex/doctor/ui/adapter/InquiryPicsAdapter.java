/*
 * Shows rows that each stand for one group of inquiry pictures: a label taken from the first
 * picture's name and up to four thumbnails. setDatas replaces the groups and addData appends one.
 * getView reuses rows and calls ViewHolder.reset to rebind them. Tapping a thumbnail opens
 * EBImgsViewActivity with the original URLs of every picture in that group and the index that was
 * tapped.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgsViewActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class InquiryPicsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each inner list is one row. Only its first four pictures get thumbnails, but all of its URLs
     * go to the viewer.
     */
    private ArrayList<ArrayList<EBInquiryPic>> picContainers;
    private BitmapDisplayConfig displayConfig;

    public InquiryPicsAdapter(Context c) {
        context = c;
    }

    public void setDatas(ArrayList<ArrayList<EBInquiryPic>> list) {
        // Keeps the caller's list itself and does not notify, so the caller has to refresh the
        // list view.
        picContainers = list;
    }

    public void addData(ArrayList<EBInquiryPic> list) {
        // A null group is ignored. An empty group is accepted and shows as a blank row.
        if (list != null) {
            if (picContainers == null) picContainers = new ArrayList<ArrayList<EBInquiryPic>>();
            picContainers.add(list);
        }
    }

    @Override
    public int getCount() {
        return picContainers == null ? 0 : picContainers.size();
    }

    @Override
    public ArrayList<EBInquiryPic> getItem(int position) {
        // There is no null guard; it is only valid for positions below getCount.
        return picContainers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inquirypic_view, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // reset runs on every bind, for new and recycled rows alike, so a row never keeps another
        // group's images or label.
        holder.reset(position);
        return convertView;
    }

    class ViewHolder {
        public TextView tag_info;
        public ImageView imageView;
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;

        public void reset(int position) {
            // ViewHolder is an inner class, so it reads the adapter's getItem and context
            // directly.
            ArrayList<EBInquiryPic> drawingList = getItem(position);
            if (drawingList != null && !drawingList.isEmpty()) {
                String fileName = drawingList.get(0).getName();
                // The label is the first picture's name after a tab. For example, a name of
                // "a.png" shows as a tab followed by "a.png".
                tag_info.setText(String.format("\t%s", fileName));
                int size = drawingList.size();
                // Slot k is shown only when the group has more than k pictures. With 2 pictures,
                // slots 0 and 1 show and slots 2 and 3 are set GONE. That is needed because a
                // recycled row may have had them visible.
                if (0 < size) {
                    imageView.setVisibility(View.VISIBLE);
                    bindImageView(imageView, drawingList, 0);
                } else
                    imageView.setVisibility(View.GONE);
                if (1 < size) {
                    imageView1.setVisibility(View.VISIBLE);
                    bindImageView(imageView1, drawingList, 1);
                } else
                    imageView1.setVisibility(View.GONE);
                if (2 < size) {
                    imageView2.setVisibility(View.VISIBLE);
                    bindImageView(imageView2, drawingList, 2);
                } else
                    imageView2.setVisibility(View.GONE);
                if (3 < size) {
                    imageView3.setVisibility(View.VISIBLE);
                    bindImageView(imageView3, drawingList, 3);
                } else
                    imageView3.setVisibility(View.GONE);

            } else {
                // A null or empty group clears the label and hides all four slots.
                tag_info.setText("");
                imageView.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
            }
        }

        /**
         * Here position is the picture's index within the group, not the row's adapter position.
         */
        private void bindImageView(ImageView imgView, final List<EBInquiryPic> drawingList, final int position) {
            String original = drawingList.get(position).getOriginalUrl();
            if (!TextUtils.isEmpty(original)) {
                // Requests a bitmap one quarter of the screen wide, which is larger than the slot
                // set in bindView. On a 1080 px screen it requests 270 px for a 214 px slot.
                int width = DisplayUtil.getScreenWidth() / 4;
                ImagePipelineConfigFactory.disPlay(imgView, ImagePipelineConfigFactory.getImageUrl(original
                        , width, width), width, width);
            } else {
                imgView.setImageResource(R.drawable.loading_bg);
            }
            // The listener is replaced on each bind. It captures this group and index, so a
            // recycled view opens the right pictures.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToImg(drawingList, position);
                }
            });
        }

        private BitmapDisplayConfig getBitmapDisplayConfig() {
            if (displayConfig == null) {
                displayConfig = new BitmapDisplayConfig();
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
                displayConfig.setLoadingBitmap(bitmap);
                displayConfig.setLoadfailBitmap(bitmap);
                int width = DisplayUtil.getScreenWidth() / 4;
                displayConfig.setBitmapHeight(width);
                displayConfig.setBitmapWidth(width);
                displayConfig.setAnimationType(1);
            }
            return displayConfig;
        }

        public void bindView(View rootView) {
            tag_info = (TextView) rootView.findViewById(R.id.img_name);
            imageView = (ImageView) rootView.findViewById(R.id.img_drawing);
            imageView1 = (ImageView) rootView.findViewById(R.id.img_drawing1);
            imageView2 = (ImageView) rootView.findViewById(R.id.img_drawing2);
            imageView3 = (ImageView) rootView.findViewById(R.id.img_drawing3);
            // The slot side is (screen width - 6) / 5. On a 1080 px screen that is 1074 / 5 = 214
            // px, with 2 px margins on each side. All four views share one params object, so they
            // always have the same size.
            int sWidth = (DisplayUtil.getScreenWidth() - 6) / 5;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sWidth, sWidth);
            params.setMargins(2, 2, 2, 2);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            imageView1.setAdjustViewBounds(true);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setLayoutParams(params);
            imageView2.setAdjustViewBounds(true);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setLayoutParams(params);
            imageView3.setAdjustViewBounds(true);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView3.setLayoutParams(params);
        }
    }

    /**
     * The URLs are collected in group order, so cur_pos points at the tapped picture. Tapping the
     * third thumbnail sends 2.
     */
    private void turnToImg(List<EBInquiryPic> drawingList, int position) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> img_urls = new ArrayList<String>();
        for (EBInquiryPic item : drawingList) {
            img_urls.add(item.getOriginalUrl());
        }
        // These extras keys are the contract with the viewer activity. Renaming a key on only one
        // side breaks the handoff.
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", img_urls);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The transition can only be overridden on an Activity. With any other context, the
        // activity starts without the alpha-in animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

}
