/* Stand-in for the tools' handling of '&' in widget texts: the character after it is the mnemonic. */
package com.sybase.util;

final class Mnemonics
{
    private Mnemonics()
    {
    }

    /** The text without its first '&'. */
    static String strip(String text)
    {
        return (index(text) < 0) ? text : text.replaceFirst("&", "");
    }

    /** The mnemonic character of text, or 0. */
    static char of(String text)
    {
        int i = index(text);
        return (i < 0) ? 0 : text.charAt(i + 1);
    }

    private static int index(String text)
    {
        int i = (text == null) ? -1 : text.indexOf('&');
        return ((i >= 0) && (i + 1 < text.length())) ? i : -1;
    }
}
