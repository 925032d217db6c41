/*
 * Extends BaseState with a single accessor for the label's screen configuration.
 */
package app.compose2;

import state.ScreenConfig;

public interface LabelState extends BaseState {

    ScreenConfig getLabel();


}
