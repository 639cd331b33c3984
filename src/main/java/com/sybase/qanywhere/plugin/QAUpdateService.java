package com.sybase.qanywhere.plugin;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizeDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyHelpManager;
import com.sybase.util.UIUtils;

import ianywhere.updateService.ASAUpdateServiceClientFactory;
import ianywhere.updateService.UpdateServiceClient;

import java.awt.Frame;

/** 
 * Class to provide Check For Updates capability.
 */
class QAUpdateService
{
    /** The unique ID for this application. */
    private static final String APPLICATION_ID = "QA-Plugin " + Integer.toString(12);

    /**
     * Check for updates
     * @param parentFrame The parent frame for the dialogs
     */
    static void checkForUpdates(Frame parentFrame)
    {
        // A new client is made for each call and destroyed once the dialog call returns, so no
        // client outlives the call.
        UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance(APPLICATION_ID);
        UpdateServiceClient.setHelpFolder(SQLAnyHelpManager.getJavaPath(),
                                          SQLAnyHelpManager.getHelpPrefix(),
                                          SQLAnyHelpManager.getHelpSuffix());
        client.showCheckForUpdatesDialog(parentFrame, false, false);
        client.destroy();
    }

    /**
     * Show the Check For Updates dialog
     * @param parentFrame The parent frame for the dialogs
     */
    static void showCheckForUpdatesDialog(Frame parentFrame)
    {
        UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance(APPLICATION_ID);
        // Unlike checkForUpdates, this path does not set the help folder and passes true for both
        // flags.
        client.showCheckForUpdatesDialog(parentFrame, true, true);
        client.destroy();
    }

    /**
     * Return the Customizable responsible for customizing the UpdateService.
     *
     * @return object of type Customizable
     */
    static Customizable getCustomizable()
    {
        return UpdateServiceClient.getCustomizable(APPLICATION_ID);
    }

    /**
     * Opens the customizer dialog for the update service.
     *
     * @param parentFrame The parent frame for the dialogs
     */
    static void openCustomizer(Frame parentFrame)
    {
        UpdateServiceClient.setHelpFolder(SQLAnyHelpManager.getJavaPath(),
                                          SQLAnyHelpManager.getHelpPrefix(),
                                          SQLAnyHelpManager.getHelpSuffix());
        CustomizeDialog customizeDialog = new CustomizeDialog(parentFrame);
        // Pages are added before the dialog is made visible. ensureWindowIsVisible runs first so
        // the dialog opens on screen.
        customizeDialog.addCustomizationPages(getCustomizable());
        UIUtils.ensureWindowIsVisible(customizeDialog);
        customizeDialog.setVisible(true);
    }

}
