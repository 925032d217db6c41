// Stand-in for the obfuscated AppCompat activity base (androidx.appcompat.app.AppCompatActivity).
// Its action bar is AppCompat's; the obfuscated action-bar calls s/o/q/v made inside subclasses
// hand on to it through the member extensions below.
package j

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

open class k_2 : AppCompatActivity() {
    fun ActionBar.s() = setDisplayShowHomeEnabled(true)
    fun ActionBar.o(enabled: Boolean) = setDisplayHomeAsUpEnabled(enabled)
    fun ActionBar.q(enabled: Boolean) = setHomeButtonEnabled(enabled)
    fun ActionBar.v(title: CharSequence?) = setTitle(title)
}
