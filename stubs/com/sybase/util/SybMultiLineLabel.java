/* Stand-in for the tools' multi-line label: a JLabel whose text wraps, and breaks at each new
   line; the character after its first '&' is the mnemonic. */
package com.sybase.util;

import javax.swing.JLabel;

public class SybMultiLineLabel extends JLabel
{
    public SybMultiLineLabel(String text)
    {
        super("<html><body style='width:360px'>"
            + Mnemonics.strip(text).replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>")
            + "</body></html>");
        setDisplayedMnemonic(Mnemonics.of(text));
    }
}
