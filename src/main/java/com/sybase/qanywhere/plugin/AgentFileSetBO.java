/*
 * Shows the folder of agent command files and rule files, built the first time it is opened from
 * the provider's agent file list. Files ending in .qaa or .qau become AgentCommandFileBO children
 * and all others become RuleFileBO. addAgentFile and removeAgentCommandFile keep the tree in step
 * with the provider list by refreshing. removeFiles confirms through AgentFileRemovalDialog, then
 * removes each file from the tree and from the provider list, and optionally deletes it from disk.
 * onCommand handles the folder's own commands and forwards the rest to ProviderBO. getSCTaskLists
 * rebuilds the task lists on each call and restores each list's expansion state by its position.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.viewer.SCImageLoader;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * <p>Business object that represents the "Agent Files" folder.</p>
 */
class AgentFileSetBO extends SQLAnyBaseContainer {

    /**
     * Column ids shared with the children's getDisplayName, which switches on the same values, so
     * the header ids and those checks must stay equal.
     */
    static final int COL_NAME = 1;
    static final int COL_LOCATION = 2;

    /**
     * The task lists last returned by getSCTaskLists; replaced on each call and cleared on
     * release.
     */
    private TaskList[] _taskLists = null;

    /**
     * Create a new instance of AgentFileSetBO.
     */
    AgentFileSetBO(ProviderBO parent) {
        super(Support.getString("AGENT_FILES_FLDR"), false, parent);

        // Declares the name and location columns with the ids the child items answer to.
        setHeadingInfo(new SQLAnyHeader[]{
                    SQLAnyHeader.getInstance(Support.getString("AGENTFILE_TABP_SORT_MENU_NAME"),
                    Support.getString("AGENTFILE_TABP_TBLH_ABRV_NAME"),
                    COL_NAME, -1),
                    SQLAnyHeader.getInstance(Support.getString("AGENTFILE_TABP_SORT_MENU_LOCATION"),
                    Support.getString("AGENTFILE_TABP_TBLH_ABRV_LOCATION"),
                    COL_LOCATION, -1)
                },
                new int[]{
                    COL_NAME,
                    COL_LOCATION
                },
                COL_NAME);

        // Each creation entry's command id is handled in onCommand, which calls the matching
        // QAPlugin method to create that kind of file.
        _creationMenu = new SQLAnyMenu();

        _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_AGENT_COMMAND_FILE, null,
                Support.getString("AGENT_COM_FILE_CREA_MENU"),
                Support.getString("AGENT_COM_FILE_CREA_MHNT")));

        _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_ULAGENT_COMMAND_FILE, null,
                Support.getString("ULAGENT_COM_FILE_CREA_MENU"),
                Support.getString("ULAGENT_COM_FILE_CREA_MHNT")));

        _creationMenu.addItem(new SQLAnyMenuItem(ProviderBO.NEW_RULE_FILE_CMD, null,
                Support.getString("AGENT_RULE_FILE_CREA_MENU"),
                Support.getString("AGENT_RULE_FILE_CREA_MHNT")));

    }

    /**
     * Overridden method to open this folder, populating it on first use.
     */
    public boolean open() {
        // Population errors are swallowed and true is still returned, so the folder opens even if
        // it could not be filled.
        if (!isOpened()) {
            try {
                populate();
            } catch (SQLAnyException e) {
            }
        }

        return true;
    }

    /**
     * Overridden method to populate the tree with the agent files within the
     * file set folder.
     */
    @Override
    public void populate() throws SQLAnyException {
        // The isOpened guard makes population happen once; a second call adds no duplicate
        // children.
        if (!isOpened()) {
            File[] agentFileList = Support.getProviderBO().getAgentCommandFileList();

            for (int i = 0; i < agentFileList.length; ++i) {
                SQLAnyBaseItem child = null;
                File file = agentFileList[i];
                // Lower-casing makes the extension check case-insensitive: "Agent.QAA" becomes a
                // command file item, while "rules.txt" becomes a rule file item.
                String lcFileName = file.getName().toLowerCase();

                // if the file is an agent command file
                if (lcFileName.endsWith(".qaa")
                        || lcFileName.endsWith(".qau")) {

                    child = new AgentCommandFileBO(this, file);
                } else {
                    child = new RuleFileBO(this, file);
                }

                addItem(child);
            }

            // The folder is marked opened only after every file in the list has been added as a
            // child.
            setOpened(true);
        }
    }

    /**
     * Overridden method to obtain a handle to the Central profile.
     */
    public SCProfile getSCProfile() {
        return Support.getProfile();
    }

    void addAgentFile(File agentFile) {
        // A file that is already a child causes no refresh and no change of selection.
        SQLAnyBaseItem child = getChildFromFile(agentFile);

        if (child == null) {
            //Refresh the list to include the new file returned
            refresh();

            // Looked up again after the refresh; if the file is still not a child, nothing is
            // selected.
            child = getChildFromFile(agentFile);

            if (child != null) {
                //Select the newly added agent file in the tree view.
                selectItem(child);
            }
        }
    }

    /*
     * Remove the input files from the agent files folder and set.
     */
    void removeFiles(JFrame parentFrame, Enumeration selectedItems) {
        // Only AgentCommandFileBO and RuleFileBO items contribute files, so other selected objects
        // are ignored, and with none of these types no dialog is shown.
        ArrayList<File> deleteList = new ArrayList<>();

        // collect the files of the selected agent files
        while (selectedItems.hasMoreElements()) {
            Object obj = selectedItems.nextElement();

            if (obj instanceof AgentCommandFileBO) {
                deleteList.add(((AgentCommandFileBO) obj).getFile());
            } else if (obj instanceof RuleFileBO) {
                deleteList.add(((RuleFileBO) obj).getFile());
            }
        }

        if (deleteList.size() > 0) {
            //The file list isn't empty so ask the user how they want to handle
            //this
            AgentFileRemovalDialog.Action action=
                    AgentFileRemovalDialog.open(parentFrame, deleteList);

            // Both REMOVE and REMOVE_AND_DELETE take the file off the tree and the provider list;
            // CANCEL leaves everything as it was.
            if (action != AgentFileRemovalDialog.Action.CANCEL) {
                //User selected Remove or remove and delete
                for (int i = 0; i < deleteList.size(); ++i) {
                    // For each file, in order: its tree item is removed if found, then it is
                    // removed from the provider list with false (AgentCommandFileBO passes true
                    // after a failed read), and only then is it deleted from disk when that was
                    // chosen.
                    File file = deleteList.get(i);
                    // remove file from the tree
                    SQLAnyBaseItem child = getChildFromFile(file);

                    if (child != null) {
                        child.remove();
                    }

                    // removing the file from the agent files folder
                    Support.getProviderBO().removeAgentFile(file, false);

                    if (action == AgentFileRemovalDialog.Action.REMOVE_AND_DELETE) {
                        // actually delete the file
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Refreshes only when the file is currently a child; a file not in the folder leaves the tree
     * as it is.
     */
    void removeAgentCommandFile(File removedFile) {
        SQLAnyBaseItem child = getChildFromFile(removedFile);

        if (child != null) {
            refresh();
        }
    }

    /**
     * Linear search of the children for the first one whose File equals the argument; returns null
     * if none matches. File.equals compares path names, so a relative and an absolute path to the
     * same file do not match.
     */
    private SQLAnyBaseItem getChildFromFile(File agentFile) {
        SQLAnyBaseItem result = null;

        Enumeration children = getItems();

        while (children.hasMoreElements()) {
            Object child = children.nextElement();
            AgentCommandFileBO bo;
            RuleFileBO ro;

            if (child instanceof AgentCommandFileBO) {
                bo = (AgentCommandFileBO) child;

                if (bo.getFile().equals(agentFile)) {
                    result = bo;
                    break;
                }

            } else if (child instanceof RuleFileBO) {
                ro = (RuleFileBO) child;

                if (ro.getFile().equals(agentFile)) {
                    result = ro;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Overridden method to return a context menu for this object.
     */
    public SCMenu getContextMenu(boolean forMenuBar,
            Enumeration csItems) {

        // The menu is built once and cached; its only entry sends EDIT_AGENT_FILE_CMD to
        // onCommand.
        if (_contextMenu == null) {
            _contextMenu = new SQLAnyMenu();

            _contextMenu.addItem(new SQLAnyMenuItem(ProviderBO.EDIT_AGENT_FILE_CMD, Support.ICON_OPEN,
                    Support.getString("AGENT_FILE_CTXT_MENU_OPEN"), null));
        }

        return _contextMenu;
    }

    /**
     * Overridden method to manage commands.
     */
    public void onCommand(JFrame parentFrame, int commandId,
            Enumeration selectedItems, int batchId) {
        switch (commandId) {
            case 210:
            case 211:
                //Intercept the collapse and expand all commands to track the
                //task list expansion states
                updateTaskListExpansionStates(commandId,
                        batchId);
                // These two ids end here and are not forwarded to the provider.
                break;
            case ProviderBO.EDIT_AGENT_FILE_CMD:
                Support.getQAPlugin().editAgentFile(parentFrame, null);
                break;
            case ProviderBO.NEW_AGENT_COMMAND_FILE:
                Support.getQAPlugin().newAgentCommandFile(parentFrame);
                break;
            case ProviderBO.NEW_RULE_FILE_CMD:
                Support.getQAPlugin().newRuleFile(parentFrame);
                break;
            case ProviderBO.NEW_ULAGENT_COMMAND_FILE:
                Support.getQAPlugin().newULAgentCommandFile(parentFrame);
                break;
            case ProviderBO.START_AGENT_CMD:
                // With a selection, an agent is started for each selected command file; with no
                // selection or an empty one, the command goes to the provider instead.
                if (selectedItems != null && selectedItems.hasMoreElements()) {
                    handleStartAgent(parentFrame, selectedItems);
                } else {
                    // nothing selected here, let the provider handle it
                    Support.getProviderBO().onCommand(parentFrame, commandId,
                            selectedItems, batchId);
                }
                break;
            case ProviderBO.REMOVE_AGENT_FILE_CMD:
                // An empty or null selection removes nothing and is not forwarded.
                if (selectedItems != null && selectedItems.hasMoreElements()) {
                    removeFiles(parentFrame, selectedItems);
                }
                break;
            // Any command not handled above goes to the provider with the same arguments.
            default:
                Support.getProviderBO().onCommand(parentFrame, commandId,
                        selectedItems, batchId);
        }
    }

    /**
     * Overridden method to provide the default panels for this object in
     * Central.
     */
    public Object[] getDetailsPanels(JFrame arg0) {
        // Built on the first call and cached, so every later call returns the same panel array.
        if (_detailsPanels == null) {
            _detailsPanels = new Object[]{Support.createDetailsListPanel(Support.getString("TABP_AGENT_FILES"))};
        }

        return _detailsPanels;
    }

    private void handleStartAgent(JFrame parentFrame,
            Enumeration selectedItems) {

        // Starts one agent per selected AgentCommandFileBO; RuleFileBO and other items are
        // skipped.
        while (selectedItems.hasMoreElements()) {
            Object item = selectedItems.nextElement();

            if (item instanceof AgentCommandFileBO) {
                Support.startQAAgent(((AgentCommandFileBO) item).getFile(),
                        parentFrame);
            }
        }
    }

    /**
     * Clean up the resources used by this object.
     */
    public void releaseResourecs() {
        // Entries are cleared before the array is dropped, then the base class releases its own
        // resources.
        if (_taskLists != null) {
            Arrays.fill(_taskLists, null);
            _taskLists = null;
        }

        super.releaseResources();
    }

    /**
     * Overridden method to provide the task lists that appear when this object
     * is selected in Central.
     */
    public SCTaskList[] getSCTaskLists() {
        // Entries of the previous array are cleared, because new TaskList objects are built on
        // every call and the old ones are no longer returned.
        if (_taskLists != null) {
            Arrays.fill(_taskLists, null);
        }

        //Agent Files Task List
        TaskList taskList = new TaskList(Support.getString("TSKL_AGENT_FILE"), new SCTaskItem[]{
                    new TaskItem(ProviderBO.EDIT_AGENT_FILE_CMD,
                    Support.getString("TASK_OPEN_AGENT_FILE"),
                    SQLAnyImageLoader.getImageIcon("qaagentcommandfile",
                    1001),
                    null),
                    new TaskItem(ProviderBO.VIEW_AGENT_LOG_FILE,
                    Support.getString("TASK_VIEW_AGENT_LOG_FILE"),
                    SQLAnyImageLoader.getImageIcon("qaagent",
                    1001),
                    null),
                    new TaskItem(ProviderBO.NEW_AGENT_COMMAND_FILE,
                    Support.getString("TASK_CREATE_AGENT_COM_FILE"),
                    SQLAnyImageLoader.getImageIcon("qaagentcommandfile",
                    1001),
                    null),
                    new TaskItem(ProviderBO.NEW_ULAGENT_COMMAND_FILE,
                    Support.getString("TASK_CREATE_ULAGENT_COM_FILE"),
                    SQLAnyImageLoader.getImageIcon("qaagentcommandfile",
                    1001),
                    null),
                    new TaskItem(ProviderBO.NEW_RULE_FILE_CMD,
                    Support.getString("TASK_CREATE_AGENT_RULE_FILE"),
                    SQLAnyImageLoader.getImageIcon("qaagentcommandfile",
                    1001),
                    null),
                    new TaskItem(ProviderBO.START_AGENT_CMD,
                    Support.getString("TASK_START_AGENT"),
                    SQLAnyImageLoader.getImageIcon("qaagent",
                    1001),
                    null),}, null, true);

        //Connected Store task lists
        ConnectedStoreTaskList csTaskList = ConnectedStoreTaskList.getConnectedStoreTaskList(null);

        //Other Tasks Task List
        TaskList otherTaskList = new TaskList(Support.getString("TSKL_OTHER"),
                new SCTaskItem[]{
                    new TaskItem(ProviderBO.WORK_WITH_CLIENTS_CMD,
                    Support.getString("TASK_WORK_WITH_CLIENT_MSG"),
                    SQLAnyImageLoader.getImageIcon("qaclientstore",
                    1001),
                    null),
                    new TaskItem(ProviderBO.WORK_WITH_SERVERS_CMD,
                    Support.getString("TASK_WORK_WITH_SERVER_MSG"),
                    SQLAnyImageLoader.getImageIcon("qaserverstore",
                    1001),
                    null),
                    new TaskItem(ProviderBO.HELP_ON_QANYWHERE_CMD,
                    Support.getString("TASK_HELP_ON_QA"),
                    SQLAnyImageLoader.getImageIcon("help16",
                    1006),
                    null),
                    new TaskItem(ProviderBO.HELP_FOR_AGENT_FILES_CMD,
                    Support.getString("TASK_HELP_ON_AGENT_FILES"),
                    SQLAnyImageLoader.getImageIcon("help16",
                    1006),
                    null),
                    new TaskItem(ProviderBO.BACK_TO_THE_TOP_CMD,
                    Support.getString("TASK_HOME"),
                    SCImageLoader.getImageIcon("scj16",
                    1006),
                    null)
                }, null, true);

        // Position matters because expansion state is looked up by index: with a connected-store
        // list the "other" list is at index 2, without it at index 1, so it reads a different
        // stored state in each case.
        if (csTaskList == null) {
            _taskLists = new TaskList[]{taskList, otherTaskList};
        } else {
            _taskLists = new TaskList[]{
                taskList, csTaskList, otherTaskList};
        }

        //Set expansion state
        for (int i = 0; i < _taskLists.length; ++i) {
            // Each list starts expanded or collapsed according to the state stored for its index.
            _taskLists[i].setInitiallyExpanded(getTaskListExpansionState(i));
        }

        return _taskLists;
    }

    /**
     * Overridden method to provide the image for this object in Central.
     */
    public Icon getImage(boolean open) {
        // The folder uses the same icon as its agent command file children.
        return SQLAnyImageLoader.getImageIcon("qaagentcommandfile",
                1001);

    }
}
