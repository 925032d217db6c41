/*
 * Starts MainActivity with its content providers installed, once signed out to walk every bottom
 * tab and once signed in to check the player document path. Each started controller is collected
 * so it can be torn down after the test.
 */
package com.kg.torvevik

import android.os.Looper
import app.tournament.ExploreFragment
import app.tournament.GameCreator
import app.tournament.GameListFragment2
import app.tournament.InvitesFragment
import app.tournament.ProfileFragment
import app.dispatch.SignInHelpers
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts through its manifest (BvApplication, MainActivity) and each bottom tab shows its root screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLaunchTest {
    // Started screens stay signed up for sign-in changes until destroyed; later test classes share the sign-in.
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * Runs after every test, including a failed one, so no started activity is left alive.
     */
    @org.junit.After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun launchesAndEachTabOpensItsScreen() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        assertTrue(activity.application is BvApplication)
        // linkedMapOf keeps insertion order, so the tabs are selected in this order.
        val tabs = linkedMapOf(
            R.id.menu_explore to ExploreFragment::class.java,
            R.id.menu_creategame to GameCreator::class.java,
            R.id.menu_invites to InvitesFragment::class.java,
            R.id.menu_myprof to ProfileFragment::class.java,
            R.id.menu_mygames to GameListFragment2::class.java,
        )
        for ((tab, screen) in tabs) {
            activity.bottomNavigationView.selectedItemId = tab
            // Idling the main looper lets the pending fragment transaction finish before the
            // primary fragment is read.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.primaryNavigationFragment
            assertEquals(screen, shown?.javaClass)
            // The shown fragment's tag must equal MainActivity.tabTag for the selected tab.
            assertEquals(MainActivity.tabTag(tab), shown?.tag)
        }
    }

    /** Signed in (sign-in stand-in), the start reads the player document as fetchServerProfile does. */
    @Test
    fun signedInStartLoadsThePlayerDocument() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("players").document(uid).set(mapOf("username" to "kai"))
        started += Robolectric.buildActivity(MainActivity::class.java).setup()
        // The idle lets the start's pending work run before userDocPath is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("players/$uid", SignInHelpers.userDocPath)
    }
}
