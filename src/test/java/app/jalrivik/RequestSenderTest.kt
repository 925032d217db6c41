/*
 * Tests RequestSender.sendRequest and RetryingTaskContinuation against a FirebaseFunctions that
 * records each call, read back with getCalls and emptied with clearCalls. When signed in with
 * SignInHelpers.userDocPath set, playerPath is put first in the data; signed out, the request
 * fails at once unless includePlayerPath is null. Failed calls go through
 * RetryingTaskContinuation, which the tests feed already-failed tasks to check messages, retry
 * timing and giving up.
 */
package app.jalrivik

import android.os.Looper
import app.dispatch.SignInHelpers
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestSenderTest {
    /**
     * Filled by the callbacks; JUnit builds a new instance per test, so both start empty.
     */
    private val successes = mutableListOf<Any?>()
    private val failures = mutableListOf<Any?>()

    /**
     * Runs before and after each test so sign-in, the user path and recorded calls do not carry
     * over.
     */
    @Before
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        SignInHelpers.userDocPath = null
        FirebaseFunctions.clearCalls()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signedInRequestCarriesThePlayerPathFirstAndSucceeds() {
        FirebaseAuth.getInstance().signInWithEmail("ann@example.com")
        SignInHelpers.userDocPath = "players/ann"
        RequestSender.sendRequest("savePlayerNames", mapOf("name" to "Ann", "playerPath" to "x/y"),
            onSuccess = { successes += it }, onFailure = { failures += it })
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("savePlayerNames", call.name)
        // The caller's own playerPath entry overwrites the added one but keeps its first place.
        assertEquals(listOf("playerPath", "name"), (call.data as Map<*, *>).keys.toList())
        assertEquals("x/y", (call.data as Map<*, *>)["playerPath"])
        // The call's result reaches onSuccess as an empty map.
        assertEquals(listOf<Any?>(emptyMap<Any?, Any?>()), successes)
        assertTrue(failures.isEmpty())
    }

    @Test
    fun signedOutRequestFailsAtOnceWithoutACall() {
        RequestSender.sendRequest("leaveGame", mapOf("gamePath" to "games/g1"),
            onSuccess = { successes += it }, onFailure = { failures += it })
        // No idle() ran, so the failure was reported synchronously, before any call.
        assertEquals(listOf<Any?>("Unable to verify account."), failures)
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        // Without a player path the request goes out as given.
        RequestSender.sendRequest("leaveGame", mapOf("gamePath" to "games/g1"), includePlayerPath = null,
            onSuccess = { successes += it }, onFailure = { failures += it })
        idle()
        assertEquals(mapOf("gamePath" to "games/g1"), FirebaseFunctions.getCalls().single().data)
    }

    /**
     * Feeds RetryingTaskContinuation a failed task as if that attempt at submitScore had just
     * failed; the failure callback is passed before the success one.
     */
    private fun failWith(attempt: Int, code: Code, message: String, prefix: String? = "Could not save") {
        RetryingTaskContinuation(attempt, prefix, "submitScore", linkedMapOf<String, Any?>("s" to 1),
            { failures += it }, { successes += it })
            .then(Tasks.forException(FirebaseFunctionsException(message, code, null)))
    }

    @Test
    fun failedPreconditionShowsTheServersMessage() {
        failWith(0, Code.FAILED_PRECONDITION, "Sign-ups are closed")
        assertEquals(listOf<Any?>("Sign-ups are closed"), failures)
    }

    @Test
    fun connectivityFailuresAreRetriedTwiceAfterTwoSeconds() {
        failWith(0, Code.UNAVAILABLE, "offline")
        assertTrue(failures.isEmpty())
        // At 1999 ms the retry has not run; one more millisecond reaches the two-second delay, and
        // idle() lets the resent call finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        idle()
        assertEquals("submitScore", FirebaseFunctions.getCalls().single().name)
        assertEquals(1, successes.size)

        // The third attempt gives up, with the prefix and the update hint.
        failWith(2, Code.UNKNOWN, "offline")
        assertTrue((failures.single() as String).startsWith("Could not save\n\nPlease check your connection"))
        // Other codes fail at once; without a prefix the message is null.
        failWith(0, Code.PERMISSION_DENIED, "no", prefix = null)
        // failures[0] is the give-up message above; PERMISSION_DENIED with no prefix adds null as
        // the second entry.
        assertNull(failures[1])
    }
}
