package app.facet

class GroupFormatter(val type: Int) : (Any?) -> String {
    override fun invoke(it: Any?): String = when (type) {
        0 -> {
            // Accepts no element: null fails the parameter check, anything else the cast.
            if (it == null) throw NullPointerException("it")
            throw ClassCastException()
        }
        else -> {
            // An argument that is not a FilterGroup throws ClassCastException here.
            val group = it as FilterGroup
            val separator = when (group) {
                is ConjunctionGroup -> " AND "
                is Facet -> " OR "
            }
            // Each element goes through ERROR_FORMATTER, which always throws, so only an empty
            // group yields a string, "()".
            group.joinToString(separator, "(", ")", transform = ERROR_FORMATTER)
        }
    }

    companion object {
        val ERROR_FORMATTER = GroupFormatter(0)

        val GROUP_FORMATTER = GroupFormatter(1)
    }
}
