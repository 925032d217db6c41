package markdown

/**
 * The Markdown subset that server texts use, as regex and HTML replacement pairs, applied in list
 * order: bold with asterisks, bold with underscores, then links.
 */
object MarkdownRules {
    val replacements: List<Pair<Regex, String>> = listOf(
        Regex("\\*\\*(.*?)\\*\\*") to "<b>$1</b>",
        Regex("__([^_]+)__") to "<b>$1</b>",
        Regex("\\[([^]]+)]\\(([^)]+)\\)") to "<a href=\"$2\">$1</a>",
    )
}
