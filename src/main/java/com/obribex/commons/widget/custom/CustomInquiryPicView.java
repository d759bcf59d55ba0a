/*
 * A row that shows a caption and up to four pictures from an EBInquiryPicContainer. reset fills
 * the four image views by index and hides every slot beyond the list's size. Each filled slot's
 * URL goes through bindImageView, and a slot with no URL gets a placeholder drawable instead. The
 * views are public fields, so callers can also reach them directly.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.EBInquiryPicContainer;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.List;

public class CustomInquiryPicView extends LinearLayout {
    public ImageView imageView, imageView1, imageView2, imageView3;
    public TextView tag_info;
    private Context context;

    public CustomInquiryPicView(Context context) {
        super(context, null);
        init(context, null);
    }

    public CustomInquiryPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_inquirypic_view, this, true);
        tag_info = (TextView) findViewById(R.id.img_name);
        imageView = (ImageView) findViewById(R.id.img_drawing);
        imageView1 = (ImageView) findViewById(R.id.img_drawing1);
        imageView2 = (ImageView) findViewById(R.id.img_drawing2);
        imageView3 = (ImageView) findViewById(R.id.img_drawing3);
    }

    /**
     * Can be called again on the same view, because each pass sets every slot to either visible or
     * gone. A null container returns early and leaves whatever the previous call showed.
     */
    public void reset(EBInquiryPicContainer picContainer) {
        if (picContainer == null) {
            return;
        }
        String name = picContainer.getName();
        // The name is prefixed with a tab; a null name formats as the text "null".
        tag_info.setText(String.format("\t%s", name));
        List<EBInquiryPic> picList = picContainer.getList();
        if (picList == null || picList.isEmpty()) {
            imageView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
        } else {
            // Slot n is shown when the list has more than n items. For example, 2 pictures show
            // imageView and imageView1 and hide the other two. Items after the fourth are not
            // shown.
            int picCount = picList.size();
            if (0 < picCount) {
                imageView.setVisibility(View.VISIBLE);
                bindImageView(imageView, picList, 0);
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (1 < picCount) {
                imageView1.setVisibility(View.VISIBLE);
                bindImageView(imageView1, picList, 1);
            } else {
                imageView1.setVisibility(View.GONE);
            }
            if (2 < picCount) {
                imageView2.setVisibility(View.VISIBLE);
                bindImageView(imageView2, picList, 2);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            if (3 < picCount) {
                imageView3.setVisibility(View.VISIBLE);
                bindImageView(imageView3, picList, 3);
            } else {
                imageView3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the original URL at the given index; reset passes only indices below the list size. An
     * empty or null URL sets the loading_bg drawable, so a reused slot does not keep an older
     * picture.
     */
    private void bindImageView(ImageView imageView, List<EBInquiryPic> picList, int index){
        String imageUrl = picList.get(index).getOriginalUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImagePipelineConfigFactory.disPlay(imageView, imageUrl);
        } else {
            imageView.setImageResource(R.drawable.loading_bg);
        }
    }
}
