/*
 * Exposes an icon id as a boxed Integer together with a Shareable text.
 */
package app.compose2;

import app.parcelable.Shareable;

public interface IconSource {
    Integer getIcon();
    Shareable getText();
}
