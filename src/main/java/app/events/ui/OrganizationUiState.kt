package app.events.ui

/**
 * OrganizationContentLambda.Item indexes imagePaths, so item indices must stay below its size.
 */
data class OrganizationUiState(
    val imagePaths: List<String>,
    val name: String,
    val handle: String,
    val numFollowers: Int,
    val adminPaths: List<String>,
    val details: String,
    val menuOptions: List<NavBarMenuOption>,
)
