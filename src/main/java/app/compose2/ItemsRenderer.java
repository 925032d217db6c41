/*
 * Single-method contract for drawing content in Compose from a MenuState, modifier and text value,
 * taking the Composer and a change bitmask as its last arguments.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Set;

public interface ItemsRenderer {
    void render(boolean isInteractable, MenuState state,
                Modifier modifier, Set closeables,
                TextValue textValue, int i,
                int j, Composer composer, int changed);
}
