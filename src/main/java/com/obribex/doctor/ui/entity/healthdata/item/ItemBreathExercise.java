/*
 * Pairs one breathing exercise's name with its value, both kept as text and returned unchanged.
 */
package com.obribex.doctor.ui.entity.healthdata.item;

/**
 * One breathing exercise and its value.
 */
public class ItemBreathExercise {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
