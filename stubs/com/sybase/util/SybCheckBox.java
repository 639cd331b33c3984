/* Stand-in for the tools' check box widget: a JCheckBox. */
package com.sybase.util;

import javax.swing.JCheckBox;

public class SybCheckBox extends JCheckBox
{
    public SybCheckBox(String text)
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
