/*
 * Holds an emoji string with a sticky flag and a data index. Equality, hashing and the text form
 * all use exactly these three fields, so two instances with equal values act as the same key in
 * sets and maps.
 */
package app.clicks

class EmojiViewData(var emoji: String, val updateToSticky: Boolean = true, val dataIndex: Int = 0) : HttpRequest(3) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmojiViewData) return false

        if (emoji != other.emoji) return false
        if (updateToSticky != other.updateToSticky) return false
        if (dataIndex != other.dataIndex) return false

        return true
    }

    /**
     * Folds the three fields compared in equals with multiplier 31, so equal instances always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = emoji.hashCode()
        result = 31 * result + updateToSticky.hashCode()
        result = 31 * result + dataIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmojiViewData(emoji=$emoji, updateToSticky=$updateToSticky, dataIndex=$dataIndex)"
    }

}
