/* Stand-in for the database tools' progress logger interface: the two members the plug-in calls. */
package com.sybase.asa.common;

/**
 * Receives the progress of a program run by {@link CommonUtils#runProcess}.
 */
public interface MessageLogger
{
    /** Logs one line of output. */
    void log(String message);

    /** Logs a heading, such as the title of a step. */
    void logHeader(String header);
}
