/*
 * Feeds a ListView of doctors from a list that can be replaced or appended to. getView inflates a
 * row layout once per recycled view and caches its child views in a ViewHolder kept as the view's
 * tag. reset then fills the row from the doctor at the current position. Empty text fields are
 * blanked, or hidden for clinic level and keywords, so recycled rows show nothing stale. Tapping a
 * row opens DoctorNewDetailsActivity with the doctor's id.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.DoctorNewDetailsActivity;
import com.obribex.doctor.ui.entity.EBDoctor;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
	private List<EBDoctor> doctors;
	private LayoutInflater mInflater;
	private Context context;

	public DoctorListAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference, so a later addDatas appends into that same list.
	 * Neither method notifies the view of changes.
	 */
	public void setDatas(List<EBDoctor> doctors) {
		this.doctors = doctors;
	}

	/**
	 * Null or empty input is ignored. A list is created lazily when none has been set yet.
	 */
	public void addDatas(List<EBDoctor> doctors) {
		if (doctors == null || doctors.isEmpty())
			return;
		if (this.doctors == null) {
			this.doctors = new ArrayList<EBDoctor>();
		}
		this.doctors.addAll(doctors);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is attached as the tag for later reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_doctor_view, null);
			holder = new ViewHolder();
			holder.bindView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.reset(position);
		return convertView;
	}

	class ViewHolder {
		private TextView tvLikeder;
		private TextView tvLocation;
		private TextView keyWordView;
		private TextView tvContact;
		private TextView otherTextView;
		private ImageView imgAvater;
		private TextView praiseRateView;
		private View convertView;

		public void bindView(View convertView) {
			this.tvLikeder = (TextView) convertView
					.findViewById(R.id.tv_username);
			this.tvLocation = (TextView) convertView
					.findViewById(R.id.tv_location);
			this.keyWordView = (TextView) convertView
					.findViewById(R.id.keyWord_location);
			this.tvContact = (TextView) convertView
					.findViewById(R.id.lable_contact);
			this.otherTextView = (TextView) convertView
					.findViewById(R.id.onther_contact);
			this.imgAvater = (ImageView) convertView
					.findViewById(R.id.img_commenter);
			this.praiseRateView = (TextView) convertView
					.findViewById(R.id.praiseRate_contact);
			this.convertView = convertView;

		}

		public void reset(int position) {
			final EBDoctor doctor = getItem(position);
			String avatar = doctor.getHeadUrl();
			// An empty avatar URL falls back to the default avatar, so a recycled row never shows
			// the previous doctor's picture.
			if (!TextUtils.isEmpty(avatar))
				ImagePipelineConfigFactory.disPlayAvatar(imgAvater,avatar);
			else
				ImagePipelineConfigFactory.disDefaultPlayAvatar(imgAvater);
			String name = doctor.getName();
			if (!TextUtils.isEmpty(name))
				tvLikeder.setText(name);
			else
				tvLikeder.setText("");
			String hospitalName = doctor.getHospitalName();
			if (!TextUtils.isEmpty(hospitalName))
				tvLocation.setText(hospitalName);
			else
				tvLocation.setText("");
			String expert = doctor.getExpert();
			if (!TextUtils.isEmpty(expert))
				keyWordView.setText(String.format("擅长:%s", expert));
			else
				keyWordView.setText("");
			String clinicLevel = doctor.getClinicLevel();
			if (!TextUtils.isEmpty(clinicLevel)) {
				tvContact.setVisibility(View.VISIBLE);
				tvContact.setText(clinicLevel);
			}

			else {
				tvContact.setVisibility(View.GONE);
				tvContact.setText("");
			}
			String keyWord = doctor.getKeyWord();
			if (!TextUtils.isEmpty(keyWord)) {
				// Every "&&" is removed rather than replaced with a separator, so "ab&&cd" shows
				// as "abcd".
				otherTextView.setText(keyWord.replace("&&", ""));
				otherTextView.setVisibility(View.VISIBLE);
			} else {
				otherTextView.setText("");
				otherTextView.setVisibility(View.GONE);
			}
			float praiseRate = doctor.getPraiseRate();
			// A rate of zero or below is shown as 100. "%.0f" rounds to a whole number, so 97.6
			// shows as 98 followed by a percent sign, with tabs on both sides.
			if (praiseRate <= 0) {
				praiseRate = 100;
			}
			praiseRateView.setText(String.format("\t%.0f%s", praiseRate, "%\t"));
			// The listener is replaced on every reset, so a recycled row opens the doctor now at
			// its position, which the final local doctor captures.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							DoctorNewDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("doctorid", doctor.getId());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}

	}

	
}
