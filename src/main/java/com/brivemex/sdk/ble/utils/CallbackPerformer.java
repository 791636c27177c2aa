package com.brivemex.sdk.ble.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Represents an object that is capable of "dispatching" (or "performing") a list of callbacks on a
 * given object, following the observer design pattern. The dispatch, for example, might occur
 * synchronously or asynchronously.
 *
 * @param <I> The type of the listener to be notified.
 */
public abstract class CallbackPerformer<I> {

	/**
	 * The {@link ExecutorService} used for running listeners calls.
	 */
	private static ExecutorService executorService = Executors.newSingleThreadExecutor();

	/**
	 * Dispatch the desired callback to all listeners.
	 *
	 * @param listeners the list of listeners to be notified of this event.
	 */
	public void perform(final List<I> listeners) {
		if (listeners == null) {
			return;
		}
		// Create a copy to avoid concurrent mutation issues
		List<I> listenersCopy = new LinkedList<>(listeners);
		// The copy is taken when the task runs, not when it is queued, so list changes made before
		// then are still seen. Null entries are skipped.
		for (I listener : listenersCopy) {
			if (listener != null) {
				// Dispatch the callback to the current listener
				callback(listener);
			}
		}
	}

	/**
	 * Single-listener variant used by the queued overloads; a null listener is ignored.
	 */
	private void perform(final I listener) {
		if (listener == null) {
			return;
		}

		// Dispatch the callback to the current listener
		callback(listener);
	}


	public synchronized void performOnExecutorService(final List<I> listeners) {
		// The executor is one static single thread shared by every performer, so callbacks from
		// all instances run one at a time in submission order.
		executorService.execute(new Runnable() {
			@Override public void run() {
				perform(listeners);
			}
		});
	}

	public synchronized void performOnExecutorService(final I listener) {
		executorService.execute(new Runnable() {
			@Override public void run() {
				perform(listener);
			}
		});
	}

	public synchronized void performOnThreadHandler(ThreadedHandler threadedHandler, final List<I> listeners) {
		// A null handler drops the dispatch silently.
		if (threadedHandler == null) {
			return;
		}
		threadedHandler.post(new Runnable() {
			@Override public void run() {
				perform(listeners);
			}
		});
	}

	public synchronized void performOnThreadHandler(ThreadedHandler threadedHandler, final I listener) {
		threadedHandler.post(new Runnable() {
			@Override public void run() {
				perform(listener);
			}
		});
	}

	/**
	 * Override this to to the real listener notification for the given listener.
	 *
	 * @param listener the listener to notify.
	 */
	protected abstract void callback(I listener);
}
