/* Stand-in for the utility library's parsed command line option: its ID and value. */
package com.sybase.util;

public class CommandLineOption
{
    private final int _id;
    private final String _value;
    private final int _intValue;

    CommandLineOption(int id, String value, int intValue)
    {
        _id = id;
        _value = value;
        _intValue = intValue;
    }

    public int getID()
    {
        return _id;
    }

    public String getValue()
    {
        return _value;
    }

    /** The value of an integer or size option; a size is in bytes. */
    public int getIntValue()
    {
        return _intValue;
    }
}
