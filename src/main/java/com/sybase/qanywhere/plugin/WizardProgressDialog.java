/*
 * Shows a document-modal dialog that starts a SwingWorker and fills a read-only log through the
 * MessageLogger methods, which queue each append onto the event dispatch thread. Call open after
 * construction. The OK button stays disabled and the window close box does nothing until
 * enableOKButton is called; after that, OK or closing the window hides the dialog. When Cancel is
 * allowed, both the Cancel button and Escape go through handleCancel, which a subclass may
 * override to keep the dialog open. windowClosed detaches listeners and the escape bindings, then
 * disposes the dialog.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.asa.common.MessageLogger;
import com.sybase.util.ClipboardManager;
import com.sybase.util.DialogUtils;
import com.sybase.util.SwingWorker;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/******************************************************************************
**
** A modal dialog displaying progress information for an actiom performed
** by a SwingWorker.
**
*******************************************************************************
*/

class WizardProgressDialog extends JDialog implements MessageLogger, ActionListener, WindowListener 
{
	/**
	 * Action command sent by the registered Escape keystroke; actionPerformed matches on it
	 * because the event source is then the root pane, not a button.
	 */
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";	

	/**************************************************************************
	**  CONSTRUCTOR
	*/	

	WizardProgressDialog(
				Dialog parent, 
				String title,
				boolean allowCancel)
	{
		// Document modality blocks input only to the parent's window hierarchy while this dialog
		// is visible.
		super(parent, ModalityType.DOCUMENT_MODAL);

		createUI(parent, title, allowCancel);
	}

	WizardProgressDialog(
				Frame parent, 
				String title, 
				boolean allowCancel)
	{
		super(parent, ModalityType.DOCUMENT_MODAL);

		createUI(parent, title, allowCancel);
	}


	/**************************************************************************
	**  open
	**
	**	Opens the dialog.
	**	
	**	The worker is started in this method, then the dialog is made visible.
	**
	*/

	void open(SwingWorker worker)
	{
		// The worker must start first because setVisible(true) on a modal dialog blocks until the
		// dialog is hidden.
		worker.start();
		setVisible(true);	
	}


	/**************************************************************************
	**  createUI
	*/

	private void createUI(Window parent, String title, boolean allowCancel)
	{
        setTitle(title);
         
        // Closing is ignored while work runs; enableOKButton switches this to HIDE_ON_CLOSE.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
		JPanel pane = new JPanel(new GridBagLayout());
		pane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		SybLabel label1 = new SybLabel(Support.getString("WIZ_PROC_DLG_STATUS_LABC"));
		// 15 rows by 80 columns sets the log's preferred size, which pack uses to size the dialog.
		_log = new SybTextArea(15, 80);
		label1.setLabelFor(_log);
		
		// Without wrapping, long lines scroll horizontally inside the scroll pane.
		_log.setLineWrap(false);
		_log.setEditable(false);
		JScrollPane scroll = new JScrollPane(_log);

		_ok = new SybButton(Support.getString("CLIENT_STORE_WIZ_CREATE_PROGRESS_OK_BUTTON"));
		_ok.setEnabled(false);
		_ok.addActionListener(this);
        // As the default button, Enter presses OK, but only once it is enabled.
        getRootPane().setDefaultButton(_ok);

        if (allowCancel)
        {
			_cancel = new SybButton(Support.getString("WIZ_PROC_DLG_CANCEL_BTTN"));
			_cancel.setEnabled(true);
			_cancel.addActionListener(this);
        }

		_copy = new SybButton(Support.getString("WIZ_PROC_DLG_COPY_BTTN"));
		_copy.addActionListener(this);
		
		// Width matching pairs OK with Cancel when Cancel exists, otherwise OK with Copy.
		if (allowCancel)
		{
			DialogUtils.makeComponentsSameWidth
			(
				new JComponent[] {_ok, _cancel}
			);
		}
		else
		{
			DialogUtils.makeComponentsSameWidth
			(
				new JComponent[] {_ok, _copy}
			);
		}

		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		c.weightx = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		// c is reused for every row, so this 5-pixel bottom gap applies to all three rows.
		c.insets.bottom = 5;
		pane.add(label1, c);
		
		c.gridy++;
		c.weightx = 1.0;
		// Giving the log row all vertical weight lets it absorb extra height; the button row
		// resets weighty to 0 below.
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		pane.add(scroll, c);

		c.gridy++;
		
		JPanel bpanel = new JPanel();
		bpanel.setLayout(new BoxLayout(bpanel, BoxLayout.X_AXIS));
		// Glue on both sides centres the buttons in the row.
		bpanel.add(Box.createHorizontalGlue());
		bpanel.add(_copy);
		bpanel.add(Box.createHorizontalStrut(5));
		bpanel.add(_ok);

		if (allowCancel)
		{
			bpanel.add(Box.createHorizontalStrut(5));
			bpanel.add(_cancel);
		}
		
		bpanel.add(Box.createHorizontalGlue());

		c.weightx = 1.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		pane.add(bpanel, c);

		if (allowCancel)
		{
			//
			// Add key stroke handler to catch user pressing ESCAPE key and implement it the same as clicking Cancel button.
			getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
				                               KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
				                               JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}

		getContentPane().add(pane);
		// pack runs before positioning so setLocationRelativeTo centres the final size.
		pack();
		setResizable(false);
		setLocationRelativeTo(parent);
	}
	
	/**************************************************************************
	**  enableOKButton
	**
	**	This method allows us to enable the OK button, signalling to the user
	**	that the long-running operation is complete (whether or not it was successful).
	*/
	
	void enableOKButton()
	{
		_ok.setEnabled(true);
		// Puts a hiding action under the "escape" key in the root pane's action map once the work
		// is done.
		getRootPane().getActionMap().put("escape", new AbstractAction()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				setVisible(false);
			}
		});
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	}


	/**************************************************************************
	**	MessageLogger
	**/

	public void log(String msg)
	{
		// Indents detail lines under headers: log("x") appends "    x" plus a newline.
		logHeader("    " + msg);
	}
	
	public void logHeader(final String msg)
	{
		// invokeLater lets worker threads call this while the text area is touched only on the
		// event dispatch thread, and appends stay in call order.
		SwingUtilities.invokeLater(new Runnable ()
		{
			public void run()
			{
				_log.append(msg);
				_log.append("\n");
			}
		});
	}
	

	/**************************************************************************
	**	ActionListener
	**
	**	Invoked from the UI. 
	**/

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// OK can only fire after enableOKButton has enabled it.
		if (src == _ok)
		{
			setVisible(false);
		}
		else
		{
			// The null check guards events that carry no action command; when allowCancel is
			// false, _cancel is null and never equals a real source.
			if (src == _cancel || (e.getActionCommand() != null && e.getActionCommand().equals(ESCAPE_KEY_COMMAND)))
			{
				//
				// The action command check detects the ESCAPE key being pressed.
				if (handleCancel())
				{
					setVisible(false);
				}
			}
			else
			{			
				if (src == _copy)
				{
					//
					// Get the text and write it to the clipboard.
					//
					String text = _log.getText();
					// Normalises line endings before copying, e.g. "a\r\nb" becomes "a\nb".
					text = text.replaceAll("\r\n", "\n");
					
					StringSelection textSelection = new StringSelection(text);
					// Passing null as owner means no notice is sent when the clipboard contents
					// are later replaced.
					ClipboardManager.setContents(Toolkit.getDefaultToolkit().getSystemClipboard(),
					                             textSelection, null);
				}
			}
		}
	}
	
	/**************************************************************************
	**	handleCancel
	**/
	protected boolean handleCancel()
	{
		// By default every cancel request hides the dialog; an override returns false to keep it
		// open.
		return true;
	}
	
	
	/**************************************************************************
	**	Unused WindowListener methods
	**/

	public void windowOpened     (WindowEvent we) {};
	public void windowClosing    (WindowEvent we) {};
	public void windowIconified  (WindowEvent we) {};
	public void windowDeiconified(WindowEvent we) {};
	public void windowActivated  (WindowEvent we) {};
	public void windowDeactivated(WindowEvent we) {};


	/**************************************************************************
	**	WindowListener
	**/

	public void windowClosed    (WindowEvent we)
	{
		// Runs once the dialog has been disposed and releases this object's registrations before
		// disposing again.
		removeWindowListener(this);
		_ok.removeActionListener(this);
		_copy.removeActionListener(this);

		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false));
		getRootPane().getActionMap().remove("escape");

        dispose();
	}


	/**************************************************************************
	**  DATA MEMBERS
	*/

	protected SybTextArea _log;

	private SybButton 
			_ok,
			_cancel,
			_copy;
}
