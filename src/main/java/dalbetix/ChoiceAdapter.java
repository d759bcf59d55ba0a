/*
 * Adapts a fixed array of labels into dialog list rows, each with a title, a divider and an
 * optional radio button. getView reuses rows through a ViewHolder stored in the row's tag. It
 * hides the divider on the last row, and when showRadio is on it checks only the row whose
 * position equals selectedIndex.
 */
package dalbetix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbetix.R;

public class ChoiceAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	private CharSequence[] items;
	/**
	 * Stays 0 with the one-argument constructor, so with radios shown the first row appears
	 * checked.
	 */
	private int selectedIndex;
    private boolean showRadio=true;

	public ChoiceAdapter(CharSequence[] items) {
		this.items = items;
	}

	public ChoiceAdapter(CharSequence[] items, int selectedIndex) {
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	/**
	 * getItem returns this String rather than the stored CharSequence, so any styling on the item
	 * is dropped.
	 */
	public String getItemText(int position) {
		return items[position].toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so the three views are looked up
		// only once per inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cell_dialog, null, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			holder.divider = convertView.findViewById(R.id.list_divider);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(getItemText(position));

		// With three items, only position 2 hides its divider.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		if (showRadio)
		{
			holder.radioButton.setVisibility(View.VISIBLE);
			// Both branches set the state because a recycled row keeps the checked flag from
			// whatever item it showed before.
			if (selectedIndex == position) {
				holder.radioButton.setChecked(true);
			} else {
				holder.radioButton.setChecked(false);
			}
		}
		else
		{
			holder.radioButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView titleView;
		public View divider;
		public RadioButton radioButton;
	}

	public boolean isShowRadio() {
		return showRadio;
	}

	public void setShowRadio(boolean showRadio) {
		this.showRadio = showRadio;
	}
}
