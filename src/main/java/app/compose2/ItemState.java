/*
 * Read-only view of a list item: its title, subtitle, description, icon and checked flag.
 */
package app.compose2;

import app.parcelable.Shareable;

import state.ScreenConfig;

public interface ItemState {

    ScreenConfig getDescription();
    ScreenConfig getSubtitle();
    boolean isChecked();
    TextValue getTitle();
    Shareable getIconRes();
}
