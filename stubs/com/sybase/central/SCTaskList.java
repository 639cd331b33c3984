/* Stand-in for the console host's task list interface. */
package com.sybase.central;

public interface SCTaskList
{
    String getTaskListName();

    SCTaskItem[] getTasks();

    boolean isInitiallyExpanded();
}
