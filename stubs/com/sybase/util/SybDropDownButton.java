/* Stand-in for the tools' drop-down button: a JButton that shows its items in a pop-up menu (a null item is a separator). */
package com.sybase.util;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SybDropDownButton extends JButton
{
    private final Object[] _items;
    private final List<DropDownButtonListener> _listeners = new ArrayList<DropDownButtonListener>();

    public SybDropDownButton(String text, Object[] items)
    {
        super(Mnemonics.strip(text) + " \u25BE");
        setMnemonic(Mnemonics.of(text));
        _items = items;
    }

    public Object getItem(int index)
    {
        return _items[index];
    }

    public void addDropDownButtonListener(DropDownButtonListener l)
    {
        _listeners.add(l);
    }

    public void removeDropDownButtonListener(DropDownButtonListener l)
    {
        _listeners.remove(l);
    }

    public void showDropDown()
    {
        for (DropDownButtonListener l : new ArrayList<DropDownButtonListener>(_listeners)) {
            l.dropDownOpening(new DropDownButtonEvent(this, -1));
        }
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < _items.length; i++) {
            if (_items[i] == null) {
                menu.addSeparator();
                continue;
            }
            final int index = i;
            JMenuItem item = menu.add(_items[i].toString());
            item.addActionListener(e -> {
                for (DropDownButtonListener l : new ArrayList<DropDownButtonListener>(_listeners)) {
                    l.dropDownItemClicked(new DropDownButtonEvent(this, index));
                }
            });
        }
        menu.show(this, 0, getHeight());
    }
}
