/*
 * Shows which of six service kinds a doctor offers by toggling the right-hand text of a matching
 * CustomServiceView. setDatas walks the service list and maps each service class number to one
 * view. The mapping runs in order: 0 inquiry, 1 package, 2 add, 3 offline, 4 doctor and 5 vip.
 */
package com.obribex.doctor.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.doctor.ui.widget.CustomServiceView;

import java.util.List;

public class ServiceManagerLayout extends LinearLayout {

    private CustomServiceView inquiry_view;
    private CustomServiceView package_view;
    private CustomServiceView add_view;
    private CustomServiceView offline_view;
    private CustomServiceView doctor_view;
    private CustomServiceView vip_view;

    public ServiceManagerLayout(Context context) {
        super(context);
    }

    public ServiceManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * A null or empty list changes nothing, and a class number outside 0–5 is ignored. When a
     * class appears twice, the last entry wins. An offered service shows the text (VISIBLE), while
     * any other hides it with GONE so it takes no space.
     */
    public void setDatas(List<EBDoctorService> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (EBDoctorService service : datas) {
                switch (service.getServiceClass()) {
                    case 0:
                        inquiry_view.getRightTV().setVisibility(service.isProvideService() ? VISIBLE : GONE);
                        break;
                    case 1:
                        package_view.getRightTV().setVisibility(service.isProvideService() ? VISIBLE : GONE);
                        break;
                    case 2:
                        add_view.getRightTV().setVisibility(service.isProvideService() ? VISIBLE : GONE);
                        break;
                    case 3:
                        offline_view.getRightTV().setVisibility(service.isProvideService() ? VISIBLE : GONE);
                        break;
                    case 4:
                        doctor_view.getRightTV().setVisibility(service.isProvideService() ? VISIBLE : GONE);
                        break;
                    case 5:
                        vip_view.getRightTV().setVisibility(service.isProvideService() ? VISIBLE : GONE);
                        break;
                }
            }
        }
    }
}
