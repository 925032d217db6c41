// Stands in for Compose text's internal character iterator over a CharSequence, here over the
// chars from 0 until end (what a BreakIterator is given).
package iterators

import java.text.CharacterIterator

/**
 * Walks text's chars from 0 until end for a BreakIterator; unlike Compose's iterator, which takes
 * a start index, it always begins at 0.
 */
class CharSequenceCharacterIterator(private val text: CharSequence, private val end: Int) : CharacterIterator {
    private var index = 0

    override fun first(): Char {
        index = 0
        return current()
    }

    override fun last(): Char {
        if (end == 0) {
            index = 0
            return CharacterIterator.DONE
        }
        index = end - 1
        return text[index]
    }

    override fun current(): Char = if (index in 0 until end) text[index] else CharacterIterator.DONE

    override fun next(): Char {
        if (index >= end - 1) {
            index = end
            return CharacterIterator.DONE
        }
        index++
        return text[index]
    }

    override fun previous(): Char {
        if (index <= 0) return CharacterIterator.DONE
        index--
        return text[index]
    }

    override fun setIndex(position: Int): Char {
        require(position in 0..end) { "invalid position" }
        index = position
        return current()
    }

    override fun getBeginIndex(): Int = 0

    override fun getEndIndex(): Int = end

    override fun getIndex(): Int = index

    override fun clone(): Any = CharSequenceCharacterIterator(text, end).also { it.index = index }
}
