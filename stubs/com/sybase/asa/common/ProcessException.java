/* Stand-in for the database tools' process exception: thrown by CommonUtils.runProcess. */
package com.sybase.asa.common;

/**
 * A program could not be started, or it ended with an error.
 */
public class ProcessException extends Exception
{
    public ProcessException(String message)
    {
        super(message);
    }

    public ProcessException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
