/*
 * Supplies a fresh NewConversationFragment2 as the fragment this SingleFragmentActivity subclass
 * creates.
 */
package com.kg.torvevik.ui

import app.tournament.BaseMenuFragment
import app.tournament.NewConversationFragment2
import app.tournament.SingleFragmentActivity

class SelectConversationMembersActivity: SingleFragmentActivity() {
	override fun createFragment(): BaseMenuFragment = NewConversationFragment2()
}
