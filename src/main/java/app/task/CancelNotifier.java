/*
 * Runs on the dispatcher's executor and calls its cancel listener while holding the dispatcher's
 * lock.
 */
package app.task;

final class CancelNotifier implements Runnable {
	
	final CancellationDispatcher dispatcher;

	CancelNotifier(CancellationDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public final void run() {
		// The listener is read again under the lock, so a listener that is null at run time is
		// skipped.
		synchronized (CancellationDispatcher.getLock(dispatcher)) {
			CancellationDispatcher dispatcher1 = dispatcher;
			if(CancellationDispatcher.getListener(dispatcher1) != null) {
				CancellationDispatcher.getListener(dispatcher1).onCanceled();
			}
		}
	}
}
