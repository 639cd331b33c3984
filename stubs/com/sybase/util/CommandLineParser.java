/* Stand-in for the utility library's command line parser: matches "-name" tokens against the
   option descriptions and reads their values; a syntax error is an IllegalArgumentException. */
package com.sybase.util;

import java.util.ArrayList;
import java.util.List;

public class CommandLineParser
{
    /** The options in the order given. */
    public static CommandLineOption[] parse(String program, String[] args, CommandLineOptionMetaData[] metaData)
    {
        List<CommandLineOption> options = new ArrayList<CommandLineOption>();
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            if (!arg.startsWith("-"))
            {
                throw new IllegalArgumentException(program + ": unexpected argument " + arg);
            }
            CommandLineOptionMetaData md = null;
            for (CommandLineOptionMetaData m : metaData)
            {
                if (arg.substring(1).equals(m._name) || (m._type == 6 && md == null))
                {
                    md = m;
                }
            }
            if (md == null)
            {
                throw new IllegalArgumentException(program + ": unknown option " + arg);
            }
            if ((md._type == 0) || (md._type == 6))
            {
                options.add(new CommandLineOption(md._id, arg, 0));
                continue;
            }
            if (++i == args.length)
            {
                throw new IllegalArgumentException(program + ": option " + arg + " needs a value");
            }
            String value = args[i];
            if (md._type == 5)
            {
                options.add(new ProtocolOption(md._id, value, 0));
            }
            else if ((md._type == 2) || (md._type == 4))
            {
                options.add(new CommandLineOption(md._id, value, toInt(program, arg, value, md._type == 4)));
            }
            else
            {
                options.add(new CommandLineOption(md._id, value, 0));
            }
        }
        return options.toArray(new CommandLineOption[0]);
    }

    private static int toInt(String program, String arg, String value, boolean size)
    {
        int unit = 1;
        String digits = value;
        if (size && !value.isEmpty())
        {
            int u = "kmg".indexOf(Character.toLowerCase(value.charAt(value.length() - 1)));
            if (u != -1)
            {
                unit = 1 << (10 * (u + 1));
                digits = value.substring(0, value.length() - 1);
            }
        }
        try
        {
            return Math.multiplyExact(Integer.parseInt(digits), unit);
        }
        catch (NumberFormatException | ArithmeticException e)
        {
            throw new IllegalArgumentException(program + ": option " + arg + " needs a number, not " + value);
        }
    }
}
