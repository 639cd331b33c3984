/*
 * Holds a titled array of SCTaskItem entries and an expanded flag for the task pane. The
 * package-private setters let a node change the title, the tasks or the flag after construction,
 * while the public getters serve SCTaskList.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;

/**
 * A named list of tasks shown in the task pane, with the state it is first shown in (expanded or
 * collapsed).
 */
class TaskList implements SCTaskList {

    private String _taskListName;
    private SCTaskItem[] _tasks;
    private boolean _initiallyExpanded;

    /**
     * @param taskListName the title of the list
     * @param tasks the tasks, in display order; null until setTasks is called
     * @param unused always null
     * @param initiallyExpanded whether the list is first shown expanded
     */
    TaskList(String taskListName, SCTaskItem[] tasks, Object unused, boolean initiallyExpanded) {
        _taskListName = taskListName;
        // The array is kept as given, not copied, so later changes the caller makes to it show in
        // getTasks.
        _tasks = tasks;
        _initiallyExpanded = initiallyExpanded;
    }

    public String getTaskListName() {
        return _taskListName;
    }

    void setTaskListName(String taskListName) {
        _taskListName = taskListName;
    }

    public SCTaskItem[] getTasks() {
        return _tasks;
    }

    void setTasks(SCTaskItem[] tasks) {
        _tasks = tasks;
    }

    public boolean isInitiallyExpanded() {
        return _initiallyExpanded;
    }

    void setInitiallyExpanded(boolean initiallyExpanded) {
        _initiallyExpanded = initiallyExpanded;
    }
}
