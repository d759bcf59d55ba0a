/*
 * Holds two public name strings with a readable toString.
 */
package com.obribex.doctor.ui.entity;

public class FirendsCircleUser {

    public String massName;
    public String realName;

    @Override
    public String toString() {
        // Null fields print as the text null; massName "A" with realName null gives
        // FirendsCircleUser{massName='A', realName='null'}.
        return "FirendsCircleUser{" +
                "massName='" + massName + '\'' +
                ", realName='" + realName + '\'' +
                '}';
    }
}
