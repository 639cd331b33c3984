/* Stand-in for the console host's image loader: the same images as the plug-in library's loader. */
package com.sybase.central.viewer;

import com.sybase.sqlanywhere.util.SQLAnyImageLoader;

import javax.swing.ImageIcon;

public class SCImageLoader
{
    public static ImageIcon getImageIcon(String name, int sizeCode)
    {
        return SQLAnyImageLoader.getImageIcon(name, sizeCode);
    }
}
