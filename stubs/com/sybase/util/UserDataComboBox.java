/* Stand-in for the tools' combo box that keeps a user object beside each shown name. */
package com.sybase.util;

import java.util.Arrays;

import javax.swing.JComboBox;

public class UserDataComboBox extends JComboBox<Object>
{
    private final Object[] _userData;

    public UserDataComboBox(String[] names, Object[] userData)
    {
        super(names);
        _userData = userData;
    }

    public Object getUserData(int index)
    {
        return _userData[index];
    }

    /** A value that is none of the items leaves the selection as it is. */
    public void setSelectedByUserData(Object userData)
    {
        int index = Arrays.asList(_userData).indexOf(userData);
        if (index >= 0) {
            setSelectedIndex(index);
        }
    }
}
