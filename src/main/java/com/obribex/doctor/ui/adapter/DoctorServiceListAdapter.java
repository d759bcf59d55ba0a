/*
 * Lists a doctor's services and opens the matching settings screen when a row is tapped. Rows come
 * from setDatas, addDatas or addData. getView recycles a ViewHolder whose reset sets the label,
 * price visibility and icon, then installs a click listener that starts an activity for a result.
 * The service class decides the label, the icon's drawable name and the target screen.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ArrangeJobQueryActivity;
import com.obribex.doctor.ui.activity.DoctorServiceManageActivity;
import com.obribex.doctor.ui.activity.DoctorServiceOpenAdviceActivity;
import com.obribex.doctor.ui.activity.DoctorServiceOpenOfflineActivity;
import com.obribex.doctor.ui.activity.DoctorServicePackageActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorServiceListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Resources resources;
	private List<EBDoctorService> doctorServices;
	private Context context;
	public DoctorServiceListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		resources = context.getResources();
		this.context=context;
	}

	/**
	 * Replaces the list reference. The add methods append instead, creating the list on first use
	 * and ignoring null or empty input. None of them notifies the view.
	 */
	public void setDatas(List<EBDoctorService> doctorServices) {
		this.doctorServices = doctorServices;
	}

	public void addDatas(List<EBDoctorService> doctorServices) {
		if (doctorServices != null && !doctorServices.isEmpty()) {
			if (this.doctorServices == null) {
				this.doctorServices = new ArrayList<EBDoctorService>();
			}
			this.doctorServices.addAll(doctorServices);
		}
	}

	public void addData(EBDoctorService doctorService) {
		if (doctorService != null) {
			if (this.doctorServices == null) {
				this.doctorServices = new ArrayList<EBDoctorService>();
			}
			this.doctorServices.add(doctorService);
		}
	}

	@Override
	public int getCount() {
		return doctorServices == null ? 0 : doctorServices.size();
	}

	@Override
	public EBDoctorService getItem(int position) {
		return doctorServices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_doctor_service_view,
					null);
			holder = new ViewHolder();
			holder.bindView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.reset(position);
		return convertView;
	}

	/**
	 * Finds a drawable by name in this app's package at run time. Resources.getIdentifier returns
	 * 0 when no drawable has that name.
	 */
	private int getResourceId(String name) {
		return resources.getIdentifier(name, "drawable", context.getPackageName());
	}
	class ViewHolder {
		/**
		 * The whole row, kept so that reset can attach the click listener to it.
		 */
		private View convertView;
		private TextView switchView;
		private TextView priceTextView;
		private ImageView serviceIconView;

		public void bindView(View view) {
			switchView = (TextView) view.findViewById(R.id.switch_textview);
			priceTextView = (TextView) view.findViewById(R.id.text_right_info);
			serviceIconView = (ImageView) view.findViewById(R.id.service_icon);
			this.convertView = view;
		}

		public void reset(int position) {
			final EBDoctorService doctorService = getItem(position);
			String servicePackageName = doctorService.getServicePackageName();
			// Classes 1, 2 and 5 use fixed labels (inquiry package, member service, extra-slot
			// settings). Every other class shows the package name sent with the service, or blank
			// if that is empty.
			switch (doctorService.getServiceClass()) {
			case 1:
				servicePackageName = "问诊套餐";
				break;
			case 2:
				servicePackageName = "会员服务";
				break;
			case 5:
				servicePackageName = "加号设置";
				break;
			default:
				break;
			}
			if (!TextUtils.isEmpty(servicePackageName)) {
				switchView.setText(servicePackageName);
			} else {
				switchView.setText("");
			}
			// The price text appears only for services the doctor provides.
			if (doctorService.isProvideService()) {
				priceTextView.setVisibility(View.VISIBLE);
			} else {
				priceTextView.setVisibility(View.GONE);
			}
			// The icon's name is built from the class, so class 3 looks up the drawable service_3.
			serviceIconView.setImageResource(getResourceId(String.format("service_%d",doctorService.getServiceClass())));
			// Each reset installs a new listener over the old one, so a recycled row opens the
			// service it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result returns through DoctorServiceManageActivity with request code
					// 1000. The adapter must therefore be built with that activity as its context,
					// or the cast throws ClassCastException.
					Intent intent = null;
					Bundle bundle = new Bundle();
					// The target screen reads the service from the "service" extra.
					bundle.putSerializable("service", doctorService);
					// Class 5 opens the job-schedule query, 1 and 2 open the package screen, 4
					// opens the offline service screen, and any other class opens the advice
					// service screen.
					switch (doctorService.getServiceClass()) {
					case 5:
						intent = new Intent(context, ArrangeJobQueryActivity.class);
						intent.putExtras(bundle);
						break;
					case 2:
					case 1:
						intent = new Intent(context, DoctorServicePackageActivity.class);
						intent.putExtras(bundle);
						break;
						default:
							if(doctorService.getServiceClass()==4){
								intent = new Intent(context, DoctorServiceOpenOfflineActivity.class);
								intent.putExtras(bundle);
							}else{
								intent = new Intent(context, DoctorServiceOpenAdviceActivity.class);
								intent.putExtras(bundle);
							}
					break;
					}
					((DoctorServiceManageActivity)context).startActivityForResult(intent, 1000);
				}
			});
		}
	}
}
