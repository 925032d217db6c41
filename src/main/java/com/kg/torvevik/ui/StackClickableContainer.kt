/*
 * Lays out a clickable row as a ConstraintLayout that holds a vertical LinearLayout stack plus a
 * chevron image. Its addView sends qualifying children into the stack instead of the outer layout.
 * Both constructors add the stack and chevron and size the chevron. Attaching or clearing a click
 * listener then decides whether the chevron shows and which background tint applies, unless
 * setChevronOverride has forced the chevron hidden.
 */
package com.kg.torvevik.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import p1.d_2
import p1.* // its constraint fields' short names
import u1.a_2

/** This is a way for making a clickable view that has its own stack of views inside, with a chevron on the right */
open class StackClickableContainer: ConstraintLayout {
	constructor(context: Context): super(context) {
		container.orientation = LinearLayout.VERTICAL
		addView(container)
		(container.layoutParams as? d_2)?.apply {
			width = ViewGroup.LayoutParams.MATCH_PARENT
			height = ViewGroup.LayoutParams.WRAP_CONTENT
			t = 0
			i = 0
		}
		chevron.setImageResource(2131231097)
		chevron.setColorFilter(a_2.getColor(context, 2131099720))
		addView(chevron)
		
		// Offsets the chevron by half the padding difference: paddingTop 20 and paddingBottom 10
		// give a 5px bottom margin, and the reverse gives a 5px top margin; padding set after
		// construction is not taken into account.
		val padDiff = paddingTop - paddingBottom
		(chevron.layoutParams as? d_2)?.apply {
			// Twelve times the display density, e.g. 24px at density 2.
			width = (resources.displayMetrics.density * 12).toInt()
			height = (12 * resources.displayMetrics.density).toInt()
			i = 0
			v = 0
			l = 0
			if(padDiff > 0) setMargins(0, 0, 0, padDiff / 2)
			else if(padDiff < 0) setMargins(0, -padDiff / 2, 0, 0)
		}
		setBackgroundResource(2131231223)
		backgroundTintList = a_2.getColorStateList(context, 2131099708)
		(chevron.layoutParams as? d_2)?.marginEnd = (15 * resources.displayMetrics.density).toInt()
	}
	
	/**
	 * Unlike the one-argument constructor, this one sets no background, tint or chevron end
	 * margin.
	 */
	constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
		container.orientation = LinearLayout.VERTICAL
		addView(container)
		container.layoutParams?.apply {
			if(this is d_2) {
				t = 0
				i = 0
				width = ViewGroup.LayoutParams.MATCH_PARENT
				height = ViewGroup.LayoutParams.WRAP_CONTENT
			}
		}
		chevron.setImageResource(2131231097)
		chevron.setColorFilter(a_2.getColor(context, 2131099720))
		addView(chevron)
		
		val padDiff = paddingTop - paddingBottom
		chevron.layoutParams?.apply {
			if(this is d_2) {
				width = (resources.displayMetrics.density * 12).toInt()
				height = (12 * resources.displayMetrics.density).toInt()
				i = 0
				v = 0
				l = 0
				if(padDiff > 0) setMargins(0, 0, 0, padDiff / 2)
				else if(padDiff < 0) setMargins(0, -padDiff / 2, 0, 0)
			}
		}
	}
	
	val container: LinearLayout
	val chevron: ImageView
	var chevronOverridden = false
	
	/**
	 * Runs after the super constructor and before either constructor body, so container and
	 * chevron exist when the bodies add them.
	 */
	init {
		container = LinearLayout(context)
		chevron = ImageView(context)
	}
	
	// Children whose params leave all four of these anchors unset go into the inner stack
	final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
		// Only this two-argument overload is intercepted; the other addView overloads reach
		// ConstraintLayout directly.
		if(params is d_2 && params.t == -1 && params.s == -1 && params.v == -1 && params.u == -1)
			container.addView(child, params)
		else super.addView(child, params)
	}
	
	/**
	 * Removing from both parents covers whichever one the view was routed to.
	 */
	final override fun removeView(view: View) {
		super.removeView(view)
		container.removeView(view)
	}
	
	fun setChevronOverride(chevron: Boolean) {
		chevronOverridden = chevron
		this.chevron.visibility = if(chevron) View.INVISIBLE else View.VISIBLE
	}
	
	override fun setOnClickListener(l: OnClickListener?) {
		super.setOnClickListener(l)
		// The chevron shows only when a listener is set and no override is active.
		chevron.visibility = if(chevronOverridden || l == null) View.INVISIBLE else View.VISIBLE
		backgroundTintList = if(l == null) a_2.getColorStateList(context, 2131099708)
		else a_2.getColorStateList(context, 2131100865)
	}
}
