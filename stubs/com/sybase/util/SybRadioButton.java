/* Stand-in for the tools' radio button widget: a JRadioButton. */
package com.sybase.util;

import javax.swing.JRadioButton;

public class SybRadioButton extends JRadioButton
{
    public SybRadioButton(String text)
    {
        super(text);
    }

    @Override
    public void setText(String text)
    {
        super.setText(Mnemonics.strip(text));
        setMnemonic(Mnemonics.of(text));
    }
}
