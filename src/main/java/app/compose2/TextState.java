/*
 * State backed by a plain string: visible when the text is not blank and required when it is. It
 * is never editable or enabled and carries no resource.
 */
package app.compose2;

import text.StringUtils;

public final class TextState implements StateValue {

    public final String text;

    public TextState(String text) {
        this.text = text;
    }

    @Override
    public boolean isVisible() {
        return !StringUtils.isBlank(this.text);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isRequired() {
        // Always the inverse of isVisible.
        return StringUtils.isBlank(this.text);
    }

    @Override
    public boolean resolveEnabled(boolean z) {
        return false;
    }

    @Override
    public ResourceRef toResource() {
        return null;
    }
}
