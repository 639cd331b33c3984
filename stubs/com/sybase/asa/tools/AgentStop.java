/*
 * Stand-in for qastop, run by stubs/bin/qastop: "qastop -id <id>" stops the stand-in agent
 * (Agent) that runs with that store ID by removing its run file.
 */
package com.sybase.asa.tools;

import java.util.Arrays;

public class AgentStop
{
    public static void main(String[] args)
    {
        int i = Arrays.asList(args).indexOf("-id");
        if (i == -1 || i + 1 == args.length) {
            System.err.println("usage: qastop -id <store ID>");
            System.exit(1);
        }
        if (!Agent.runFile(args[i + 1]).delete()) {
            System.err.println("No agent with the store ID " + args[i + 1] + " is running");
            System.exit(1);
        }
        System.out.println("The agent with the store ID " + args[i + 1] + " has been stopped");
    }
}
