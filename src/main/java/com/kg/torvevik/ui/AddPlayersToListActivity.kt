/*
 * Hosts an AddPlayersFragment, which is created without any arguments or intent extras.
 */
package com.kg.torvevik.ui

import app.tournament.AddPlayersFragment
import app.tournament.BaseMenuFragment
import app.tournament.SingleFragmentActivity

class AddPlayersToListActivity : SingleFragmentActivity() {
        override fun createFragment(): BaseMenuFragment = AddPlayersFragment()
}
