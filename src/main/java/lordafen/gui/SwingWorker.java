package lordafen.gui;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own and then finished() on the event dispatch thread.
 * interrupt() interrupts that thread; the work sees it through Thread.interrupted().
 */
public abstract class SwingWorker {
	private Thread thread;

	public SwingWorker() {
		thread = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		});
	}

	/** The work, off the event dispatch thread. */
	public abstract Object construct();

	/** Called on the event dispatch thread once construct() has returned. */
	public void finished() {
	}

	public void start() {
		thread.start();
	}

	public void interrupt() {
		thread.interrupt();
	}
}
