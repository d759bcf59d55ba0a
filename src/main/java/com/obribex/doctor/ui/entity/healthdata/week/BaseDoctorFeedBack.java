/*
 * A doctor's choice row backed by an option list. bindView shows the current choice through
 * getOptionLabel. When the row is enabled, a tap opens an action sheet, and a pick writes both the
 * label on screen and the stored value. The stored value is the option's index as a string, so
 * subclasses only supply getName and getOption.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthActionSheet;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.type.ItemType;
import com.obribex.doctor.ui.widget.ActionSheet;

public abstract class BaseDoctorFeedBack extends BaseHealthData<String> {

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(final Context context, View view, final BaseHealthData item) {
        final HealthActionSheet healthActionSheet = (HealthActionSheet) view;
        // Disabled rows get no listener here, so they stay read-only. The data below is set either
        // way.
        if (isEnable()) {
            healthActionSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is titled with the bound item's name, and its other buttons are
                    // the entries of getOption in order.
                    ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(item.getName())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(getOption())
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    ((TextView) healthActionSheet.findViewById(R.id.tv_value)).setText(getOption()[index]);
                                    // The index is stored, not the label. Picking the second
                                    // option stores "1", which getOptionLabel turns back into that
                                    // option's text.
                                    setValue(index + "");
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }
                            }).show();
                }
            });
        }
        ((HealthActionSheet) view).setData(getOptionLabel(getValue()), getName(), isEnable());
    }

    public abstract String[] getOption();

    /**
     * Turns a stored index back into its option text. The value must be null, non-numeric, or an
     * index within getOption, because only the parse failure is caught; null also fails the parse
     * and comes back as null.
     */
    private String getOptionLabel(String value) {
        try {
            return getOption()[Integer.parseInt(value)];
        } catch (NumberFormatException e) {
            // Not an index; show the value as it is.
            return value;
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_actionsheet, parent, false);
    }

    @Override
    public int getType() {
        return ItemType.ActionSheet;
    }

}
