/*
 * Runs a continuation on completion. It wraps each finished task, together with this dispatcher,
 * in a ContinuationTaskRunnable and runs it on the given executor. Static accessors expose the
 * callback and the completion source to that runnable.
 */
package app.task;

import java.util.concurrent.Executor;

final class ExecutorContinuationDispatcher implements TaskDispatcher {
	
	private final Executor executor;
	
	private final Continuation callback;
	
	private final TaskCompletionSource task;

	public ExecutorContinuationDispatcher(Executor executor1, Continuation continuation, TaskCompletionSource taskCompletionSource) {
		executor = executor1;
		callback = continuation;
		task = taskCompletionSource;
	}

	static Continuation getCallback(ExecutorContinuationDispatcher dispatcher) {
		return dispatcher.callback;
	}

	static TaskCompletionSource getTask(ExecutorContinuationDispatcher dispatcher) {
		return dispatcher.task;
	}

	/**
	 * Makes no check of the task's state here; every finished task is handed on.
	 */
	@Override
	public final void onComplete(Task task) {
		ContinuationTaskRunnable taskRunnable = new ContinuationTaskRunnable(this, task);
		executor.execute(taskRunnable);
	}
}
