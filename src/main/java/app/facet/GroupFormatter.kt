package app.facet

import com.algolia.search.model.filter.FilterConverter

class GroupFormatter(val type: Int) : (Any?) -> String {
    override fun invoke(it: Any?): String = when (type) {
        0 -> {
            // Formats one filter as SQL: null fails the parameter check, a non-Filter the cast.
            if (it == null) throw NullPointerException("it")
            FilterConverter.SQL(it as Filter)
        }
        else -> {
            // An argument that is not a FilterGroup throws ClassCastException here.
            val group = it as FilterGroup
            val separator = when (group) {
                is ConjunctionGroup -> " AND "
                is Facet -> " OR "
            }
            // Each element goes through FILTER_FORMATTER; an empty group yields "()".
            group.joinToString(separator, "(", ")", transform = FILTER_FORMATTER)
        }
    }

    companion object {
        val FILTER_FORMATTER = GroupFormatter(0)

        val GROUP_FORMATTER = GroupFormatter(1)
    }
}
