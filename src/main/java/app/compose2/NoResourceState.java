/*
 * Base for states without a resource: always visible, never required, resolveEnabled always false
 * and toResource null. Subclasses choose only isEditable.
 */
package app.compose2;

public abstract class NoResourceState implements StateValue {

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isRequired() {
        return false;
    }

    @Override
    public final boolean resolveEnabled(boolean z) {
        return false;
    }

    @Override
    public final ResourceRef toResource() {
        return null;
    }
}
