/* Stand-in for the console host's provider interface with connection profiles. */
package com.sybase.central;

import javax.swing.JFrame;

public interface SCProvider5 extends SCProvider4
{
    /** Lets the user edit the connection profile kept in profile; true if it was changed. */
    boolean editConnection(JFrame parentFrame, SCProfile profile);

    /** Connects with the connection profile kept in profile. */
    boolean restoreConnection(JFrame parentFrame, SCProfile profile);
}
