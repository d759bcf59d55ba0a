/*
 * An editable text row for condition analysis that keeps the typed text in value. Each bind
 * removes the watcher left in the EditText's tag by an earlier bind, refills the text, then
 * attaches and tags a new watcher. This way a reused view updates only the item currently bound to
 * it. getValue reads the EditText itself, so it needs bindView to have run first.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
        editText = ViewHolder.get(convertView, R.id.tv_edit);
        // Removing the old watcher before setText keeps this text change from being written into
        // the item that last used this view.
        Object oldWatcher = editText.getTag(R.id.tv_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // An empty value leaves any previous text in a reused view untouched.
        if(!TextUtils.isEmpty(value)){
            editText.setText(""+value);
        }
        editText.setEnabled(!isFinish);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                value = s.toString();
            }
        };
        editText.addTextChangedListener(watcher);
        // Storing the watcher under the view id lets the next bind find and remove it.
        editText.setTag(R.id.tv_edit, watcher);

    }

    @Override
    public int getItemType() {
        return 3007;
    }

    /**
     * Reads the view rather than value; both match because the watcher copies every edit into
     * value.
     */
    public String getValue(){
        return editText.getText().toString();
    }
}
