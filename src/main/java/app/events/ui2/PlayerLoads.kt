package app.events.ui2

import Y.StateBox
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.model2.PlayerProfile

/** Loads the players of [ids] into [players] unless it already holds some (see LoadListCoroutine). */
@Suppress("UNCHECKED_CAST")
suspend fun loadPlayerProfiles(ids: List<String>, players: MutableState<List<PlayerProfile>>, loading: MutableState<Boolean>) {
    LoadListCoroutine(ids, StateBox(players as MutableState<List<Any>>), StateBox(loading)).load()
}

/** Loads the photo of the player at [playerPath] into [bitmap] (see LoadBitmapCoroutine). */
@Suppress("UNCHECKED_CAST")
suspend fun loadProfileBitmap(playerPath: String, bitmap: MutableState<Bitmap?>) {
    LoadBitmapCoroutine(playerPath, StateBox(bitmap as MutableState<Bitmap>)).load()
}
