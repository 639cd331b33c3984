/*
 * Shows a modal preferences dialog whose single General page lists the boolean plugin preferences
 * from GENERAL_PREFS as rows of a one-column check table. showDialog builds the dialog support,
 * installs this controller and renders it. The constructor registers the page, which reads each
 * preference through the shared profile to set its row's check. Row i stands for GENERAL_PREFS[i],
 * so loading, restoring defaults and saving all walk the array by the same index. The page's
 * deploy writes the checks back to the profile, while the controller's deploy refreshes the
 * provider object and clears the modified state.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.SQLAnyCheckIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyCheckTable;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTableCheckEvent;
import com.sybase.sqlanywhere.util.SQLAnyTableCheckListener;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PluginPreferencesProperties
	extends SQLAnyBasePropertiesDialogController
	implements PluginPreferences
{
    // general prefs
    static final PrefInfo[] GENERAL_PREFS = {
        new PrefInfo("ShowSyncModelWizPkeyPage",
		     "PLUGINPREF_PROP_TBLC_SHOW_SYNCMODEL_WIZ_PKEY",
		     true)
    };

    /**
     * Profile holding the stored preference values; the inner page reads it when it loads and
     * writes it when it deploys, and releaseResources clears it.
     */
    private SCProfile _profile = Support.getProfile();

    /*
     * Constructor
     * Passes parameters to the PropertiesDialogController
     */
    private PluginPreferencesProperties(SCDialogSupport dialogSupport)
    {
        // pass the dialog support up the chain
        super(dialogSupport, new SCPageController[1]);
        // The page is built after super() returns, when field initializers have already run, so
        // _profile is set by the time the page's _init reads preferences through it.
        _pageControllers[0] =
            new PluginPreferencesPropGeneralPage(dialogSupport);
    }

    // Allow other objects to show the preferences dialog
    static boolean showDialog(Window owningWindow)
    {
	SCDialogSupport dialogSupport = Support.createDialogSupport(owningWindow);
	// The controller is created with the same dialog support it is then installed on, so its page
	// is bound to this dialog.
	dialogSupport.setDialogController(new PluginPreferencesProperties(dialogSupport));
	dialogSupport.setTitle(Support.getString("PLUGINPREF_PROP_WINT"));
	dialogSupport.setResizable(true);
	dialogSupport.setStandardButtons(true);
	dialogSupport.setModal(true);
	return dialogSupport.render();
    }

    /*
     * A notification to deploy all the changes
     */
    @Override
    public boolean deploy()
    {
	// Refreshes the provider business object after the save and then clears the modified state;
	// this always reports success.
	Support.getProviderBO().refresh();
	clearModified();
        return true;
    }

    /*
     * Releases the resources 
     */
    @Override
    public void releaseResources()
    {
	// Drops the shared profile reference first, then lets the base class release the rest.
	_profile = null;
	super.releaseResources();
    }

    /*
     * Encapsulates a single preference.
     */
    static class PrefInfo
    {
	/**
	 * Profile key under which the value is stored; description is a resource-string key resolved
	 * with Support.getString when the row is built, and defaultValue serves both as the fallback
	 * for the read and as the target of Restore Defaults.
	 */
	String name;
	String description;
	boolean defaultValue;

	PrefInfo(String name, String description, boolean defaultValue)
	{
	    this.name = name;
	    this.description = description;
	    this.defaultValue = defaultValue;
	}
    }
    
    // the page for the general plugin preferences
    private class PluginPreferencesPropGeneralPage
	extends SQLAnyBasePropertiesPageController
	implements SQLAnyTableCheckListener, ActionListener
    {
        SybLabel _settingsTextLabel;
        /**
         * One column with a null header name; the constructor removes the header itself, leaving
         * only the check rows.
         */
        SQLAnyCheckTable _settingsCheckTable = 
	    new SQLAnyCheckTable(new String[] { null });
        SybButton _restoreDefaultsButton;
        
	private PluginPreferencesPropGeneralPage(SCDialogSupport dialog)
	{
	    super(dialog, Support.getString("TABP_GENERAL"));

            // no header
            _settingsCheckTable.setTableHeader(null);
            _settingsCheckTable.getScrollPane().setPreferredSize( 
                new Dimension(400,250));

            // "Settings:" label for the table
            _settingsTextLabel =
		new SybLabel(Support.getString("PLUGINPREF_PROP_LBCM_SETTINGS"));
            _settingsTextLabel.setLabelFor(_settingsCheckTable);
            
            // add label for table
            _panel.add(_settingsTextLabel,
                        0,0,0,1,
                        0.0,0.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        SQLAnyPanelConstants.INSETS,
                        0,0);
            
            // add table
            _panel.add(_settingsCheckTable.getScrollPane(), 
                       0,1,0,1,
                       1.0,1.0,
                       GridBagConstraints.WEST,
                       GridBagConstraints.BOTH,
                       SQLAnyPanelConstants.INSETS,
                       0,0);
            
            // add the restore defaults button
            _restoreDefaultsButton = 
		new SybButton(Support.getString(
		    "PLUGINPREF_PROP_BTTN_RESTORE_DEFAULTS"));
            // Placed in the grid row below the table and anchored east, so the button keeps to the
            // right side.
            _panel.add(_restoreDefaultsButton,
                       0,2,1,1,
                       0.0,0.0,
                       GridBagConstraints.EAST,
                       GridBagConstraints.NONE,
                       SQLAnyPanelConstants.INSETS,
                       0,0);

            // Runs last, once the table and button exist, because _init fills the table and
            // registers this page as a listener on both.
            _init();
	}

        private void _init()
        {
	    boolean value; // preference value
	    int length = GENERAL_PREFS.length;

	    // set values of the check table cells to the current preference
	    // values
	    for (int i = 0; i < length; i++) {
		// The default is passed as the fallback for the read, and the returned value sets the
		// row's initial check.
		value = Support.getBooleanPreference(_profile,
						     GENERAL_PREFS[i].name,
						     GENERAL_PREFS[i].defaultValue);
		_settingsCheckTable.addRow(new Object[] {
			new SQLAnyCheckIconTextUserData(
			    value, true, null, 
			    Support.getString(GENERAL_PREFS[i].description),
			    null)
		    });
	    }

            // Sized only after every row is added, so the width can fit the descriptions.
            _settingsCheckTable.setColumnWidthToFit(0);

            // add listeners
            _settingsCheckTable.addTableCheckListener(this);
            // Listeners are attached only after the rows are filled, so building the table cannot
            // reach valueChanged and mark the page modified.
            _restoreDefaultsButton.addActionListener(this);
        }
        
        /*
         * Restores defaults by setting the table checks to the default values.
         */
        private void _restoreDefaults()
        {
	    int length = GENERAL_PREFS.length;
	    for (int i = 0; i < length; i++) {
		// Only the checks change here; nothing is written to the profile until the page deploys.
		_settingsCheckTable.setRowChecked(i,
						  GENERAL_PREFS[i].defaultValue);
	    }
        }
        
        /*
         * Save the preferences
         */
	public boolean deploy()
        {
	    int length = GENERAL_PREFS.length;

	    for (int i = 0; i < length; i++) {
		// Row i is saved under GENERAL_PREFS[i].name, relying on _init having added the rows in
		// array order; every preference is written, whether it changed or not.
		Support.setBooleanPreference(_profile,
					     GENERAL_PREFS[i].name,
					     _settingsCheckTable.isRowChecked(i));
	    }
            return true;
        }
        
	@Override
	public void showHelp(boolean bShow)
        {
        }
        
        @Override
	public void releaseResources()
	{
            // Undoes _init in reverse: both listeners are removed before the table is destroyed,
            // then the base class releases the page.
            _settingsCheckTable.removeTableCheckListener(this);
            _restoreDefaultsButton.removeActionListener(this);
            _settingsCheckTable.destroy();
	    super.releaseResources();
	}

	public void valueChanged(SQLAnyTableCheckEvent e)
        {
            // Any check change in the table marks the page as modified.
            setModified(true);
	}
        
	public void actionPerformed(ActionEvent e)
        {
            // The Restore Defaults button is the only action source registered by this page, so
            // the event is not inspected.
            _restoreDefaults();
        }
    }    
}
