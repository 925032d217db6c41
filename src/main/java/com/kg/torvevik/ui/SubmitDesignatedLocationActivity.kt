/*
 * Shows a form for adding or editing a volleyball location from the City passed in the intent. It
 * inflates and checks the layout, fills the name, alternative names, region and details fields,
 * and shows the coordinates. The title depends on whether the City has an ID. The companion's
 * textEquals compares a field's text with a value while ignoring surrounding whitespace and
 * blankness, and the submit button is handed to a listener built with this activity.
 */
package com.kg.torvevik.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding.EditFormBinding
import app.model2.City
import app.tournament.ActionClickListener
import j.k_2
import L7.u_2

class SubmitDesignatedLocationActivity: k_2() {
	companion object {
		const val INITIAL_VALUE = 0
		
		/** Compares trimmed texts, treating blank and missing as equal */
		@JvmStatic
		fun textEquals(field: EditText, value: String?): Boolean {
			// Blank text becomes null, so "  " or "" in the field matches a null value, and "
			// Bergen " matches "Bergen".
			val actualValue = field.text?.toString()?.trim()?.takeUnless { it.isBlank() }
			val expectedValue = value?.trim()?.takeUnless { it.isBlank() }
			return actualValue == expectedValue
		}
	}
	
	/**
	 * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var existingDesignatedLocation: City
	
	lateinit var binding: EditFormBinding
	
	/**
	 * These accessors cast binding fields and only work once onCreate has assigned binding.
	 */
	val altNamesField inline get() = binding.contentView as EditText
	val detailsField inline get() = binding.progressView as EditText
	val nameField inline get() = binding.fourthView as EditText
	val regionField inline get() = binding.fifthView as EditText
	
	@Suppress("DEPRECATION")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val root = layoutInflater.inflate(2131558434, null, false)
		// Looks up a view the layout must contain, naming its ID when it is missing
		fun findRequiredView(id: Int): View {
			val found: View? = u_2.C(root, id)
			return found ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
		}
		val altNamesInput = findRequiredView(2131361910) as EditText
		val detailsInput = findRequiredView(2131362251) as EditText
		val extraInput = findRequiredView(2131362324) as EditText
		val coordinatesLabel = findRequiredView(2131362604) as TextView
		val nameInput = findRequiredView(2131362782) as EditText
		val regionInput = findRequiredView(2131363046) as EditText
		// A lookup whose result is dropped still throws at creation if the layout lacks that view.
		findRequiredView(2131363109) as NestedScrollView
		findRequiredView(2131363218) as LinearLayout
		val submitButton = findRequiredView(2131363251) as Button
		findRequiredView(2131363329) as TextView
		findRequiredView(2131363331) as TextView
		findRequiredView(2131363333) as TextView
		findRequiredView(2131363334) as TextView
		findRequiredView(2131363336) as TextView
		findRequiredView(2131363337) as TextView
		findRequiredView(2131363338) as TextView
		findRequiredView(2131363339) as TextView
		findRequiredView(2131363340) as TextView
		findRequiredView(2131363341) as TextView
		val layout = root as ConstraintLayout
		binding = EditFormBinding(layout, altNamesInput, detailsInput, extraInput, coordinatesLabel, nameInput, regionInput, submitButton)
		setContentView(layout)
		
		// Throws when BV_DLOC is missing or is not a City, so callers must always supply one.
		existingDesignatedLocation = (intent.getParcelableExtra<Parcelable>("BV_DLOC") as? City)!!
		// A null or blank cityId, such as "", gives the Add title; any other value gives Edit.
		setTitle(if(existingDesignatedLocation.cityId.isNullOrBlank()) "Add Volleyball Location" else "Edit Volleyball Location")
		// The next line formats latitude and longitude to four decimals in the default locale,
		// e.g. 59.912349 shows as 59.9123.
		nameField.setText(existingDesignatedLocation.name)
		(binding.labelView as TextView).text = "(${"%.4f".format(existingDesignatedLocation.latitude)}, ${"%.4f".format(existingDesignatedLocation.longitude)})"
		altNamesField.setText(existingDesignatedLocation.altNames)
		regionField.setText(existingDesignatedLocation.region)
		detailsField.setText(existingDesignatedLocation.getTrimmedDetails())
		
		binding.actionButton.setOnClickListener(ActionClickListener(this, 5))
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
