/*
 * Draws the player list from two observed states: while loading is true only a centered spinner is
 * composed; otherwise a lazy column of rows is built from players, each row handing its player to
 * onClick when tapped. Reading the value of both MutableStates makes the list recompose when
 * either changes.
 */
package app.players

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.forms.PaymentComposables
import app.model2.PlayerProfile

/**
 * The loaded players as tappable rows (photo, name, "@username"), or a spinner while they load.
 * The row of [playerPath], the current player, has its name in bold.
 */
@Composable
fun PlayerListContent(
    playerPath: String?,
    onClick: (PlayerProfile) -> Unit,
    loading: MutableState<Boolean>,
    players: MutableState<List<PlayerProfile>>,
) {
    if (loading.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        // The early return keeps the rows from being composed while loading is true, even if
        // players already holds entries.
        return
    }
    LazyColumn {
        // Rows follow the order of players.value; an empty list draws nothing, with no placeholder
        // text.
        items(players.value) { player ->
            Row(
                modifier = Modifier.clickable { onClick(player) }.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The picture is found by the player's document path, the same key the bold check
                // below compares.
                PaymentComposables.ShowProfilePicture(playerPath = player.path)
                Column {
                    // A null name shows as an empty line; only the row whose path equals
                    // playerPath is bold.
                    Text(
                        text = player.name ?: "",
                        fontSize = 18.sp,
                        fontWeight = if (player.path == playerPath) FontWeight.Bold else FontWeight.Normal,
                    )
                    Text(text = "@" + player.username, fontSize = 16.sp, fontWeight = FontWeight.Light)
                }
            }
        }
    }
}
