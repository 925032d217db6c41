/*
 * Builds a screen for reporting a player: it inflates a layout, checks that each required view is
 * present, and wraps the kept views in a PitchBinding. It then shows the username of the
 * PlayerProfile passed in the intent. The action button and the reason field's focus changes go to
 * listener objects built with this activity and a number, and the up arrow acts like Back.
 */
package com.kg.torvevik.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PitchBinding
import app.listeners2.ViewFocusHandler
import app.model2.PlayerProfile
import app.tournament.ActionClickListener
import j.k_2
import L7.u_2

class ReportUserActivity: k_2() {
	companion object {
		const val INITIAL_VALUE = 0
	}
	
	var initialized = false
	lateinit var player: PlayerProfile
	
	lateinit var binding: PitchBinding
	
	/**
	 * Reads through binding, so it only works after onCreate has assigned it.
	 */
	val reasonField inline get() = binding.secondView as EditText
	
	@Suppress("DEPRECATION")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val root = layoutInflater.inflate(2131558433, null, false)
		// Looks up a view the layout must contain, naming its ID when it is missing
		fun findRequiredView(id: Int): View {
			val found: View? = u_2.C(root, id)
			return found ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
		}
		val infoLabel = findRequiredView(2131362361) as TextView
		// A lookup whose result is dropped still throws at creation if the layout lacks that view.
		findRequiredView(2131363035) as TextView
		val reasonInput = findRequiredView(2131363036) as EditText
		val actionButton = findRequiredView(2131363252) as Button
		findRequiredView(2131363461) as TextView
		val usernameLabel = findRequiredView(2131363467) as TextView
		val layout = root as ConstraintLayout
		binding = PitchBinding(layout, infoLabel, reasonInput, actionButton, usernameLabel, 1)
		setContentView(layout)
		
		setTitle("Report User")
		
		// The !! throws if the BV_PLAYER extra is missing or is not a PlayerProfile, so callers
		// must always supply one.
		player = (intent.getParcelableExtra<Parcelable>("BV_PLAYER") as? PlayerProfile)!!
		(binding.fourthView as TextView).text = "@${player.username}"
		(binding.thirdView as Button).setOnClickListener(ActionClickListener(this, 3))
		reasonField.onFocusChangeListener = ViewFocusHandler(this, 12)
	}
	
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		supportActionBar?.apply {
			s()
			o(true)
			q(true)
		}
		return super.onCreateOptionsMenu(menu)
	}
	
	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}
}
