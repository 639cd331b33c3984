/* Stand-in for the tools' label widget: a JLabel. */
package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JLabel;

public class SybLabel extends JLabel
{
    public SybLabel()
    {
    }

    public SybLabel(String text)
    {
        super(text);
    }

    public SybLabel(Icon icon)
    {
        super(icon);
    }

    @Override
    public void setText(String text)
    {
        super.setText(Mnemonics.strip(text));
        setDisplayedMnemonic(Mnemonics.of(text));
    }
}
