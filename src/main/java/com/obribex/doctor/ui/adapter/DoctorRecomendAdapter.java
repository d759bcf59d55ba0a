/*
 * Shows recommended doctors, each with an avatar, a name and a badge for clinical rank. Data
 * arrives through setDatas, which replaces the list, or addDatas, which appends to it. getView
 * recycles rows through Holder, whose reset fetches the doctor with getItem and redraws every
 * view.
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
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBDoctor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class DoctorRecomendAdapter extends BaseAdapter {

	private Context context;

	private List<EBDoctor> doctors;

	private BitmapDisplayConfig displayConfig;
	/**
	 * Avatar decode size: a quarter of the screen width, fixed when the adapter is built. On a
	 * screen 1080 pixels wide it is 270 by 270.
	 */
	int width=DisplayUtil.getScreenWidth()/4;

	public DoctorRecomendAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list by reference, and null empties the adapter. Neither this method nor
	 * addDatas notifies the view, so callers call notifyDataSetChanged afterwards.
	 */
	public void setDatas(List<EBDoctor> doctors) {
		this.doctors = doctors;
	}

	/**
	 * Null or empty input is ignored, and the backing list is created on first use.
	 */
	public void addDatas(List<EBDoctor> doctors) {
		if (doctors != null && !doctors.isEmpty()) {
			if (this.doctors == null) {
				this.doctors = new ArrayList<EBDoctor>();
			}
			this.doctors.addAll(doctors);
		}
	}

	@Override
	public int getCount() {
		return doctors == null ? 0 : doctors.size();
	}

	@Override
	public EBDoctor getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		// Inflates and binds only when no recycled view is available; otherwise the Holder stored
		// in the tag is reused.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_remdoctor_view, null);
			holder.bindView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.reset(position);
		return convertView;
	}

	class Holder {

		private TextView tv_name;

		private ImageView imgAvater;
		
		
		private ImageView levelView;

		public void reset(int position) {

			EBDoctor doctor = getItem(position);

			// Avatars with a URL load at the quarter-screen size; rows without one get the default
			// avatar.
			String headImag = doctor.getHeadUrl();
			if (!TextUtils.isEmpty(headImag)) {
				ImagePipelineConfigFactory.disPlay(imgAvater, headImag, width, width);
			} else {
				ImagePipelineConfigFactory.disDefaultPlayAvatar( imgAvater);
			}
			String name = doctor.getName();
			if (!TextUtils.isEmpty(name)) {
				tv_name.setText(name);
			} else {
				tv_name.setText("");
			}
			
			// Chief physician (主任医师) gets level_iv and associate chief physician (副主任医师) gets
			// level_iv1. Any other rank, or none, clears the background with 0 so that a recycled
			// row does not keep the previous doctor's badge.
			String clinicLevel = doctor.getClinicLevel();
			if(!TextUtils.isEmpty(clinicLevel) &&clinicLevel.equals("主任医师") ){
				
				
				levelView.setBackgroundResource(R.drawable.level_iv);
			}else if(!TextUtils.isEmpty(clinicLevel) &&clinicLevel.equals("副主任医师") ){
				levelView.setBackgroundResource(R.drawable.level_iv1);
			}else{
				levelView.setBackgroundResource(0);
			}
		}

		/**
		 * Runs once per inflated row, and reset relies on these cached views.
		 */
		public void bindView(View convertView) {

			tv_name = (TextView) convertView.findViewById(R.id.name_tv);

			imgAvater = (ImageView) convertView.findViewById(R.id.avatar_iv);
			
			levelView=(ImageView)convertView.findViewById(R.id.level_iv);

		}
	}

	private BitmapDisplayConfig getBitmapDisplayConfig() {
		if (displayConfig == null) {
			displayConfig = new BitmapDisplayConfig();

			Bitmap loadingFail = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.userhead_none);

			displayConfig.setLoadingBitmap(loadingFail);
			displayConfig.setLoadfailBitmap(loadingFail);

			int width = DisplayUtil.getScreenWidth() / 4;

			displayConfig.setBitmapHeight(width);
			displayConfig.setBitmapWidth(width);
			displayConfig.setAnimationType(1);

		}
		return displayConfig;
	}

}
