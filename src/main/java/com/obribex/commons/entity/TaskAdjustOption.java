/*
 * A task with its id, name and factor options, plus the inherited sticky-header id and spare
 * object.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskAdjustOption extends StickyRecyclerHeaderBean implements Serializable {
    public String taskId;
    public String taskName;
    public ArrayList<TaskFactorOption> optionDetails;
}
