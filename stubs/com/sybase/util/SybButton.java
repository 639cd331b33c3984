/* Stand-in for the tools' button widget: a JButton. */
package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JButton;

public class SybButton extends JButton
{
    public SybButton(String text)
    {
        super(text);
    }

    public SybButton(Icon icon)
    {
        super(icon);
    }

    @Override
    public void setText(String text)
    {
        super.setText(Mnemonics.strip(text));
        setMnemonic(Mnemonics.of(text));
    }
}
