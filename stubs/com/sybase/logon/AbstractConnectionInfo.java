/* Stand-in for the logon library's connection info base type: user, password and the
   KEYWORD=value;... connection string that command files and connection profiles hold. */
package com.sybase.logon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractConnectionInfo implements Cloneable
{
    private String _userName;
    private String _password;

    public String getUserName()
    {
        return _userName;
    }

    public void setUserName(String userName)
    {
        _userName = userName;
    }

    public String getPassword()
    {
        return _password;
    }

    public void setPassword(String password)
    {
        _password = password;
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e);
        }
    }

    /** The info as a connection string, for example "UID=dba;PWD=sql;DBF=/data/qa.db". */
    public String getConnectionString()
    {
        Map<String, String> parms = new LinkedHashMap<String, String>();
        parms.put("UID", getUserName());
        parms.put("PWD", getPassword());
        addParameters(parms);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : parms.entrySet())
        {
            if ((e.getValue() != null) && (e.getValue().length() > 0))
            {
                if (sb.length() > 0)
                {
                    sb.append(';');
                }
                sb.append(pair(e.getKey(), e.getValue()));
            }
        }
        return sb.toString();
    }

    /** Sets every parameter that the connection string names; others keep their values. */
    public void mergeConnectionString(String connectionString)
    {
        for (String[] p : parse(connectionString))
        {
            if (p[0].equalsIgnoreCase("UID"))
            {
                setUserName(p[1]);
            }
            else if (p[0].equalsIgnoreCase("PWD"))
            {
                setPassword(p[1]);
            }
            else
            {
                setParameterValue(p[0], p[1]);
            }
        }
    }

    public String serialize()
    {
        return getConnectionString();
    }

    public void deserialize(String settings)
    {
        mergeConnectionString(settings);
    }

    /** Adds the parameters other than UID and PWD, keyed by their keywords, null for unset. */
    protected abstract void addParameters(Map<String, String> parms);

    /** Takes one parameter other than UID and PWD from a connection string. */
    protected abstract void setParameterValue(String keyword, String value);

    /** KEYWORD=value, the value in braces when it holds a ';' or outer blanks. */
    protected static String pair(String keyword, String value)
    {
        if ((value.indexOf(';') != -1) || !value.equals(value.trim()) || value.startsWith("{"))
        {
            value = "{" + value + "}";
        }
        return keyword + "=" + value;
    }

    /** Splits a connection string into {keyword, value} pairs; a value may be in braces or quotes. */
    protected static List<String[]> parse(String connectionString)
    {
        List<String[]> pairs = new ArrayList<String[]>();
        String s = (connectionString == null) ? "" : connectionString;
        int i = 0;
        while (i < s.length())
        {
            int eq = s.indexOf('=', i);
            int semi = s.indexOf(';', i);
            if ((eq == -1) || ((semi != -1) && (semi < eq)))
            {
                int end = (semi == -1) ? s.length() : semi;
                if (s.substring(i, end).trim().length() > 0)
                {
                    throw new IllegalArgumentException("Bad connection parameter: " + s.substring(i, end));
                }
                i = end + 1;
                continue;
            }
            String keyword = s.substring(i, eq).trim();
            int v = eq + 1;
            while ((v < s.length()) && Character.isWhitespace(s.charAt(v)))
            {
                v++;
            }
            char open = (v < s.length()) ? s.charAt(v) : ' ';
            char close = (open == '{') ? '}' : ((open == '"') || (open == '\'')) ? open : 0;
            String value;
            if (close != 0)
            {
                int end = s.indexOf(close, v + 1);
                if (end == -1)
                {
                    throw new IllegalArgumentException("Unterminated value of " + keyword);
                }
                value = s.substring(v + 1, end);
                semi = s.indexOf(';', end);
            }
            else
            {
                value = s.substring(v, (semi == -1) ? s.length() : semi).trim();
            }
            pairs.add(new String[] { keyword, value });
            i = (semi == -1) ? s.length() : semi + 1;
        }
        return pairs;
    }
}
