/*
 * Stand-in for the console host's dialog support: renders a dialog controller's pages, as tabs
 * with OK, Cancel, Apply and Help (a properties dialog), or as a wizard with Back, Next, Finish,
 * Cancel and Help.
 */
package com.sybase.central;

import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class SCDialogSupport
{
    /** Standard buttons. */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int APPLY = 4;
    public static final int HELP = 8;
    /** Proceed buttons of a wizard page. */
    public static final int NEXT = 0x20;
    public static final int FINISH = 0x40;
    public static final int BACK = 0x1000000;

    private final JDialog _dialog;
    private SCDialogController _controller;
    private SCPageController[] _pages;
    private boolean _wizard;
    private boolean _standardButtons = true;
    private boolean _helpButton = true;
    private int _enabledStandardButtons = OK | CANCEL | APPLY | HELP;
    private final Map<Integer, JButton> _buttons = new LinkedHashMap<Integer, JButton>();
    private JTabbedPane _tabs;
    private JPanel _cards;
    private JLabel _header;
    private int _current;
    private final Deque<Integer> _history = new ArrayDeque<Integer>();
    private boolean _accepted;
    private boolean _closed;

    public SCDialogSupport(Window owner)
    {
        _dialog = new JDialog(owner);
        _dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        _dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                close(false, true);
            }
        });
    }

    public void setDialogController(SCDialogController controller)
    {
        _controller = controller;
    }

    public void setTitle(String title)
    {
        _dialog.setTitle(title);
    }

    public void setResizable(boolean resizable)
    {
        _dialog.setResizable(resizable);
    }

    public void setModal(boolean modal)
    {
        _dialog.setModal(modal);
    }

    public void setStandardButtons(boolean standardButtons)
    {
        _standardButtons = standardButtons;
    }

    public void setHelpButton(boolean helpButton)
    {
        _helpButton = helpButton;
    }

    public JDialog getJDialog()
    {
        return _dialog;
    }

    /** OK, CANCEL, APPLY or HELP (BACK, NEXT, FINISH in a wizard); null if the dialog has none. */
    public JButton getStandardButtonById(int id)
    {
        return _buttons.get(id);
    }

    public void setEnabledStandardButtons(int mask)
    {
        _enabledStandardButtons = mask;
        updateButtons();
    }

    /** Closes the dialog from the controller, which then releases its own resources. */
    public void closeDialog(boolean accept)
    {
        close(accept, false);
    }

    /**
     * Shows the dialog; while it is modal, blocks until it is closed. True if it was closed by OK
     * or Finish.
     */
    public boolean render()
    {
        _pages = _controller.getPageControllers();
        _wizard = _controller instanceof SQLAnyBaseWizardDialogController;
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (_wizard) {
            _header = new JLabel();
            _header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            _header.setHorizontalTextPosition(JLabel.LEADING);
            _dialog.add(_header, BorderLayout.NORTH);
            _cards = new JPanel(new CardLayout());
            for (int i = 0; i < _pages.length; i++) {
                _cards.add(_pages[i].getJPanel(), String.valueOf(i));
            }
            _dialog.add(_cards, BorderLayout.CENTER);
            addButton(buttons, BACK, "BACK");
            addButton(buttons, NEXT, "NEXT");
            addButton(buttons, FINISH, "FINISH");
        } else {
            _tabs = new JTabbedPane();
            for (SCPageController page : _pages) {
                _tabs.addTab(page.getTitle(), page.getJPanel());
            }
            _tabs.addChangeListener(e -> {
                if (!_closed && _tabs.getSelectedIndex() >= 0) {
                    _current = _tabs.getSelectedIndex();
                    _pages[_current].onSetActive();
                }
            });
            _dialog.add(_tabs, BorderLayout.CENTER);
            addButton(buttons, OK, "OK");
        }
        addButton(buttons, CANCEL, "CANCEL");
        if (!_wizard) {
            addButton(buttons, APPLY, "APPLY");
        }
        if (_helpButton) {
            addButton(buttons, HELP, "HELP");
        }
        if (_standardButtons || _wizard) {
            _dialog.add(buttons, BorderLayout.SOUTH);
            _dialog.getRootPane().setDefaultButton(_buttons.get(_wizard ? NEXT : OK));
        }
        showPage(0);
        _dialog.pack();
        _dialog.setLocationRelativeTo(_dialog.getOwner());
        _dialog.setVisible(true);
        return _accepted;
    }

    /** Sets the buttons from the standard button mask, the pages' modified state or the wizard page's proceed buttons. */
    public void updateButtons()
    {
        for (Map.Entry<Integer, JButton> e : _buttons.entrySet()) {
            int id = e.getKey();
            boolean enabled;
            if (_wizard) {
                SQLAnyBaseWizardPageController page = (SQLAnyBaseWizardPageController) _pages[_current];
                boolean proceed = (page.getProceedButtonMask() & id) != 0;
                enabled = id == BACK ? proceed && !_history.isEmpty()
                    : id == NEXT || id == FINISH ? proceed && page.isProceedButtonsEnabled() : true;
            } else {
                enabled = (_enabledStandardButtons & id) != 0 && (id != APPLY || isModified());
            }
            e.getValue().setEnabled(enabled);
        }
    }

    private boolean isModified()
    {
        for (SCPageController page : _pages) {
            if (page instanceof SQLAnyBasePropertiesPageController
                    && ((SQLAnyBasePropertiesPageController) page).isPageModified()) {
                return true;
            }
        }
        return false;
    }

    private void addButton(JPanel panel, final int id, String textKey)
    {
        JButton button = new JButton(SQLAnySupport.getString(textKey));
        button.addActionListener(e -> onButton(id));
        _buttons.put(id, button);
        panel.add(button);
    }

    private void onButton(int id)
    {
        switch (id) {
            case OK:
                if (commit()) {
                    close(true, true);
                }
                break;
            case APPLY:
                if (commit()) {
                    updateButtons();
                }
                break;
            case CANCEL:
                close(false, true);
                break;
            case HELP:
                _pages[_current].showHelp(true);
                break;
            case BACK:
                showPage(_history.pop());
                break;
            case NEXT:
                int next = ((SQLAnyBaseWizardPageController) _pages[_current]).onWizardNext();
                int target = next == 0 ? _current + 1 : next - 1;
                if (next >= 0 && target < _pages.length) {
                    _history.push(_current);
                    showPage(target);
                }
                break;
            case FINISH:
                if (finish()) {
                    close(true, true);
                }
                break;
        }
    }

    /** OK or Apply: each page's onOk and verify, then deploy. */
    private boolean commit()
    {
        for (int i = 0; i < _pages.length; i++) {
            if (!_pages[i].onOk() || !_pages[i].verify()) {
                showPage(i);
                return false;
            }
        }
        return deploy();
    }

    /** Finish: every page's verify, in order, then deploy. */
    private boolean finish()
    {
        for (int i = 0; i < _pages.length; i++) {
            if (!_pages[i].verify()) {
                if (i != _current) {
                    _history.push(_current);
                    showPage(i);
                }
                return false;
            }
        }
        return deploy();
    }

    /** Each page's deploy, then the controller's. */
    private boolean deploy()
    {
        for (SCPageController page : _pages) {
            if (!page.deploy()) {
                return false;
            }
        }
        return _controller.deploy();
    }

    private void showPage(int index)
    {
        _current = index;
        if (_wizard) {
            ((CardLayout) _cards.getLayout()).show(_cards, String.valueOf(index));
            SQLAnyBaseWizardPageController page = (SQLAnyBaseWizardPageController) _pages[index];
            page.onSetActive();
            _header.setText("<html><b>" + page.getTitle() + "</b><br>" + page.getPageDescription() + "</html>");
            _header.setIcon(page.getIcon());
        } else if (_tabs.getSelectedIndex() != index) {
            _tabs.setSelectedIndex(index);
        } else {
            _pages[index].onSetActive();
        }
        updateButtons();
    }

    private void close(boolean accept, boolean release)
    {
        if (_closed) {
            return;
        }
        _closed = true;
        _accepted = accept;
        _dialog.dispose();
        if (release) {
            _controller.releaseResources();
        }
    }
}
