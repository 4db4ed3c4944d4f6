/*
 * Passes cancellation of a finished task on to a listener. onComplete acts only for a canceled
 * task with a listener set. It then posts a CancelNotifier to the executor, which calls the
 * listener under the shared lock.
 */
package app.task;

import java.util.concurrent.Executor;

final class CancellationDispatcher implements TaskDispatcher {
	private final Object lock = new Object();
	
	private final Executor executor;

	private OnCanceledListener listener;

	public CancellationDispatcher(Executor executor1, OnCanceledListener onCanceledListener) {
		executor = executor1;
		listener = onCanceledListener;
	}

	/**
	 * Static accessors let CancelNotifier read the private listener and lock.
	 */
	static OnCanceledListener getListener(CancellationDispatcher cancellationDispatcher) {
		return cancellationDispatcher.listener;
	}

	static Object getLock(CancellationDispatcher cancellationDispatcher) {
		return cancellationDispatcher.lock;
	}

	@Override
	public final void onComplete(Task task) {
		if (task.isCanceled()) {
			synchronized (lock) {
				if (listener == null) {
					return;
				}
			}
			executor.execute(new CancelNotifier(this));
		}
	}
}
