/* Stand-in for the plug-in library's message formatter: {n} becomes the n-th argument; quotes stay as they are. */
package com.sybase.sqlanywhere.util;

import com.sybase.util.SybMessageFormat;

public class MessageText
{
    public static String format(String pattern, Object[] args)
    {
        return SybMessageFormat.format(pattern, args);
    }
}
