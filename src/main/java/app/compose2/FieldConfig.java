/*
 * Describes a field's setup: length bounds, icon, kind, placeholder, text style and description,
 * plus string-keyed lookups for error, hint, title and validation state.
 */
package app.compose2;

import input.InputSpec;

import state.LinkEnabledFlow;
import state.ScreenConfig;

public interface FieldConfig {
    String resolveError(String str);
    StateValue getValidation(String str);

    int getMinLength();
    int getMaxLength();

    Integer getIconRes();
    LinkEnabledFlow getKind();
    ScreenConfig getPlaceholder();
    InputSpec getTextStyle();
    String getDescription();
    String resolveHint(String str);

    String resolveTitle(String str);
}
