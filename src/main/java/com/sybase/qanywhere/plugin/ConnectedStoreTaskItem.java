/*
 * Extends TaskItem with the DatabaseBO it stands for, passing the command id, text, icon and HTML
 * tool tip unchanged to the superclass.
 */
package com.sybase.qanywhere.plugin;

import javax.swing.Icon;

/**
 * A task that selects one connected store; its tool tip describes the store.
 */
class ConnectedStoreTaskItem extends TaskItem {

    private DatabaseBO _databaseBO;

    ConnectedStoreTaskItem(DatabaseBO databaseBO, int commandId, String text, Icon icon, String htmlToolTip) {
        super(commandId, text, icon, htmlToolTip);
        _databaseBO = databaseBO;
    }

    DatabaseBO getDatabaseBO() {
        return _databaseBO;
    }
}
