/*
 * Immutable value holding the team up for swap, the team to avoid and the per-team slot lists,
 * with equality and hashing over all three fields.
 */
package app.jalrivik;

import java.util.List;

public final class SwapState {
    public final int teamIdUpForSwap;
    public final int teamIdToAvoid;
    public final List<? extends List<Integer>> teamSlots;

    public SwapState(List<? extends List<Integer>> teamSlots, int teamIdUpForSwap, int teamIdToAvoid) {
        this.teamIdUpForSwap = teamIdUpForSwap;
        this.teamIdToAvoid = teamIdToAvoid;
        this.teamSlots = teamSlots;
    }

    /**
     * The two int ids are compared first, so the slot lists are only walked when both ids already
     * match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwapState)) {
            return false;
        }
        SwapState swapState = (SwapState) obj;
        return this.teamIdUpForSwap == swapState.teamIdUpForSwap && this.teamIdToAvoid == swapState.teamIdToAvoid && this.teamSlots.equals(swapState.teamSlots);
    }

    /**
     * Folds the two ids, then the slots, with multiplier 31; for example, ids 2 and 5 with a slots
     * hash of 7 give (2*31+5)*31+7 = 2084.
     */
    public int hashCode() {
        return (((Integer.hashCode(this.teamIdUpForSwap) * 31) + Integer.hashCode(this.teamIdToAvoid)) * 31) + this.teamSlots.hashCode();
    }

    public String toString() {
        return "State(teamIdUpForSwap=" + this.teamIdUpForSwap + ", teamIdToAvoid=" + this.teamIdToAvoid + ", teamSlots=" + this.teamSlots + ")";
    }
}
