/* Stand-in for the console host's welcome dialog interface. */
package com.sybase.central;

public interface SCWelcomeTaskDialog
{
    /** The tasks shown in the host's welcome dialog; a click sends the task's command id. */
    SCTaskList getWelcomeTasks();
}
