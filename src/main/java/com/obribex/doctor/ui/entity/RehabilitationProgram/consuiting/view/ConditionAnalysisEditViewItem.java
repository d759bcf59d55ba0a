package com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.doctor.R;

public class ConditionAnalysisEditViewItem extends RecyclerViewItem {
    private boolean isFinish;
    EditText editText;
    private String value;

    public ConditionAnalysisEditViewItem(boolean isFinish,String value) {
        this.isFinish = isFinish;
        this.value = value;
    }


    @Override
    public int getLayout() {
        return R.layout.item_condition_analysis_edit;
    }

    @Override
    public void bindView(final Context context, View convertView, Object data, int position, boolean isLastRow, final RecyclerView.Adapter adapter) {
        // Cached at bind time. getValue before the first bind throws NullPointerException.
        editText = ViewHolder.get(convertView, R.id.tv_edit);
        // An empty value leaves the field's current text in place.
        if(!TextUtils.isEmpty(value)){
            editText.setText(""+value);
        }
        editText.setEnabled(!isFinish);

    }

    @Override
    public int getItemType() {
        return 3007;
    }

    /**
     * Reads the live field, so user edits are returned rather than the constructor value.
     */
    public String getValue(){
        return editText.getText().toString();
    }
}
