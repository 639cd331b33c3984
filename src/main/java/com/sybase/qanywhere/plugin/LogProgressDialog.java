package com.sybase.qanywhere.plugin;

import com.sybase.util.SybLabel;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Delegate to show progress while logs are being exported.
 * 
 */
@SuppressWarnings("serial")
class LogProgressDialog extends JDialog
{
    // ----------
    // attributes
    // ----------
    Thread _thread;

    WindowListener _windowListener;
    JProgressBar _progressBar;

    // ------------
    // constructors
    // ------------

    /**
     * Construct a <code>LogProgressDialog</code> instance.
     * 
     * @param parent owning dialog
     * @param title title
     * @param runnable <code>Runnable</code> instance
     */
    LogProgressDialog(JDialog parent, String title, Runnable runnable)
    {
        // DOCUMENT_MODAL blocks input to the parent's document while shown, and setVisible(true)
        // does not return until the dialog is hidden again.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);

        _thread = new Thread(runnable, "Log Progress");

        setTitle(Support.getString("LOG_VIEWER_DLG_PRO_WINT"));

        // listen for when the window opens
        _windowListener = new WindowAdapter()
            {
                // The worker starts only once the window is open. If it finished first,
                // setProgress(100) would hide a dialog that was never shown, and the later modal
                // setVisible(true) would then wait with nothing left to close it.
                @Override
                public void windowOpened(WindowEvent e)
                {
                    // start worker thread and remove this window listener
                    _thread.start();
                    // Dropping the listener ensures the thread is started once only; a second
                    // Thread.start() would throw IllegalThreadStateException if the window opened
                    // again.
                    removeWindowListener(_windowListener);
                    _windowListener = null;
                }
            };
        addWindowListener(_windowListener);
        createUI(parent, title);
    }

    // ------------------
    // additional methods
    // ------------------

    /**
     * Create and layout the UI.
     * 
     * @param parent owning window
     * @param title title
     */
    void createUI(Window parent, String title)
    {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        setTitle(Support.getString("LOG_VIEWER_DLG_EXP_WINT"));

        // add title
        panel.add(new SybLabel(title));

        // add progress bar
        _progressBar = new JProgressBar(0, 100);
        // The 0..100 range makes the bar value a percent.
        _progressBar.setValue(0);
        _progressBar.setStringPainted(true); // enable percent text
        panel.add(_progressBar);

        getContentPane().add(panel);
        pack();
        setResizable(false);
        setLocationRelativeTo(parent);
    }

    /**
     * Update the percent value in the dialog.
     * 
     * @param percent percent value
     */
    void setProgress(int percent)
    {
        _progressBar.setValue(percent);
        // Only exactly 100 hides the dialog, so the worker must finish by reporting 100.
        if (percent == 100)
        {
            // hide dialog
            setVisible(false);
        }
    }
}
