/*
 * Edits a set of string properties in a name/value table, acting as the client that feeds and
 * answers a TableWithEditingButtonsPanel. The panel works on its own copy of the Properties passed
 * in, and getProperties hands back another copy, so callers see edits only when they ask for them.
 * getTableData rebuilds the rows from that copy, sorted by name. handleNew, handleEdit and
 * handleDelete change the copy through a ValueEditorDialog or the selected row, record changes in
 * isChanged, refresh the table, and mark the owning page controller as modified when one is
 * present.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

class PropertyEditorPanel
    extends JPanel
    implements TableWithEditingButtonsPanel.Client
{
    private SQLAnyBasePropertiesPageController _pageController = null;
    private TableWithEditingButtonsPanel _twebPanel = null;
    private Properties _properties = null;
    private boolean _isChanged = false;


    /**
     * pageController may be null; each handler checks it before calling setModified.
     */
    PropertyEditorPanel(
        SQLAnyBasePropertiesPageController pageController,
	Properties properties)
    {
	super(new GridBagLayout());
        _pageController = pageController;

        // Copying keeps edits off the caller's Properties object.
        _properties = new Properties();
        _properties.putAll(properties);
        _isChanged = false;

        _twebPanel = new TableWithEditingButtonsPanel(this);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0D;
        c.weighty = 1.0D;
        c.fill = GridBagConstraints.BOTH;
        // The single child fills the whole panel in both directions and takes all extra space.
        add(_twebPanel, c);
    }

    boolean isChanged()
    {
        return _isChanged;
    }

    Properties getProperties()
    {
	// Returns a fresh copy, so the caller can change it without affecting the table's data.
	Properties value = new Properties();
        value.putAll(_properties);
	return value;
    }

    void releaseResources()
    {
        // Releases the child table panel before dropping the references and removing it from this
        // container.
        _properties = null;
	if (_twebPanel != null) {
            _twebPanel.releaseResources();
            _twebPanel = null;
	}

	_pageController = null;
	removeAll();
    }

    public String getTableLabelText() 
    {
        return null;
    }
    
    public Object[][] getTableData()
    {
        // Keys are collected into an array of exactly size() entries and sorted in String's
        // natural, case-sensitive order; for example "Zeta" comes before "alpha", because
        // upper-case letters sort first.
        String[] names = new String[_properties.size()];
        Enumeration e = _properties.keys();
        int i = 0;
        while (e.hasMoreElements()) {
            names[i++] = e.nextElement().toString();
        }
        Arrays.sort(names);

        // Each row holds name then value; values whose names Support.isPasswordProperty flags are
        // wrapped in PasswordValue, so the table can tell them apart from plain text.
        Object[][] data = new Object[_properties.size()][2];
        for (i = 0; i < names.length; i++) {
            data[i][0] = names[i];
            String value = _properties.getProperty(names[i]);
            if (Support.isPasswordProperty(names[i])) {
                data[i][1] = new TableWithEditingButtonsPanel.PasswordValue(value);
            } else {
                data[i][1] = value;
            }
        }

	return data;
    }

    public Object[] getTableColumnNames()
    {
	Object[] names = { 
            Support.getString("LABL_NAME"),
            Support.getString("LABL_VALUE")
	};

	return names;
    }

    public void handleNew()
    {
        JDialog parent = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, this);
        ValueEditorDialog valueEditorDialog = 
            new ValueEditorDialog(parent, Support.getString("PROP_EDIT_PANEL_ADD_LABL"));
        
        // rejects an empty property name
        ValueEditorDialog.Validator validator = new ValueEditorDialog.Validator() {
                public int validateValueEditorDialogContents(ValueEditorDialog dlg, String[] values)
                {
                    int ret = 0;
                    
                    // values[0] holds the name field, the first of the two fields passed to create
                    // below.
                    if (values[0].length() == 0) {
                        ret = 1;
                        Support.getViewerSupport().messageBoxString(dlg, 
                            Support.getString("ERRM_PROP_NAME_EMPTY"),
                            0);
                    }
                    
                    return ret;
                }
            };
        
        // The name is a single-line field and the value a multi-line one; the validator checks the
        // entered values.
        boolean canEdit = valueEditorDialog.create(null,
            new String[] {
                Support.getString("PROP_EDIT_PANEL_NAME_LABC"),
                Support.getString("PROP_EDIT_PANEL_VALUE_LABC"),
            },
            null,
            new ValueEditorDialog.FieldType[] {
                ValueEditorDialog.FieldType.SINGLE_LINE, 
                ValueEditorDialog.FieldType.MULTI_LINE 
            },
            validator);
        
        if (canEdit) {
            String name = valueEditorDialog.getNewValue(0);
            String value = valueEditorDialog.getNewValue(1);

            // setProperty replaces the value when the name already exists, so adding an existing
            // name overwrites it rather than creating a second row.
            _properties.setProperty(name, value);
            _isChanged = true;

            _twebPanel.refresh();

            if (_pageController != null) {
                _pageController.setModified(true);
            }
        }
    }

    public void handleEdit()
    {
        int viewIndex = _twebPanel.getSelectedRow();
	// The selected view row is converted to a model index, because the displayed order can differ
	// from the model's row order.
	int modelIndex = _twebPanel.convertRowIndexToModel(viewIndex);
	DefaultTableModel model = _twebPanel.getTableModel();
        
	String name = (String)model.getValueAt(modelIndex, 0);
	// The value is read from _properties rather than from the table cell, so password entries come
	// back as plain strings, not PasswordValue wrappers.
	String value = _properties.getProperty(name);
        
        JDialog parent = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, this);
        ValueEditorDialog valueEditorDialog = 
            new ValueEditorDialog(parent, Support.getString("PROP_EDIT_PANEL_EDIT_LABL"));

        // The name field is read-only, so only the value can change and the key stays the same.
        boolean canEdit = valueEditorDialog.create(null,
            new String[] {
                Support.getString("LABC_PROPERTY"),
                Support.getString("PROP_EDIT_PANEL_VALUE_LABC"),
            },
            new String[] { name, value },
            new ValueEditorDialog.FieldType[] {
                ValueEditorDialog.FieldType.READ_ONLY, 
                ValueEditorDialog.FieldType.MULTI_LINE 
            }
            );
        
        if (canEdit) {
            String newValue = valueEditorDialog.getNewValue(1);

            // The value is stored and the table refreshed only when the new value differs from the
            // old one.
            if (!value.equals(newValue)) {
                _properties.setProperty(name, newValue);
                _isChanged = true;

                _twebPanel.refresh();
            }

            if (_pageController != null) {
                _pageController.setModified(true);
            }
        }
        
        valueEditorDialog.releaseResources();
    }

    public void handleDelete()
    {
        int viewIndex = _twebPanel.getSelectedRow();
	int modelIndex = _twebPanel.convertRowIndexToModel(viewIndex);
	DefaultTableModel model = _twebPanel.getTableModel();
        
        String name = (String)model.getValueAt(modelIndex, 0);

        // Removal goes by the name taken from the model row, so the correct entry is deleted
        // whatever the display order.
        _properties.remove(name);
        _isChanged = true;

        _twebPanel.refresh();

        // After removal size() is one smaller, so equality means the last row was deleted: with
        // rows 0 to 2, deleting row 2 leaves size 2 and row 1 is selected; deleting the only row
        // gives -1, and no selection is set.
        if (modelIndex == _properties.size()) {
            // the last one of the list was deleted, move the selection one up
            modelIndex--;
        }

        if (modelIndex >= 0) {
            // the selection makes still sense
            _twebPanel.setSelectedRow(modelIndex);
        }

        if (_pageController != null) {
            _pageController.setModified(true);
        }
    }

}
