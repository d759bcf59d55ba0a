/*
 * Lists the medicines a patient is taking, appending one CustomMedicineView per entry to this
 * layout. setData fills each row's thumbnail, name, date range, frequency and dose. Thumbnails
 * that have a URL get a click handler that calls turnToImg, which opens EBImgsViewActivity with
 * every entry's picture URL and the tapped position.
 */
package com.obribex.doctor.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.custom.CustomMedicineView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.EBImgsViewActivity;
import com.obribex.doctor.ui.entity.EBMedicineInfo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 正在服用药物
 */
public class InquiryTakeMedicineLayout extends LinearLayout {
    private Context context;

	/**
	 * Thumbnail side in pixels, one fifth of the screen width; a 1080-pixel screen gives 216, and
	 * integer division drops any remainder.
	 */
	int width = DisplayUtil.getScreenWidth()/5;public InquiryTakeMedicineLayout(Context context) {
        super(context);
        this.context = context;
    }


	public InquiryTakeMedicineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Finalize inflating a view from XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(final List<EBMedicineInfo> datas) {
        // A null or empty list adds nothing. Rows are appended without clearing, so repeated calls
        // duplicate them.
        if(datas != null && !datas.isEmpty()) {

            for(int i=0;i<datas.size();i++) {
				EBMedicineInfo item = datas.get(i);
                CustomMedicineView cv = new CustomMedicineView(context);
				String picUrl = item.getMedPicUrl();
				if(!TextUtils.isEmpty(picUrl)) {
					// The image URL is requested at width by width and shown at that square size.
					ImagePipelineConfigFactory.disPlay(cv.getLeftIV(), ImagePipelineConfigFactory.getImageUrl(picUrl, width, width),width,width);
					// Copies the loop index into a final local so the click listener can capture
					// it.
					final int finalI = 	i;
					cv.getLeftIV().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							turnToImg(datas,finalI);
						}
					});

				}else{
					// Without a URL the placeholder is shown and no click listener is set.
					cv.getLeftIV().setImageResource(R.drawable.loading_bg);
				}

				// A missing name, start time or end time is shown as 未知, so an entry with only a
				// start time reads "start到未知".
				cv.getTopInfoTV().setText(TextUtils.isEmpty(item.getMedName())?"未知":item.getMedName());
				cv.getBottomInfoTV().setText(String.format("%s到%s", TextUtils.isEmpty(item.getMedStartTime())?"未知":item.getMedStartTime(),TextUtils.isEmpty(item.getMedEndTime()) ?"未知":item.getMedEndTime()));
				// Frequency and dose are formatted as they are, so a null value prints as "null".
				cv.getRightTopInfoTV().setText(String.format("用药频次: %s", item.getMedFrequency()));
				cv.getRightBottomInfoTV().setText(String.format("单次用药量: %s",item.getMedDose()));
				addView(cv);
            }
        }
    }


	/**
	 * 生成显示配置
	 */
	private BitmapDisplayConfig getBitmapDisplayConfig(){
		BitmapDisplayConfig config = new BitmapDisplayConfig();
			Bitmap iconTemplate = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.loading_bg);
			config.setLoadingBitmap(iconTemplate);//默认图片
			config.setLoadfailBitmap(iconTemplate);//加载失败图片
			int width = DisplayUtil.getScreenWidth()/5;
			config.setBitmapHeight(width);
			config.setBitmapWidth(width);
			config.setAnimationType(1);
		return config;
	}




	/**
	 * 跳转到开查看大图
	 */
	private void turnToImg(final List<EBMedicineInfo> data,final int index) {
		Intent i = new Intent(context, EBImgsViewActivity.class);
		Bundle bundle = new Bundle();

		ArrayList<String> dataList = new ArrayList<String>();

		// Every entry adds a URL, including entries without a picture. This keeps list positions
		// in line with the row index passed as cur_pos.
		for (EBMedicineInfo medicineInfo : data){
			dataList.add(medicineInfo.getMedPicUrl());
		}

		bundle.putInt("cur_pos",index);
		bundle.putStringArrayList("img_url", dataList);
		i.putExtras(bundle);
		context.startActivity(i);
		// The fade-in transition is applied only when the context is an Activity.
		if (context instanceof Activity)
		((Activity)context).overridePendingTransition(R.anim.view_alpha_in, 0);
	}
}
