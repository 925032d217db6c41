package app.events.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The line between the organization header and its details: Compose's divider. */
@Composable
fun BottomSheetContent(modifier: Modifier) = Divider(modifier)
