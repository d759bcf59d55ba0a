/*
 * Groups a list of EBInquiryPic items by name and adds one CustomInquiryPicView per group, in
 * order of each name's first appearance. setData passes the list to group, then creates a view for
 * each container and resets it with that container. group works by removing items from the list it
 * is given. After setData runs, the caller's list is left empty.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.EBInquiryPicContainer;
import com.obribex.commons.widget.custom.CustomInquiryPicView;

import java.util.ArrayList;
import java.util.List;

public class InquiryPicLayout extends LinearLayout {

    private Context context;

    public InquiryPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryPicLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
    }

    /**
     * A null or empty list adds no views. Any other list is emptied by group as a side effect.
     */
    public void setData(List<EBInquiryPic> data) {
        if ((data != null) && (!data.isEmpty())) {
            List<EBInquiryPicContainer> newData = group(data);
            for (EBInquiryPicContainer e : newData) {
                CustomInquiryPicView view = new CustomInquiryPicView(context);
                view.reset(e);
                addView(view);
            }
        }
    }

    /**
     * Trace for names [A, B, A]: the outer pass takes A and removes it, leaving [B, A]. The inner
     * scan keeps B, then moves the second A into the same container, leaving [B]. The next pass
     * takes B alone. The result is [A with 2 pics, B with 1], and sources is now empty.
     */
    public List<EBInquiryPicContainer> group(List<EBInquiryPic> sources) {
        List<EBInquiryPicContainer> newData = new ArrayList();

        // Each pass removes the pic at i, so the next one shifts into i
        for (int i = 0; i < sources.size(); ) {
            EBInquiryPic tempSourceEBPersonal = sources.get(i);
            sources.remove(tempSourceEBPersonal);
            EBInquiryPicContainer newEBPersonal = new EBInquiryPicContainer();
            newEBPersonal.getList().add(tempSourceEBPersonal);
            newEBPersonal.setName(tempSourceEBPersonal.getName());
            // j advances only when there is no match, because a removal shifts the next item into
            // slot j. Names are compared with equals on the later items, so those names must not
            // be null.
            for (int j = 0; j < sources.size(); ) {
                if (sources.get(j).getName().equals(tempSourceEBPersonal.getName())) {
                    newEBPersonal.getList().add(sources.get(j));
                    newEBPersonal.setName(sources.get(j).getName());
                    sources.remove(sources.get(j));
                } else {
                    j++;
                }
            }
            newData.add(newEBPersonal);
        }
        return newData;
    }
}
