/*
 * Base for states backed by a resource id and optional format arguments: never visible, and not
 * editable unless a subclass overrides isEditable.
 */
package app.compose2;

public abstract class ResourceState implements StateValue {

    public final int resId;
    public final Object[] args;

    public ResourceState(int i, Object[] args) {
        this.resId = i;
        this.args = args;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    public int getResId() {
        return this.resId;
    }

    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public final ResourceRef toResource() {
        // Uses the overridable getters, so subclasses that keep their own id or args copies shape
        // the ResourceRef.
        return new ResourceRef(getResId(), getArgs());
    }
}
