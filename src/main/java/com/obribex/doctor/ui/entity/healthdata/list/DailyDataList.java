/*
 * Holds thirteen optional sections of one day's health data and turns them into an ordered display
 * list. getList clears the shared list, then adds each non-null section in a fixed order that
 * differs from the field order. Only accidentSummary and medTakestate also receive the caller's
 * Bundle through setBundle before they are added, so only those two can read it.
 */
package com.obribex.doctor.ui.entity.healthdata.list;

import android.os.Bundle;

import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.daily.AccidentSummary;
import com.obribex.doctor.ui.entity.healthdata.daily.BreathExercise;
import com.obribex.doctor.ui.entity.healthdata.daily.Digestion;
import com.obribex.doctor.ui.entity.healthdata.daily.Excretion;
import com.obribex.doctor.ui.entity.healthdata.daily.Incentives;
import com.obribex.doctor.ui.entity.healthdata.daily.MedTakestate;
import com.obribex.doctor.ui.entity.healthdata.daily.PEFDTO;
import com.obribex.doctor.ui.entity.healthdata.daily.Sleep;
import com.obribex.doctor.ui.entity.healthdata.daily.Smoke;
import com.obribex.doctor.ui.entity.healthdata.daily.Sport;
import com.obribex.doctor.ui.entity.healthdata.daily.SymptomsDay;
import com.obribex.doctor.ui.entity.healthdata.daily.SymptomsNight;
import com.obribex.doctor.ui.entity.healthdata.daily.WashNose;

import java.util.ArrayList;
import java.util.List;

public class DailyDataList {
    public BreathExercise breathExercise;
    public MedTakestate medTakestate;
    public SymptomsDay symptomsDay;
    public SymptomsNight symptomsNight;
    public Incentives incentives ;
    public PEFDTO pef ;
    public AccidentSummary accidentSummary;
    public Smoke smoke;
    public Sport sport;
    public Sleep sleep;
    public Excretion excretion;
    public WashNose washNose;
    public Digestion digestion;

    /**
     * Shared by all getList calls; each call empties and refills it.
     */
    List<BaseHealthData> list = new ArrayList<>();

    /**
     * Example: if only pef and smoke are set, the result is [pef, smoke], and the Bundle is used
     * by neither.
     */
    public List<BaseHealthData> getList(Bundle bundle) {
        list.clear();
        addToList(accidentSummary, bundle);
        addToList(symptomsDay);
        addToList(symptomsNight);
        addToList(pef);
        addToList(medTakestate, bundle);
        addToList(incentives);
        addToList(smoke);
        addToList(sport);
        addToList(breathExercise);
        addToList(sleep);
        addToList(excretion);
        addToList(washNose);
        addToList(digestion);
        return list;
    }

    /**
     * The Bundle is set before the item is added, so the item already holds it when the list is
     * returned.
     */
    private void addToList(BaseHealthData healthData, Bundle bundle) {
        if (healthData != null) {
            healthData.setBundle(bundle);
            list.add(healthData);
        }
    }

    /**
     * Adds without touching the item's bundle.
     */
    private void addToList(BaseHealthData healthData) {
        if (healthData != null) {
            list.add(healthData);
        }
    }

}
