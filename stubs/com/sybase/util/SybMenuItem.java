/* Stand-in for the tools' menu item widget: a JMenuItem. */
package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class SybMenuItem extends JMenuItem
{
    public SybMenuItem(String text, Icon icon)
    {
        super(text, icon);
    }

    @Override
    public void setText(String text)
    {
        super.setText(Mnemonics.strip(text));
        setMnemonic(Mnemonics.of(text));
    }
}
