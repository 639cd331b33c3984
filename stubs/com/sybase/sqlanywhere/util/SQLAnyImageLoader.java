/* Stand-in for the plug-in library's image loader: there are no images here, so a blank image of the size asked for. */
package com.sybase.sqlanywhere.util;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class SQLAnyImageLoader
{
    /**
     * @param sizeCode 1000 tool bar, 1001 small, 1002 large, 1004 menu, 1005 wizard banner,
     *                 1006 task icon
     */
    public static ImageIcon getImageIcon(String name, int sizeCode)
    {
        int size;
        switch (sizeCode) {
            case 1000: size = 24; break;
            case 1002: size = 32; break;
            case 1005: size = 48; break;
            default:   size = 16; break;
        }
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }
}
