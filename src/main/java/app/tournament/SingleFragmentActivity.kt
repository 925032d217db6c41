/*
 * Base screen that shows a single fragment from createFragment in a shared layout and gives the
 * action bar an up button that acts as back.
 */
package app.tournament

import android.os.Bundle
import android.view.Menu
import com.kg.torvevik.R

abstract class SingleFragmentActivity : NavigationActivity() {
    abstract fun createFragment(): BaseMenuFragment?
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // On recreation the fragment manager restores the earlier fragment, so pushing again would
        // add a second copy.
        if (savedInstanceState == null) {
            createFragment()?.let { pushFragment(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val actionBar = supportActionBar
        actionBar?.apply {
            resetHomeAsUpIndicator()
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
