/*
 * ResourceState with an id and null arguments, never required. resolveEnabled negates its input,
 * so false gives true.
 */
package app.compose2;

public final class ResourceIdState extends ResourceState {

    public final int resId2;

    public ResourceIdState(int i) {
        super(i, null);
        this.resId2 = i;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean resolveEnabled(boolean z) {
        return !z;
    }

    @Override
    public int getResId() {
        return this.resId2;
    }
}
