/*
 * State read by a menu: hidden and loading flags, the selected value with its target and label, a
 * colour flow, and a setter for options.
 */
package app.compose2;

import app.flow2.DeferredFlowCollector;

import state.ScreenConfig;

import java.util.Map;

public interface MenuState {

    boolean isHidden();
    boolean isLoading();
    void setOptions(Map options);
    LabelState getTarget();
    TextValue getSelected();
    ScreenConfig getLabel();
    DeferredFlowCollector getColors();
}
