package app.task;

import java.util.concurrent.Executor;

/**
 * Links a continuation that returns a task to a TaskCompletionSource. onComplete runs a
 * ContinuationRunnable on the executor. This dispatcher is then registered on the returned task,
 * and its success, failure and cancel callbacks copy that task's outcome into the source.
 */
final class TaskCompletionDispatcher implements OnSuccessListener, OnFailureListener, OnCanceledListener, TaskDispatcher {
	
	private final Executor executor;
	
	private final Continuation callback;
	
	private final TaskCompletionSource task;
	
	public TaskCompletionDispatcher(Executor executor1, Continuation callback1, TaskCompletionSource task1) {
		executor = executor1;
		callback = callback1;
		task = task1;
	}

	/**
	 * Static accessors let ContinuationRunnable reach the private callback and source.
	 */
	static Continuation getCallback(TaskCompletionDispatcher dispatcher) {
		return dispatcher.callback;
	}

	static TaskCompletionSource getTask(TaskCompletionDispatcher dispatcher) {
		return dispatcher.task;
	}

	@Override
	public final void onComplete(Task task) {
		ContinuationRunnable continuationRunnable = new ContinuationRunnable(this, task);
		executor.execute(continuationRunnable);
	}

	@Override
	public final void onCanceled() {
		task.setCanceled();
	}

	/**
	 * Also called directly by ContinuationRunnable when the continuation returns null.
	 */
	@Override
	public final void onFailure(Exception exception) {
		task.setException(exception);
	}

	@Override
	public final void onSuccess(Object obj) {
		task.setResult(obj);
	}
}
