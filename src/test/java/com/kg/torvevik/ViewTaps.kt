package com.kg.torvevik

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

/** Finds a shown control by the word it shows (its text, or a field's hint) and taps or types into it. */
object ViewTaps {
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The shown control whose text is [word]. */
    fun find(root: View, word: String): TextView {
        val shown = all(root).filterIsInstance<TextView>().filter { it.isShown }
        return shown.singleOrNull { it.text.toString() == word } ?: error("no single '$word' among ${shown.map { it.text }}")
    }

    /** The first shown control whose text or hint is [word], typed as the caller expects. */
    @Suppress("UNCHECKED_CAST")
    fun <T : TextView> withWord(root: View, word: String): T =
        (all(root).filterIsInstance<TextView>().firstOrNull { it.isShown && (it.text.toString() == word || it.hint?.toString() == word) }
            ?: throw AssertionError("nothing shows \"$word\"")) as T

    /** The shown text views under [root] (labels, buttons, switches, fields) that show no word: no text and no hint. */
    fun wordless(root: View): List<View> =
        all(root).filterIsInstance<TextView>().filter { it.isShown && it.text.isNullOrBlank() && it.hint.isNullOrBlank() }

    fun tap(root: View, word: String) {
        find(root, word).performClick()
    }

    /** Taps the shown image control whose word (content description) is [word]; its image must measure more than 0x0. */
    fun tapImage(root: View, word: String) {
        val image = all(root).filterIsInstance<android.widget.ImageView>().singleOrNull { it.isShown && it.contentDescription?.toString() == word }
            ?: throw AssertionError("no single image control \"$word\"")
        image.measure(0, 0)
        if (image.measuredWidth == 0 || image.measuredHeight == 0) throw AssertionError("\"$word\" measures 0x0")
        image.performClick()
    }

    /** Types [text] into the shown field whose hint is [hint]. */
    fun type(root: View, hint: String, text: String) {
        all(root).filterIsInstance<EditText>().single { it.isShown && it.hint?.toString() == hint }.setText(text)
    }

    /** Fails when [a] and [b], both shown and laid out, share a spot on the screen. */
    fun assertApart(a: View, b: View) {
        val (ra, rb) = listOf(a, b).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        if (!a.isShown || !b.isShown || ra.isEmpty || rb.isEmpty || Rect.intersects(ra, rb)) throw AssertionError("not apart: $ra and $rb")
    }

    /** Fails unless [view] is shown, laid out with room (more than 0 wide and high) and at least partly inside its window. */
    fun assertOnScreen(view: View) {
        val r = Rect()
        if (!view.isShown || view.width == 0 || view.height == 0 || !view.getGlobalVisibleRect(r)) throw AssertionError("not on screen: $view at $r")
    }
}
