package com.brivemex.sdk.ble.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * HandlerThread wrapper for performing message passing between threads.
 */
public class ThreadedHandler extends HandlerThread {

	/**
	 * Handler.
	 */
	private Handler handler;

	/**
	 * Handler instances.
	 */
	private static int instances = 0;

	/**
	 * Constructor.
	 * <p>
	 * Starts the looper.
	 *
	 * @param name name of the handler thread
	 */
	public ThreadedHandler(String name) {
		super(name);
		prepare();
		synchronized (ThreadedHandler.class) {
			instances++;
		}
	}

	/**
	 * Send a Runnable to be executed on the os handler thread.
	 *
	 * @param runnable runnable to execute
	 */
	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * Post-invoked.
	 * <p>
	 * Used only for monitoring.
	 *
	 * @throws Throwable
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		synchronized (ThreadedHandler.class) {
			// The logged count is the value before this instance is subtracted.
			Log.G.debug("ThreadedHandler " + getName() + " freed. Still around: " + instances-- + ".");
		}
	}

	/**
	 * Start the handler handler thread.
	 */
	private void prepare() {
		start();
		// getLooper blocks until the started thread has its looper, so handler is set before the
		// constructor returns and post can be used at once.
		handler = new Handler(getLooper());
	}
}
