/*
 * Builds a PlayerKey for a PlayerList, with the list name and a count label in nameKey and a
 * TagKey built with 20 in usernameKey.
 */
package app.jalrivik;

import app.model2.PlayerList;
import app.tagged.TagKey;
import app.tagged.SessionDataSource;

public final class PlayerCountItem extends PlayerKey {
    public final PlayerList players;

    public PlayerCountItem(PlayerList players) {
        super();
        // The label joins the count and a fixed word, so a count of 3 gives "3 players".
        SessionDataSource source = new SessionDataSource(players.name, players.getCount() + " players");
        TagKey config = new TagKey(null, 20, null);
        nameKey = source;
        usernameKey = config;
        this.players = players;
    }
}
