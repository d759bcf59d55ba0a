package com.obribex.commons.entity;

/**
 * level is a String, so compare it as text, not as an int.
 */
public class EmergencyLevelVO {
    public String level;   //1:兵临城下 2:岌岌可危 3:守卫完好
    public String seizureId;
}
