/* Stand-in for the tools' OEM settings: this is no OEM build, so update checks are allowed. */
package com.sybase.util;

public class OEMSupport
{
    private static final OEMSupport INSTANCE = new OEMSupport();

    public static OEMSupport getOEMSupport()
    {
        return INSTANCE;
    }

    public boolean getCheckForUpdates()
    {
        return true;
    }
}
