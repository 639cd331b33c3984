/* Stand-in for the plug-in library's list column heading; columnId is what getDisplayName(int) receives. */
package com.sybase.sqlanywhere.plugin;

public class SQLAnyHeader
{
    private final String _heading;
    private final int _columnId;

    private SQLAnyHeader(String sortMenuText, String heading, int columnId)
    {
        // An empty abbreviated heading shows the sort menu text, without its mnemonic marker.
        _heading = ((heading == null) || heading.isEmpty()) && (sortMenuText != null)
            ? sortMenuText.replaceFirst("&", "") : heading;
        _columnId = columnId;
    }

    /**
     * sortMenuText names the column in a sort menu, which this stand-in has not; the column gets
     * the table's default width, whatever width asks.
     */
    public static SQLAnyHeader getInstance(String sortMenuText, String heading, int columnId, int width)
    {
        return new SQLAnyHeader(sortMenuText, heading, columnId);
    }

    public String getHeading()
    {
        return _heading;
    }

    public int getColumnId()
    {
        return _columnId;
    }
}
