/*
 * Shows a title, a message and a vertical list of buttons in a dialog, and passes the clicked
 * button's data to a listener set by the caller. newInstance packs the title, content and button
 * list into the fragment arguments under fixed keys. onCreateDialog inflates the layout, keeps
 * references to the title, content and list views, and wires dismissal. onCreateView then reads
 * the arguments back into those views and the list adapter. Button clicks do not dismiss the
 * dialog themselves; what happens next is up to the listener.
 */
package com.obribex.commons.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.R;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.CommonDialogButtonDTO;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.CommonShapeTextView;

import java.util.ArrayList;

public class CommonDialogVerticalButton extends DialogFragment {

    private String mTitle;
    private String mContent;
    private ArrayList<CommonDialogButtonDTO> buttons;
    private TextView mTvTitle;
    private TextView mTvContent;
    private RecyclerView mRecyclerView;
    private Context context;

    /**
     * The list travels as a Serializable inside the Bundle, so its items must serialize. These
     * keys must match the ones read back in onCreateView.
     */
    public static CommonDialogVerticalButton newInstance(String title
            , String content, ArrayList<CommonDialogButtonDTO> list) {
        CommonDialogVerticalButton dialogFragment = new CommonDialogVerticalButton();

        Bundle args = new Bundle();
        args.putString("STRING", title);
        args.putString("STRING0", content);
        args.putSerializable("SERIALIZABLE", list);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated here rather than in onCreateView, so the view fields must be
        // assigned before onCreateView uses them. DialogFragment builds its dialog before it calls
        // onCreateView, which keeps that order.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);

        //创建视图，并且设置全屏
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_common_vertical_button, null, false);
        mTvTitle = (TextView) com.obribex.commons.common.adapter.ViewHolder.get(view, R.id.tv_title);
        mTvContent = (TextView) com.obribex.commons.common.adapter.ViewHolder.get(view, R.id.tv_content);
        mRecyclerView = (RecyclerView) com.obribex.commons.common.adapter.ViewHolder.get(view, R.id.recyclerView);

        ButterKnife.findById(view, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogVerticalButton.this.dismiss();
            }
        });

        // Tapping the background area dismisses, the same as the close icon.
        ButterKnife.findById(view, R.id.bg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogVerticalButton.this.dismiss();
            }
        });

        // The card gets a handler that does nothing, which makes it clickable, so a tap on the
        // card itself is consumed by it.
        ButterKnife.findById(view, R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog.setContentView(view);
        // Width fills the screen while height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content shown comes from the dialog built in onCreateDialog; this method only fills
        // it in.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        context = this.getContext();

        Bundle bundle = getArguments();

        // Without arguments the three fields stay null, so the title and content are set to null
        // and the adapter receives a null list.
        if (bundle != null) {
            mTitle = bundle.getString("STRING");
            mContent = bundle.getString("STRING0");
            buttons = (ArrayList<CommonDialogButtonDTO>) bundle.getSerializable("SERIALIZABLE");
        }

        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        final EBRecyclerViewAdapter<CommonDialogButtonDTO, ButtonViewHolder> homeAdapter =
                new EBRecyclerViewAdapter<CommonDialogButtonDTO, ButtonViewHolder>(context) {
                    @Override
                    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                        return new ButtonViewHolder(LayoutInflater.from(context)
                                .inflate(R.layout.item_common_dialog_vertical_button
                                        , parent
                                        , false));
                    }

                    @Override
                    public void ebBindViewHolder(final ButtonViewHolder holder, final int position) {
                        // The position given at bind time picks the item for both the label and
                        // the click callback.
                        holder.mTextView.setText(getItem(position).btnStr);
                        holder.mTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicks are ignored while no listener has been set.
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, getItem(position));
                                }
                            }
                        });
                    }
                };

        mRecyclerView.setAdapter(homeAdapter);

        homeAdapter.setItems(buttons);

        return view;
    }

    public static class ButtonViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        CommonShapeTextView mTextView;


        public ButtonViewHolder(View itemView) {
            super(itemView);

            mTextView = (CommonShapeTextView) com.obribex.commons.common.adapter.ViewHolder.get(itemView, R.id.tv_bt);

        }
    }

    /**
     * Held only in this field, not in the arguments Bundle, so it must be set through the setter.
     */
    OnItemClickListener<CommonDialogButtonDTO> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CommonDialogButtonDTO> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
