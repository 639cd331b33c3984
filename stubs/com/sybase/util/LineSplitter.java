/* Stand-in for the tools' line splitter: the text's lines, each wrapped at word breaks to the given width. */
package com.sybase.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LineSplitter
{
    private final Iterator<String> _lines;

    public LineSplitter(String text, int width)
    {
        List<String> lines = new ArrayList<String>();
        for (String line : text.split("\r?\n", -1)) {
            while (line.length() > width) {
                int cut = line.lastIndexOf(' ', width);
                if (cut <= 0) {
                    cut = width;
                }
                lines.add(line.substring(0, cut));
                line = line.substring(cut).trim();
            }
            lines.add(line);
        }
        _lines = lines.iterator();
    }

    public boolean hasMoreLines()
    {
        return _lines.hasNext();
    }

    public String nextLine()
    {
        return _lines.next();
    }
}
