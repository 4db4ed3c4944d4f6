/*
 * Calls OwnedMutex.withLock with chosen owners and results. withLock gives the action's Result, or
 * null when the action was skipped. A shared counter records how many times an action actually
 * ran.
 */
package app.lock

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An action runs once per owner; a failed run leaves the way open for a retry. */
class OwnedMutexTest {
    private val mutex = OwnedMutex()
    private var runs = 0

    /**
     * Counts the run and returns the given result, so null from withLock means the action was
     * skipped.
     */
    private suspend fun run(owner: Any, result: Result<Int>) = mutex.withLock(owner) { runs++; result }

    @Test
    fun sameOwnerIsSkippedAfterASuccessAndANewOwnerRuns() = runBlocking {
        val first = Any()
        assertEquals(1, run(first, Result.success(1))?.getOrNull())
        // The same owner after a success is skipped, and its action does not run.
        assertNull(run(first, Result.success(2)))
        assertEquals(3, run(Any(), Result.success(3))?.getOrNull())
        // Two runs: the second call for the first owner never ran.
        assertEquals(2, runs)
    }

    @Test
    fun failureKeepsTheOwnerRetryable() = runBlocking {
        val owner = Any()
        // After a failure the owner is not marked done.
        run(owner, Result.failure(IllegalStateException()))
        assertEquals(5, run(owner, Result.success(5))?.getOrNull())
        // Both calls ran, the failed one and the retry.
        assertEquals(2, runs)
    }

    @Test
    fun aSecondCallerWithTheSameOwnerWaitsForTheRunningActionAndIsSkipped() = runBlocking {
        val owner = Any()
        val loaded = CompletableDeferred<Unit>()
        // The first action takes the lock and suspends on loaded, so it holds the lock for this
        // owner.
        val first = async { mutex.withLock(owner) { runs++; loaded.await(); Result.success(1) } }
        // Under runBlocking's single thread, yield lets the first coroutine start and reach its
        // await.
        yield()
        val second = async { run(owner, Result.success(2)) }
        // This lets the second caller reach withLock and wait behind the first.
        yield()
        loaded.complete(Unit)
        assertEquals(1, first.await()?.getOrNull())
        // Once the first succeeds, the waiting caller is skipped and gets null.
        assertNull(second.await())
        // Only the first action ran.
        assertEquals(1, runs)
    }
}
