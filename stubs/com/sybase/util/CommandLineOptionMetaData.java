/* Stand-in for the utility library's description of one command line option: its name (matched
   after the leading '-'), the kind of its value and the ID that parsed options carry. Kinds:
   0 none, 1 text, 2 integer, 4 size (an integer with an optional k, m or g suffix), 5 protocol
   list (ProtocolOption), 6 any option that no other entry names (its value is the raw token). */
package com.sybase.util;

public class CommandLineOptionMetaData
{
    final String _name;
    final int _type;
    final int _id;

    public CommandLineOptionMetaData(String name, int type, int id)
    {
        _name = name;
        _type = type;
        _id = id;
    }
}
