/*
 * Groups up to six optional weekly symptom sections and turns them into one display list. getList
 * adds each non-null section in a fixed order: emergency, day symptoms, night symptoms, activity
 * limit, emergency medicine, emergency treatment. That order differs from the field order, so the
 * list order is set by getList alone. The fields are read and replaced only through the accessors
 * below.
 */
package com.obribex.doctor.ui.entity.healthdata.list;

import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.week.AccidentSummary;
import com.obribex.doctor.ui.entity.healthdata.week.Emergent;
import com.obribex.doctor.ui.entity.healthdata.week.LimitedMobility;
import com.obribex.doctor.ui.entity.healthdata.week.MedTakestate;
import com.obribex.doctor.ui.entity.healthdata.week.SymptomsDay;
import com.obribex.doctor.ui.entity.healthdata.week.SymptomsNight;

import java.util.ArrayList;
import java.util.List;

public class SymptomList {
    /**
     * Typed as the week-package AccidentSummary, not the daily one used by DailyDataList.
     */
    AccidentSummary emergency;
    SymptomsDay symptomDay;
    SymptomsNight symptomNight;
    /**
     * The week-package MedTakestate, placed after activityLimit in the list even though it is
     * declared before it.
     */
    MedTakestate emergencyTokenMedicine;
    Emergent emergencyTreatment;
    LimitedMobility activityLimit;
    /**
     * Shared with the caller: getList returns this same list object.
     */
    List<BaseHealthData> list=new ArrayList<>();

    /**
     * Example: with only symptomNight and emergencyTreatment set, the result is [symptomNight,
     * emergencyTreatment].
     */
    public List<BaseHealthData> getList(){
        addToList(emergency);
        addToList(symptomDay);
        addToList(symptomNight);
        addToList(activityLimit);
        addToList(emergencyTokenMedicine);
        addToList(emergencyTreatment);
        return list;
    }
    /**
     * Null sections are skipped, so the result holds only the sections that were set.
     */
    private void addToList(BaseHealthData item){
        if(item!=null){
            list.add(item);
        }
    }


    public LimitedMobility getActivityLimit() {
        return activityLimit;
    }

    public void setActivityLimit(LimitedMobility activityLimit) {
        this.activityLimit = activityLimit;
    }

    public AccidentSummary getEmergency() {
        return emergency;
    }

    public void setEmergency(AccidentSummary emergency) {
        this.emergency = emergency;
    }

    public MedTakestate getEmergencyTokenMedicine() {
        return emergencyTokenMedicine;
    }

    public void setEmergencyTokenMedicine(MedTakestate emergencyTokenMedicine) {
        this.emergencyTokenMedicine = emergencyTokenMedicine;
    }

    public Emergent getEmergencyTreatment() {
        return emergencyTreatment;
    }

    public void setEmergencyTreatment(Emergent emergencyTreatment) {
        this.emergencyTreatment = emergencyTreatment;
    }

    public SymptomsDay getSymptomDay() {
        return symptomDay;
    }

    public void setSymptomDay(SymptomsDay symptomDay) {
        this.symptomDay = symptomDay;
    }

    public SymptomsNight getSymptomNight() {
        return symptomNight;
    }

    public void setSymptomNight(SymptomsNight symptomNight) {
        this.symptomNight = symptomNight;
    }

}
