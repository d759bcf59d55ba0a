/*
 * Shows a list of offline consultation messages, one row per EBOfflineUser, using recycled row
 * views. getView inflates a row only when none is recycled, stores a ViewHolder in the view's tag,
 * and calls reset on every pass. reset reads the user at that position and fills in the name,
 * formatted time, status badge, status message and avatar. The list given to the constructor is
 * kept by reference, so changes to it appear once the list view redraws.
 */
package com.obribex.doctor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBOfflineUser;

import java.util.List;

@SuppressLint("DefaultLocale")
public class DoctorOfflineAdapter extends BaseAdapter {

	/**
	 * Backing rows. When this is null, getCount reports zero rows.
	 */
	private List<EBOfflineUser> datas;

	private Context context;

	public DoctorOfflineAdapter(Context context, List<EBOfflineUser> datas) {
		this.context = context;

		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The holder is created on first inflation and carried in the view's tag, so recycled rows
		// skip the findViewById lookups.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_advice_view, null);
			holder.bindView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.reset(position);
		return convertView;
	}

	class ViewHolder {

		private ImageView leftIV;

		private ImageView badgerView;

		private TextView topInfoTV;

		private TextView bottomInfoTV;
		private TextView tvTime;

		public void bindView(View view) {
			leftIV = (ImageView) view
					.findViewById(R.id.layout_mine_custom_image_left);
			badgerView = (ImageView) view.findViewById(R.id.layout_mine_badger);
			topInfoTV = (TextView) view.findViewById(R.id.custom_todolsit_top_info);
			bottomInfoTV = (TextView) view
					.findViewById(R.id.custom_todolsit_bottom_info);
			tvTime = (TextView) view.findViewById(R.id.tv_time);
		}

		public void reset(int position) {
			
			// Each field is set in both branches so that a recycled row never keeps text or images
			// from the user it showed before.
			EBOfflineUser offlineUser = datas.get(position);
			int status = offlineUser.getStatus();
			String userName = offlineUser.getUserName();
			if(!TextUtils.isEmpty(userName)){
				topInfoTV.setText(userName);
			}else{
				topInfoTV.setText("");
			}
			
			String time =DateUtil.dealMessageCenterDate( offlineUser.getMessageTime() ,context);
			if(!TextUtils.isEmpty(time)){
				tvTime.setText(time);
			}else{
				tvTime.setText("");
			}

			// Only status 1 shows the badge. Status 1, and any value outside 2 to 7, keeps the
			// default "new consultation" text.
			badgerView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
			String showinfo = "发来一份新的问诊";
			if (status == 2) {
				showinfo = "尊敬的医生，本次线下会诊服务已完结，本次会诊费用可立即提取，如需帮助，可联系助手！";
			} else if (status == 3) {
				showinfo = "尊敬的医生，您的会员已完成支付，助手会尽快与您联系确认相关适宜！";
			} else if (status == 4) {
				// Statuses 4 and 5 build the user's name into the message itself.
				showinfo = "您的会员"+offlineUser.getUserName()+"向您发来了一份会诊咨询";
			} else if (status == 5) {
				showinfo = "您拒绝了"+offlineUser.getUserName()+"会员的会诊咨询";
			}else if (status == 6) {
				showinfo = "系统正在生成订单";
			}else if (status == 7) {
				showinfo = "您已接受了本次会诊咨询，等待用户确认支付";
			}
			bottomInfoTV.setText(showinfo);
			String url = offlineUser.getUserHeadUrl();
			if (!TextUtils.isEmpty(url)) {
				// Loads the avatar when a URL exists; otherwise the default avatar replaces
				// whatever the recycled row held.
				ImagePipelineConfigFactory.disPlayAvatar(leftIV, url);
			} else {
				ImagePipelineConfigFactory.disDefaultPlayAvatar(leftIV);
			}
		}
	}

}
