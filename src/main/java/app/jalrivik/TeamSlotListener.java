/*
 * Callbacks for per-team messages, slot changes with an insert index and the entries left, and a
 * loading flag.
 */
package app.jalrivik;

import java.util.ArrayList;
import java.util.List;

public interface TeamSlotListener {
    void onTeamMessage(int teamId, String message);

    void onTeamSlotsChanged(int insertIndex, ArrayList teamSlots, List teamEntriesLeft);

    void setLoading(boolean loading);
}
