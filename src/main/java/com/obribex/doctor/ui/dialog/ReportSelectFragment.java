/*
 * Shows a titled dialog with one inflated button for each string in the arguments. Each button
 * stores its array index as a tag. A click on an item passes that index to the listener given to
 * show() and then dismisses. The close icon only dismisses.
 */
package com.obribex.doctor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.doctor.R;

public class ReportSelectFragment extends DialogFragment {

    /**
     * The title is stored under "STRING" and the items under "STRING0", and onCreateDialog reads
     * them back with the same keys. datas must be non-null because its length is read in the loop.
     */
    public static ReportSelectFragment newInstance(String title, String[] datas) {
        ReportSelectFragment fragment = new ReportSelectFragment();
        Bundle args = new Bundle();
        args.putString("STRING", title);
        args.putStringArray("STRING0", datas);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by show() and not kept in the arguments, so after recreation it is null and item clicks
     * only dismiss.
     */
    OnItemClickListener mItemClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_report_select, null, false);
        Bundle arguments = getArguments();
        String title = arguments.getString("STRING");
        String[] datas = arguments.getStringArray("STRING0");
        final TextView tvTitle = ViewHolder.get(view, R.id.tv_title);
        final ImageView ivClose = ViewHolder.get(view, R.id.iv_close);
        final LinearLayout layoutContent = ViewHolder.get(view, R.id.layout_content);
        tvTitle.setText(title);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        ReportSelectFragment.this.dismiss();
                        break;
                    default:
                        // Every item button lands here. Its tag is the Integer index, so the
                        // dialog dismisses after an item click whether or not a listener exists.
                        if (mItemClickListener != null)
                            mItemClickListener.onClick((Integer) v.getTag());
                        ReportSelectFragment.this.dismiss();
                }
            }
        };
        // For {"A","B"} this adds two buttons tagged 0 and 1, in array order. An empty array adds
        // no buttons.
        for (int i = 0; i < datas.length; i++) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_growing_select_btn, null);
            textView.setText(datas[i]);
            textView.setTag(Integer.valueOf(i));
            textView.setOnClickListener(onClickListener);
            layoutContent.addView(textView);
        }
        ivClose.setOnClickListener(onClickListener);
        dialog.setContentView(view);
        // Same sizing as the other report dialog: screen width minus a fifth, with the height
        // wrapping the content.
        dialog.getWindow().setLayout(DisplayUtil.getScreenWidth() - DisplayUtil.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The listener is assigned just after super.show, which is still before the dialog is built
     * and can be clicked.
     */
    public void show(FragmentManager manager, String tag, OnItemClickListener clickListener) {
        super.show(manager, tag);
        mItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
