/*
 * Checks that the app's resources load by reading the app name, and that AlphanumericInputFilter
 * on an EditText drops the hyphen and the exclamation mark but keeps letters, the space and the
 * underscore.
 */
package com.kg.torvevik

import android.text.SpannableString
import android.widget.EditText
import app.tournament.AlphanumericInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildSmokeTest {
    @Test
    fun usernameFilterDropsPunctuationInAnEditText() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Beach Volleyball", context.getString(R.string.app_name))
        val field = EditText(context)
        field.filters = arrayOf(AlphanumericInputFilter())
        field.setText(SpannableString("a-b c_d!"))
        assertEquals("ab c_d", field.text.toString())
    }
}
