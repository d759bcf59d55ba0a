/*
 * Usage trend of one emergency drug: its name, its total use count and a list of use records.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;

public class AsthmaTendencyEmergencyDTO {
    public String name;//急救药名称
    public int totalTimes;//急救药总计使用次数
    public ArrayList<EmergencyBackupTimesVO> emergencyBackupTimesList;

}
