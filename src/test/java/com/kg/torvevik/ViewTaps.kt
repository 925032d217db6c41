package com.kg.torvevik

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

    /** Types [text] into the shown field whose hint is [hint]. */
    fun type(root: View, hint: String, text: String) {
        all(root).filterIsInstance<EditText>().single { it.isShown && it.hint?.toString() == hint }.setText(text)
    }
}
