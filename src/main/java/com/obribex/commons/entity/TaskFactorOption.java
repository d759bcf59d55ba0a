/*
 * One choosable option with an id and name; selected starts false.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class TaskFactorOption implements Serializable {

    public boolean selected = false;

    public String optionId;

    public String optionName;

}
