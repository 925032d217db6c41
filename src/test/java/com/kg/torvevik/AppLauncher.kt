/*
 * Runs the Start test through JUnit from a plain main method, so Robolectric builds the launcher
 * activity and prints the resulting screen, and the exit code tells whether the run passed. Other
 * tests also call installProviders to create the manifest's content providers before an activity
 * starts. describe turns an activity into an indented text tree.
 */
package com.kg.torvevik

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The host's part of README's start command: Robolectric starts the application and the launcher
 * activity of the real manifest, and the screen is printed (visible views with their texts, the
 * selected bottom tab and the fragments shown).
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        // Turns off Robolectric's preinstrumented Android jars for this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(Start::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Start {
        @Test
        fun start() {
            installProviders()
            // The class is looked up by name and checked to be an Activity; a missing class throws
            // ClassNotFoundException and fails the test.
            val launcher = Class.forName("com.kg.torvevik.MainActivity").asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(launcher).setup().get()
            println(describe(activity))
        }
    }

    /** The process start's part that Robolectric leaves out: the manifest's content providers (FirebaseInitProvider). */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // providers is null when the manifest declares none, and then nothing is created.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    fun describe(activity: Activity): String {
        val out = StringBuilder("${activity.javaClass.name} (application ${activity.application.javaClass.name})\n")
        fun walk(view: View, depth: Int) {
            // Hidden and gone views are skipped together with their whole subtree.
            if (view.visibility != View.VISIBLE) return
            // An id without a resource entry name gives null through runCatching instead of
            // failing the walk.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
            if (view is BottomNavigationView) {
                val menu = view.menu
                out.append(" tabs=").append((0 until menu.size()).joinToString { menu.getItem(it).title.toString() })
                // Null is printed when no menu item matches the selected id.
                out.append(" selected=").append(menu.findItem(view.selectedItemId)?.title)
            }
            out.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        if (activity is FragmentActivity) {
            // Only visible fragments are listed, one line each with class and tag.
            activity.supportFragmentManager.fragments.filter { it.isVisible }
                .forEach { out.append("fragment shown: ").append(it.javaClass.name).append(" tag=").append(it.tag).append('\n') }
        }
        return out.toString()
    }
}
