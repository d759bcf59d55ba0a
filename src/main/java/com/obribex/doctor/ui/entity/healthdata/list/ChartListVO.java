/*
 * Flattens up to four weekly chart reports into one list of BaseHealthData for display. getList
 * clears the shared list, then passes each report to addList in a fixed order: smoke, yb index,
 * incentive, token medicine. addList skips null reports and stamps each present one with the plan
 * id and date before adding it, so every item in the result carries the same context.
 */
package com.obribex.doctor.ui.entity.healthdata.list;

import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.chart.ChartBase;
import com.obribex.doctor.ui.entity.healthdata.chart.IncentiveInfoWeekReportVO;
import com.obribex.doctor.ui.entity.healthdata.chart.SmokeWeekReportVO;
import com.obribex.doctor.ui.entity.healthdata.chart.TokenMedicineWeekReportVO;
import com.obribex.doctor.ui.entity.healthdata.chart.YbIndexVO;

import java.util.ArrayList;
import java.util.List;

public class ChartListVO {
    IncentiveInfoWeekReportVO incentiveInfoWeekReport;
    SmokeWeekReportVO smokeWeekReport;
    TokenMedicineWeekReportVO tokenMedicineWeekReport;
    YbIndexVO ybIndex;
    /**
     * Reused on every getList call, so a list returned earlier changes when getList runs again.
     */
    List<BaseHealthData> list = new ArrayList<>();

    /**
     * Example: with only smokeWeekReport and ybIndex set, the result holds exactly those two, in
     * that order.
     */
    public List<BaseHealthData> getList(String recoveryPlanStreamFormId, String date) {
        list.clear();
        addList(smokeWeekReport,recoveryPlanStreamFormId,date);
        addList(ybIndex,recoveryPlanStreamFormId,date);
        addList(incentiveInfoWeekReport,recoveryPlanStreamFormId,date);
        addList(tokenMedicineWeekReport,recoveryPlanStreamFormId,date);
        return list;
    }
    /**
     * Adding a ChartBase to this list compiles only because ChartBase is a BaseHealthData subtype.
     */
    private void addList(ChartBase HealthData, String recoveryPlanStreamFormId, String date) {
            if(HealthData!=null){
                HealthData.setRecoveryPlanStreamFormId(recoveryPlanStreamFormId);
                // Written straight to the field, while the plan id goes through its setter.
                HealthData.mDate = date;
                list.add(HealthData);
            }
    }

    /**
     * The list given here is cleared by the next getList call, which discards its contents.
     */
    public void setList(List<BaseHealthData> list) {
        this.list = list;
    }

    public IncentiveInfoWeekReportVO getIncentiveInfoWeekReport() {
        return incentiveInfoWeekReport;
    }

    public void setIncentiveInfoWeekReport(IncentiveInfoWeekReportVO incentiveInfoWeekReport) {
        this.incentiveInfoWeekReport = incentiveInfoWeekReport;
    }

    public SmokeWeekReportVO getSmokeWeekReport() {
        return smokeWeekReport;
    }

    public void setSmokeWeekReport(SmokeWeekReportVO smokeWeekReport) {
        this.smokeWeekReport = smokeWeekReport;
    }

    public TokenMedicineWeekReportVO getTokenMedicineWeekReport() {
        return tokenMedicineWeekReport;
    }

    public void setTokenMedicineWeekReport(TokenMedicineWeekReportVO tokenMedicineWeekReport) {
        this.tokenMedicineWeekReport = tokenMedicineWeekReport;
    }

    public YbIndexVO getYbIndex() {
        return ybIndex;
    }

    public void setYbIndex(YbIndexVO ybIndex) {
        this.ybIndex = ybIndex;
    }

}
