/* Stand-in for the tools' worker: construct() on its own thread, then finished() on the event thread. */
package com.sybase.util;

import javax.swing.SwingUtilities;

public abstract class SwingWorker
{
    public abstract Object construct();

    public void finished()
    {
    }

    public void start()
    {
        new Thread(() -> {
            try {
                construct();
            }
            finally {
                SwingUtilities.invokeLater(this::finished);
            }
        }).start();
    }
}
