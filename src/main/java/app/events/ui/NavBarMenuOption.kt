/*
 * Pairs a menu title and image source with a composable action that takes an optional bundle and a
 * fragment.
 */
package app.events.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

data class NavBarMenuOption(
    val title: String,
    val systemImgSrc: String,
    val action: @Composable (bundle: Bundle?, fragment: Fragment) -> Unit
)
