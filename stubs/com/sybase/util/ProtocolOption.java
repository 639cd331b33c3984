/* Stand-in for the utility library's protocol option: one protocol of a list such as
   "tcpip(host=a;port=2439),http(host=b)", with its name=value parameters. */
package com.sybase.util;

import java.util.ArrayList;
import java.util.List;

public class ProtocolOption extends CommandLineOption
{
    private final String _protocolName;
    private final List<String[]> _parameters = new ArrayList<String[]>();
    private ProtocolOption _next;

    /** Parses the list that begins at index start of value. */
    ProtocolOption(int id, String value, int start)
    {
        super(id, value, 0);
        int end = start;
        while ((end < value.length()) && (value.charAt(end) != '(') && (value.charAt(end) != ','))
        {
            end++;
        }
        _protocolName = value.substring(start, end).trim();
        if (_protocolName.isEmpty())
        {
            throw new IllegalArgumentException("Missing protocol name in " + value);
        }
        if ((end < value.length()) && (value.charAt(end) == '('))
        {
            int close = value.indexOf(')', end);
            if (close == -1)
            {
                throw new IllegalArgumentException("Missing ')' in " + value);
            }
            for (String parm : value.substring(end + 1, close).split(";"))
            {
                int eq = parm.indexOf('=');
                if (eq <= 0)
                {
                    if (parm.trim().isEmpty())
                    {
                        continue;
                    }
                    throw new IllegalArgumentException("Bad protocol option " + parm + " in " + value);
                }
                _parameters.add(new String[] { parm.substring(0, eq).trim(), parm.substring(eq + 1).trim() });
            }
            end = close + 1;
        }
        if (end < value.length())
        {
            if (value.charAt(end) != ',')
            {
                throw new IllegalArgumentException("Expected ',' after ')' in " + value);
            }
            _next = new ProtocolOption(id, value, end + 1);
        }
    }

    public String getProtocolName()
    {
        return _protocolName;
    }

    public int getParameterCount()
    {
        return _parameters.size();
    }

    public String getParameterName(int index)
    {
        return _parameters.get(index)[0];
    }

    public String getParameterValue(int index)
    {
        return _parameters.get(index)[1];
    }

    /** The next protocol of the list, or null. */
    public ProtocolOption getNextProtocol()
    {
        return _next;
    }
}
