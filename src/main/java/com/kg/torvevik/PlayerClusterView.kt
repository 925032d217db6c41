/*
 * Arranges circular player images in a ring around a center view. loadPlayerImages adds the center
 * view and up to five round placeholders. It also starts bitmap loads for distinct paths through
 * DefaultConfig.DEFAULT, with DispatchLambda callbacks. On each layout, layoutPlayers sizes the
 * center from the width and places every other child on a circle, evenly spaced from 65 degrees.
 */
package com.kg.torvevik

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.util.AttributeSet
import android.widget.ImageView
import app.jalrivik.DefaultConfig
import app.lambdas2.DispatchLambda
import bitmaps.DrawableBitmaps
import compat.ColorCompat
import drawables.RoundedDrawable
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PlayerClusterView : ViewGroup {

    val visibleCount = 5
    private val centerView = View(context)
    var placeholderImgs: MutableList<View> = arrayListOf()
    val loadedPaths = arrayListOf<String>()

    constructor(context: Context?, ppicList: List<String>)
        : super(context) {
            loadPlayerImages(ppicList)
        }

    constructor(ctx: Context, attrs: AttributeSet) :
            super(ctx, attrs)

    fun loadPlayerImages(ppicList: List<String>) {
        centerView.apply {
            setBackgroundResource(2131231053)
            // Inside apply, this is centerView, so it becomes a child of the cluster;
            // layoutPlayers skips it when placing images.
            addView(this)
        }

        var i = 0
        val total= ppicList.size

        for (i in 0 until min(visibleCount, total)) {
            ImageView(context, null).apply {
                val placeholder = ColorCompat.getDrawable(context, R.drawable.user_icon)
                val dpBmp = placeholder?.let { DrawableBitmaps.drawableToBitmap(it) }
                val dpDrawable: RoundedDrawable = RoundedDrawable(resources, dpBmp)
                    .apply { makeCircular() }
                this.setImageDrawable(dpDrawable)
                addView(this)
                placeholderImgs.add(this)
            }
        }

        for (ppic in ppicList) {
            // This i is the outer counter, not the earlier loop variable, so at most the first
            // nine entries are looked at, duplicates included; loadedPaths keeps each path from
            // being requested twice.
            if (i > visibleCount + 3) break
            if (!loadedPaths.contains(ppic)) {
                loadedPaths.add(ppic)
                DefaultConfig.DEFAULT.loadBitmap(ppic, DispatchLambda(21, this, ppic)::invoke)
            }
            i++
        }
    }

    fun layoutPlayers(mLeft: Int, mTop: Int, mRight: Int, mBottom: Int) {
        val count = childCount - 1
        val width = mRight - mLeft
        val height = mBottom - mTop
        val centralDiameter = width * 0.55

        val gap = 1.6 * resources.displayMetrics.density

        // smallDiameter serves as the half-width of each image. With width 200, density 2 and five
        // images, 110 minus 16 is 94, halved to 47, so each image is 94 pixels square. The radius
        // is 100 - 47 + 4 = 57, and the center spans 39 to 161 horizontally.
        val smallDiameter = (centralDiameter - count * gap).toInt() / 2

        val radius = (width * 0.5 - smallDiameter + resources.displayMetrics.density * 2).toInt()
        val cx = width / 2
        val cy = height / 2

        val lmargin = cx-radius- (resources.displayMetrics.density * 2).toInt()
        val tmargin = cy-radius- (resources.displayMetrics.density * 2).toInt()

        centerView.layout(lmargin, tmargin, width-lmargin, height-tmargin)

        // Images are spread over the full circle, 72 degrees apart for five, and go clockwise on
        // screen because y grows downward.
        val angleStep = 360.0 / count.toDouble()
        var angle = 65.0


        for (i in 0 until childCount) {
            val child = (getChildAt(i)?: throw IndexOutOfBoundsException())
            if (child == centerView) continue
            val angleInRadians = angle * Math.PI / 180
            val x = cx + radius * cos(angleInRadians)
            val y = cy + radius * sin(angleInRadians)
            child.layout(
                x.toInt() - smallDiameter,
                y.toInt() - smallDiameter,
                x.toInt() + smallDiameter,
                y.toInt() + smallDiameter
            )
            angle += angleStep
        }
    }

    override fun onLayout(changed: Boolean, mLeft: Int, mTop: Int, mRight: Int, mBottom: Int) {
        layoutPlayers(mLeft, mTop, mRight, mBottom)
    }
}
