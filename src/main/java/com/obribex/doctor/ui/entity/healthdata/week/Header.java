/*
 * The top row of a weekly view. It carries the user, the week's first day, and the ids, flags and
 * first day of the neighbouring recovery plan forms, plus a latest score and level. bindView hands
 * the user and the whole Header to HealthWeekHeader, which reads these fields. The week header
 * view reports navigation back through the SwitchWeek callback that is stored here.
 */
package com.obribex.doctor.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.healthdata.HealthWeekHeader;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.UserInquiryVO;
import com.obribex.doctor.ui.entity.healthdata.type.ItemType;

import java.util.Date;

public class Header extends BaseHealthData<String> {
    UserInquiryVO user;//用户信息
    SwitchWeek switchWeek;//切换周的回调
    /**
     * First day of the next recovery plan form, kept with the two boundary flags below for the
     * header view.
     */
    private Date nextRecoveryPlanStreamFormFirstDay;
    private Date firstDayOfWeek;
    private boolean firstRecoveryPlanStreamForm;
    private boolean lastRecoveryPlanStreamForm;

    /**
     * Public and boxed, so these can be null when there is no score or no neighbouring form id.
     */
    public Integer latestActExamMark;
    public Integer latestActExamMarkLevel;
    public String preRecoveryPlanStreamFormId;
    public String nextRecoveryPlanStreamFormId;

    /**
     * Defaults to true, so the user part is shown unless a caller turns it off.
     */
    public boolean showUser = true;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData item) {
        // Any other view type is skipped without error. For a HealthWeekHeader, the item must be a
        // Header or the cast throws.
        if (view instanceof HealthWeekHeader) {
            ((HealthWeekHeader) view).setData(getUser(), (Header) item);
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_week_header, parent, false);
    }

    @Override
    public int getType() {
        return ItemType.WeekHeader;
    }

    public void setSwitchWeek(SwitchWeek switchWeek) {
        this.switchWeek = switchWeek;
    }

    public SwitchWeek getSwitchWeek() {
        return switchWeek;
    }

    public UserInquiryVO getUser() {
        return user;
    }

    public void setUser(UserInquiryVO user) {
        this.user = user;
    }

    /**
     * Callbacks for moving between weeks: back, next, or to the recovery plan form with the given
     * id and date.
     */
    public interface SwitchWeek {
        void backWeek(Date date);

        void nextWeek(Date date);

        void switchRecovery(String id, Date date);
    }

    public Date getNextRecoveryPlanStreamFormFirstDay() {
        return nextRecoveryPlanStreamFormFirstDay;
    }

    public void setNextRecoveryPlanStreamFormFirstDay(Date nextRecoveryPlanStreamFormFirstDay) {
        this.nextRecoveryPlanStreamFormFirstDay = nextRecoveryPlanStreamFormFirstDay;
    }

    public Date getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(Date firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public boolean isFirstRecoveryPlanStreamForm() {
        return firstRecoveryPlanStreamForm;
    }

    public void setFirstRecoveryPlanStreamForm(boolean firstRecoveryPlanStreamForm) {
        this.firstRecoveryPlanStreamForm = firstRecoveryPlanStreamForm;
    }

    public boolean isLastRecoveryPlanStreamForm() {
        return lastRecoveryPlanStreamForm;
    }

    public void setLastRecoveryPlanStreamForm(boolean lastRecoveryPlanStreamForm) {
        this.lastRecoveryPlanStreamForm = lastRecoveryPlanStreamForm;
    }
}
