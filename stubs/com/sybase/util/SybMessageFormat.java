/* Stand-in for the tools' message formatter: {n} becomes the n-th argument; quotes stay as they are. */
package com.sybase.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SybMessageFormat
{
    private static final Pattern ARGUMENT = Pattern.compile("\\{(\\d+)\\}");

    public static String format(String pattern, Object[] args)
    {
        if (pattern == null || args == null) {
            return pattern;
        }
        Matcher m = ARGUMENT.matcher(pattern);
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            int i = Integer.parseInt(m.group(1));
            m.appendReplacement(text, Matcher.quoteReplacement(
                i < args.length ? String.valueOf(args[i]) : m.group()));
        }
        return m.appendTail(text).toString();
    }
}
