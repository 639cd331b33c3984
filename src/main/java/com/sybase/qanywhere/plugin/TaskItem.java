/*
 * Holds the four values of one task entry, fixed at construction, and returns them through the
 * SCTaskItem getters; it has no behaviour of its own.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.central.SCTaskItem;

import javax.swing.Icon;

/**
 * One entry of a task list. Choosing it sends its command id to the onCommand of the node that
 * supplied the list.
 */
class TaskItem implements SCTaskItem {

    /**
     * The value that onCommand receives; it must match a command the supplying node handles,
     * because the item itself does not check it.
     */
    private int _commandId;
    private String _text;
    private Icon _icon;
    private String _toolTipText;

    /**
     * @param commandId the command sent when the task is chosen
     * @param text the text of the task
     * @param icon the icon shown beside the text
     * @param toolTipText the tool tip, plain or HTML; null for none
     */
    TaskItem(int commandId, String text, Icon icon, String toolTipText) {
        _commandId = commandId;
        _text = text;
        _icon = icon;
        _toolTipText = toolTipText;
    }

    public int getCommandId() {
        return _commandId;
    }

    public String getText() {
        return _text;
    }

    public Icon getIcon() {
        return _icon;
    }

    public String getToolTipText() {
        return _toolTipText;
    }
}
