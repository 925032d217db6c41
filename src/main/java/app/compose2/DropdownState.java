/*
 * Immutable value holding a dropdown's title, a hide flag, the current item and the list of items,
 * with value-based equals, hashCode and toString over all four fields.
 */
package app.compose2;

import app.fenvotro.MapUtils;
import app.parcelable.ResolvableString;

import java.util.ArrayList;

public final class DropdownState extends SelectionBase {

    public final ResolvableString title;
    public final boolean hide;
    public final FieldValue currentItem;
    public final ArrayList items;

    public DropdownState(ResolvableString title, boolean hide, FieldValue currentItem, ArrayList items) {
        this.title = title;
        this.hide = hide;
        this.currentItem = currentItem;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true; otherwise all four fields must match. Because
        // title, currentItem and items are dereferenced, they must be non-null on this instance.
        if (this != other) {
            if (!(other instanceof DropdownState)) {
                return false;
            }
            DropdownState state = (DropdownState) other;
            if (!this.title.equals(state.title)) {
                return false;
            }
            if (this.hide != state.hide) {
                return false;
            }
            if (!this.currentItem.equals(state.currentItem)) {
                return false;
            }
            if (!this.items.equals(state.items)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds title, hide (through MapUtils.combine), currentItem and items with multiplier 31.
        // These are the same fields equals compares, so equal dropdowns hash alike.
        return this.items.hashCode() + (MapUtils.combine(this.title.hashCode() * 31, 31, this.hide) + this.currentItem.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return "Dropdown(title=" + this.title + ", hide=" + this.hide + ", currentItem=" + this.currentItem + ", items=" + this.items + ")";
    }
}
