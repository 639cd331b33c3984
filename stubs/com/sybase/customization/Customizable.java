/* Stand-in for the tools' customization interface: a settings page that a CustomizeDialog shows and applies. */
package com.sybase.customization;

import javax.swing.JComponent;

public interface Customizable
{
    /** The title of the page. */
    String getName();

    /** A new page that shows the current settings. */
    JComponent createCustomizationPage();

    /** Keeps the settings shown on the page that createCustomizationPage made last. */
    void applyCustomization();
}
