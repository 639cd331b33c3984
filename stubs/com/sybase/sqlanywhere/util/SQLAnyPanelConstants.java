/* Stand-in for the plug-in library's layout constants. */
package com.sybase.sqlanywhere.util;

import java.awt.Insets;

public interface SQLAnyPanelConstants
{
    Insets INSETS = new Insets(0, 0, 5, 5);
    Insets INSETS_NONE = new Insets(0, 0, 0, 0);
}
