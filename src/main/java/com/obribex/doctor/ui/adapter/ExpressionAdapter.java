/*
 * Turns each string of the list into a drawable by resource name at bind time and shows it in the
 * row's image view.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.obribex.doctor.R;

import java.util.List;

/**
 * One page of the emoji grid: each item is a drawable name (ee_1, ..., delete_expression) shown
 * as its image.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent; recycled rows reuse the same image view.
            convertView = View.inflate(getContext(), R.layout.row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        // Looks the name up among this package's drawables; getIdentifier returns 0 when no
        // drawable has that name.
        int resId = getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName());
        imageView.setImageResource(resId);
        return convertView;
    }
}
