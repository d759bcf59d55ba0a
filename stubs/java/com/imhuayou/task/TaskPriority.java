/*
 * Replacement for com.imhuayou.task.TaskPriority (the priorities of a repackaged xUtils task library,
 * which no registry serves). Tasks of a higher priority (earlier constant) start first.
 */
package com.imhuayou.task;

public enum TaskPriority {
    UI_TOP, UI_NORMAL, UI_LOW
}
