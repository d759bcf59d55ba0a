/*
 * Backs a two-row list of arrange-job slots for one outpatient date. The three-argument
 * constructor appends two new models to the caller's list, with outpatient times t and t+7.
 * getView labels position 0 as the morning slot and every later position as the afternoon slot.
 * reset switches each row between two states: a filled state with price, count and an edit button,
 * or an empty state with a prompt and an add button. A button click hands that row's model to the
 * listener set through setAddListener, and the adapter changes no state of its own on click.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.ArrangeJobAddModle;

import java.util.ArrayList;
import java.util.List;

public class ArrangeJobAddAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself rather than a copy: the constructor appends into it and
	 * setDatas swaps the reference, so outside changes show up on the next redraw.
	 */
	private List<ArrangeJobAddModle> vipUsers;
	private Context context;

	/**
	 * Marks the first two slots as not arranged, so both rows fall back to the prompt and add
	 * button on the next redraw. The list needs at least two entries, or get throws
	 * IndexOutOfBoundsException, and this method does not call notifyDataSetChanged itself.
	 */
	public void initData(){
		vipUsers.get(0).setArrangeJob(false);
		vipUsers.get(1).setArrangeJob(false);
	}

	private OnAddListener addListener;

	public void setAddListener(OnAddListener addListener)
	{
		this.addListener=addListener;
	}

	public interface OnAddListener
	{

		public void OnAddClick(ArrangeJobAddModle arrangeJobAddModle);

	}

	/**
	 * Leaves the list null, so getCount reports zero until setDatas or addDatas supplies data.
	 */
	public ArrangeJobAddAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list must be non-null and mutable, because two models are appended to it. With an empty
	 * list they land at positions 0 and 1, which reset labels morning and afternoon. Example:
	 * outpatientTime 3 gives slot times 3 and 10.
	 */
	public ArrangeJobAddAdapter(Context context, List<ArrangeJobAddModle> vipUsers,int outpatientTime) {

		this.context = context;
		this.vipUsers = vipUsers;

		ArrangeJobAddModle arrangeJobAddModle=new ArrangeJobAddModle();
		arrangeJobAddModle.setOutpatientTime(outpatientTime);
		vipUsers.add(arrangeJobAddModle);

		ArrangeJobAddModle arrangeJobAddModle1=new ArrangeJobAddModle();
		arrangeJobAddModle1.setOutpatientTime(outpatientTime+7);
		vipUsers.add(arrangeJobAddModle1);
	}

	public void setDatas(List<ArrangeJobAddModle> vipUsers) {

		this.vipUsers = vipUsers;

	}

	/**
	 * Creates a list on first use so this works after the one-argument constructor; otherwise it
	 * appends into the existing list, which is the caller's own list when one was passed in.
	 */
	public void addDatas(List<ArrangeJobAddModle> vipUsers) {

		if (this.vipUsers == null)
			this.vipUsers = new ArrayList<ArrangeJobAddModle>();
		this.vipUsers.addAll(vipUsers);

	}

	@Override
	public int getCount() {
		return vipUsers != null ? vipUsers.size() : 0;
	}

	@Override
	public ArrangeJobAddModle getItem(int position) {
		return vipUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView with its tagged holder, so findViewById runs only once per inflated row.
	 * reset then rebinds every field, because a recycled row still shows the previous position's
	 * text and visibility.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_arrangejobadd, null);
			holder = new ViewHolder();

			holder.bindView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		reset(holder, position);
		return convertView;
	}

	public void reset(ViewHolder holder, final int position) {
		ArrangeJobAddModle arrangeJobAddModle = vipUsers.get(position);
		// The label depends only on position, not on the model, so only position 0 gets the
		// morning label.
		if(position==0)
		{
			holder.date.setText("上午");
		}
		else
		{
			holder.date.setText("下午");
		}

		if (arrangeJobAddModle.isArrangeJob()) {

			// INVISIBLE rather than GONE keeps the hidden views' space, so the row height stays
			// the same in both states.
			holder.money.setVisibility(View.VISIBLE);
			holder.addcount.setVisibility(View.VISIBLE);
			holder.prompt.setVisibility(View.INVISIBLE);

			holder.money.setText("每位 " + arrangeJobAddModle.getPrice() + "元");
			holder.addcount.setText("您已设置 " + arrangeJobAddModle.getNum() + " 个加号");
			holder.add.setText("编辑");

		} else {

			holder.prompt.setVisibility(View.VISIBLE);
			holder.money.setVisibility(View.INVISIBLE);
			holder.addcount.setVisibility(View.INVISIBLE);
			holder.add.setText("添加");
		}

		// A new listener is set on every bind, so a recycled button reports its current position;
		// the model is read from the list at click time.
		holder.add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(addListener!=null)
				addListener.OnAddClick(vipUsers.get(position));
			}
		});

	}

	static class ViewHolder {

		public TextView date;
		public TextView time;
		public TextView money;
		public TextView addcount;
		public TextView prompt;

		public Button add;

		public void bindView(View convertView) {
			date = (TextView) convertView.findViewById(R.id.date);
			time = (TextView) convertView.findViewById(R.id.time);
			money = (TextView) convertView.findViewById(R.id.money);
			addcount = (TextView) convertView.findViewById(R.id.addcount);
			prompt = (TextView) convertView.findViewById(R.id.prompt);
			add = (Button) convertView.findViewById(R.id.add);

		}
	}
}
