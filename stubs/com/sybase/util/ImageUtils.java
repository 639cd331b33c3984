/* Stand-in for the tools' image helpers: an icon with a "new" mark drawn in its top left corner. */
package com.sybase.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageUtils
{
    public static ImageIcon addNewOverlay(ImageIcon icon)
    {
        int w = icon.getIconWidth(), h = icon.getIconHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.setColor(Color.YELLOW);
        g.fillOval(0, 0, w / 2, h / 2);
        g.dispose();
        return new ImageIcon(image);
    }
}
