/*
 * Declares an editable form field that can also render itself in Compose: it joins text editing
 * and label access from EditableState with the render entry point of ItemsRenderer. It adds focus,
 * value and enabled setters, plus getters for the various labels, text style, line limit, name,
 * visibility and field state.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import field.FieldState;
import input.InputSpec;
import state.ScreenConfig;

import java.util.Set;

public interface ComposableField extends EditableState, ItemsRenderer {

    boolean isFocused();
    void setValue(FieldValue fieldValue);
    void setEnabled(boolean z);
    ScreenConfig getSecondaryLabel();
    FieldState getFieldState();
    ScreenConfig getPrimaryLabel();
    ScreenConfig getContentDescription();
    ScreenConfig getLeadingLabel();
    InputSpec getTextStyle();
    ScreenConfig getIconLabel();
    ScreenConfig getHelper();
    int getMaxLines();
    String getName();
    ScreenConfig getAccessibilityLabel();
    StateValue getValidation(String str);
    ScreenConfig getAltLabel();
    int getVisibility();
    /**
     * Defines a renderable view.
     */
    @Override
    void render(final boolean isInteractable, final MenuState state,
                final Modifier modifier, final Set closeables,
                final TextValue textValue, final int i,
                final int j, Composer composer, final int changed);
}
