/*
 * Immutable value holding a slot insert index, a list of integer slot lists per team and the team
 * entries still left, with equality, hashing and toString over all three fields.
 */
package app.jalrivik;

import java.util.List;

public final class SlotState<E> {
    public final int slotInsertIndex;
    public final List<E> teamEntriesLeft;
    public final List<? extends List<Integer>> teamSlots;

    public SlotState(int slotInsertIndex, List<? extends List<Integer>> teamSlots, List<E> teamEntriesLeft) {
        this.teamEntriesLeft = teamEntriesLeft;
        this.teamSlots = teamSlots;
        this.slotInsertIndex = slotInsertIndex;
    }

    /**
     * The lists compare element by element through List.equals, so two states built from distinct
     * but equal lists count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlotState)) {
            return false;
        }
        SlotState<?> slotState = (SlotState<?>) obj;
        return this.teamEntriesLeft.equals(slotState.teamEntriesLeft) && this.teamSlots.equals(slotState.teamSlots) && this.slotInsertIndex == slotState.slotInsertIndex;
    }

    /**
     * Folds entries, then slots, then index with multiplier 31; for example, hashes 1 and 2 with
     * index 3 give (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        return (((this.teamEntriesLeft.hashCode() * 31) + this.teamSlots.hashCode()) * 31) + Integer.hashCode(this.slotInsertIndex);
    }

    public String toString() {
        return "State(teamEntriesLeft=" + this.teamEntriesLeft + ", teamSlots=" + this.teamSlots + ", slotInsertIndex=" + this.slotInsertIndex + ")";
    }
}
