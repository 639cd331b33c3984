/* Stand-in for the database tools' utilities: runProcess really runs the program. */
package com.sybase.asa.common;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs the programs that the plug-in launches.
 */
public class CommonUtils
{
    /**
     * Runs a command line, split as the Windows command line splits it: spaces and tabs outside
     * double quotes separate the arguments, the quotes are removed and backslashes are literal.
     *
     * @see #runProcess(MessageLogger, String, String[], StringBuffer, StringBuffer, String)
     */
    public static int runProcess(MessageLogger log, String title, String cmdLine,
                                 StringBuffer out, StringBuffer err, String errorText)
        throws ProcessException
    {
        return runProcess(log, title, splitCommandLine(cmdLine), out, err, errorText);
    }

    /**
     * Runs a program and waits for it. Its output is appended to out and err and logged line by
     * line.
     *
     * @return  The exit code, which is 0: a program that cannot start, or that ends with another
     *          code, throws a ProcessException with errorText in its message.
     */
    public static int runProcess(MessageLogger log, String title, String[] argv,
                                 StringBuffer out, StringBuffer err, String errorText)
        throws ProcessException
    {
        if (log != null) {
            log.logHeader(title);
        }
        int outStart = out.length();
        int errStart = err.length();
        Process proc;
        try {
            proc = new ProcessBuilder(argv).start();
        } catch (IOException e) {
            throw new ProcessException(errorText + ": " + e.getLocalizedMessage(), e);
        }
        StreamWorker outWorker = new StreamWorker(proc.getInputStream(), out);
        StreamWorker errWorker = new StreamWorker(proc.getErrorStream(), err);
        outWorker.start();
        errWorker.start();
        int exitCode;
        try {
            exitCode = proc.waitFor();
            outWorker.join();
            errWorker.join();
        } catch (InterruptedException e) {
            proc.destroy();
            throw new ProcessException(errorText, e);
        }
        if (log != null) {
            for (String text : new String[] { out.substring(outStart), err.substring(errStart) }) {
                for (String line : text.split("\\R")) {
                    if (line.length() > 0) {
                        log.log(line);
                    }
                }
            }
        }
        if (exitCode != 0) {
            throw new ProcessException(errorText + " (exit code " + exitCode + ")");
        }
        return exitCode;
    }

    /**
     * Splits a command line into its arguments as the Windows command line does.
     */
    public static String[] splitCommandLine(String cmdLine)
    {
        ArrayList<String> args = new ArrayList<String>();
        StringBuilder arg = new StringBuilder();
        boolean inArg = false;
        boolean quoted = false;
        for (char c : cmdLine.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                inArg = true;
            } else if (!quoted && (c == ' ' || c == '\t')) {
                if (inArg) {
                    args.add(arg.toString());
                    arg.setLength(0);
                    inArg = false;
                }
            } else {
                arg.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(arg.toString());
        }
        return args.toArray(new String[args.size()]);
    }
}
