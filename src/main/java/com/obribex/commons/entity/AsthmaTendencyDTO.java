/*
 * Asthma trend data for one period from startDay to endDay. It holds PEF reference values, the PEF
 * trend list, emergency medicine use per drug, an assessment text, and the end days of the
 * previous and next periods.
 */
package com.obribex.commons.entity;

import com.obribex.commons.PefDTO;

import java.util.ArrayList;
import java.util.List;

public class AsthmaTendencyDTO {
    public String startDay;
    public String endDay;
    public int estimatePEF;//预计最佳PEF
    public int upPEF;//上升值PEF
    public int downPEF;//下降值PEF
    public int bestPEF;//实测最佳PEF

    public List<PefDTO> pefTendencyDetailList;//周期Pef趋势列表

    public ArrayList<AsthmaTendencyEmergencyDTO> emergencyBackupTendencyDetailList;//周期急救药使用趋势列表

    public String assessmentControlInfo;//用于提醒用户哮喘病控制得好坏,病史个性化评价说明

    public String nextPeriodEndDay;//下一周期的截止日期
    public String prePeriodEndDay;//上一周期的截止日期

    public boolean lastPeriod;


}
