/*
 * Builds a horizontal row of four equal-width text cells in code, each labelled from its own
 * attribute and given a fixed id, and forwards a cell click to the registered listener with this
 * table and the cell's id, so one listener can tell tables and cells apart.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * One row of the health record: four cells (ids tv1 to tv4, labelled by the tv1Text to tv4Text
 * attributes). A click on a cell reports this table and the cell's id.
 */
public class MassHealthRecordTable extends LinearLayout implements View.OnClickListener {

    public interface MassHealthRecordTableClick {
        void onTvClick(MassHealthRecordTable table, int id);
    }

    /**
     * The four cell ids, matched by position with the tv1Text to tv4Text attributes.
     */
    private static final int[] CELL_IDS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
    private MassHealthRecordTableClick mClick;

    public MassHealthRecordTable(Context context) {
        this(context, null);
    }

    public MassHealthRecordTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MassHealthRecordTable);
        int[] textIndexes = {R.styleable.MassHealthRecordTable_tv1Text, R.styleable.MassHealthRecordTable_tv2Text,
                R.styleable.MassHealthRecordTable_tv3Text, R.styleable.MassHealthRecordTable_tv4Text};
        for (int i = 0; i < CELL_IDS.length; i++) {
            TextView cell = new TextView(context);
            cell.setId(CELL_IDS[i]);
            cell.setGravity(Gravity.CENTER);
            // An attribute left unset gives a null string here.
            cell.setText(a.getString(textIndexes[i]));
            cell.setOnClickListener(this);
            // Zero width with weight 1 splits the row width equally among the four cells.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The TypedArray is recycled only after all four labels are read.
        a.recycle();
    }

    public void setMassHealthRecordTableClick(MassHealthRecordTableClick click) {
        mClick = click;
    }

    @Override
    public void onClick(View v) {
        if (mClick != null) {
            mClick.onTvClick(this, v.getId());
        }
    }
}
