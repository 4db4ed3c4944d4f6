/*
 * Runs the dispatcher's continuation callback on a finished task and chains the result into the
 * dispatcher's completion source. A RuntimeExecutionException is unwrapped to its Exception cause,
 * and other exceptions fail the source directly. A null result fails it with a
 * NullPointerException; otherwise the dispatcher listens on the returned task.
 */
package app.task;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
	
	final TaskCompletionDispatcher dispatcher;
	
	final Task task;

	ContinuationRunnable(TaskCompletionDispatcher dispatcher, Task task) {
		this.dispatcher = dispatcher;
		this.task = task;
	}

	@Override
	public final void run() {
		Task task1;
		try {
			task1 = (Task) TaskCompletionDispatcher.getCallback(dispatcher).then(task);
		} catch (RuntimeExecutionException runtimeExecutionException) {
			// When the cause is not an Exception, for example an Error, the wrapper itself is
			// stored as the failure.
			if (runtimeExecutionException.getCause() instanceof Exception) {
				TaskCompletionDispatcher.getTask(dispatcher).setException((Exception) runtimeExecutionException.getCause());
			} else {
				TaskCompletionDispatcher.getTask(dispatcher).setException(runtimeExecutionException);
			}
			return;
		} catch (Exception exception) {
			TaskCompletionDispatcher.getTask(dispatcher).setException(exception);
			return;
		}
		if (task1 == null) {
			dispatcher.onFailure(new NullPointerException("Continuation returned null"));
			return;
		}
		TaskCompletionDispatcher dispatcher1 = dispatcher;
		Executor executor = TaskExecutors.DEFAULT;
		// Registering the dispatcher for success, failure and cancel on TaskExecutors.DEFAULT
		// copies the returned task's outcome onto the outer source.
		task1.addOnSuccessListener(executor, dispatcher1);
		task1.addOnFailureListener(executor, dispatcher);
		task1.addOnCanceledListener(executor, dispatcher);
	}
}
