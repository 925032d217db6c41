/*
 * Adds a hint accessor and a text setter on top of LabelState's label.
 */
package app.compose2;

import state.ScreenConfig;

public interface EditableState extends LabelState {

    ScreenConfig getHint();
    void setText(String text);
}
