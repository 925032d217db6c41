package com.kg.torvevik

import android.content.Context
import android.os.Looper
import app.jalrivik.LocationStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Rate-the-app prompt (J10): a session start runs the in-app review once 90 days have passed since the
// last one and saves its time (BVLOCALdata lastrrtkey); within 90 days it does not run.
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    private val day = 86_400_000L

    /** A new process with [lastRate] stored starts a signed-in session; returns the stored time after it. */
    private fun sessionWith(lastRate: Long): Long {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BVLOCALdata", Context.MODE_PRIVATE)
        prefs.edit().putLong("lastrrtkey", lastRate).commit()
        LocationStore.flag = false // a new process loads the stored settings
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        return prefs.getLong("lastrrtkey", -1)
    }

    @Test
    fun promptRunsAfterNinetyDaysAndSavesItsTime() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().document("players/$uid").set(mapOf("username" to "kai"))

        val recent = System.currentTimeMillis() - 10 * day
        assertEquals(recent, sessionWith(recent))

        val before = System.currentTimeMillis()
        assertTrue(sessionWith(before - 91 * day) >= before)
    }
}
