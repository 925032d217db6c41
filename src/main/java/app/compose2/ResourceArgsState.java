/*
 * ResourceState that is never required, always enabled, and editable according to its flag;
 * toResource reads this class's own copies of the id and args.
 */
package app.compose2;

public final class ResourceArgsState extends ResourceState {

    public final int resId3;
    public final Object[] args2;
    public final boolean dismissible;

    public ResourceArgsState(int i, Object[] args, boolean z, int mask) {
        // Mask bit 2 nulls args in both places and bit 4 forces the flag to false; for example,
        // mask 6 gives null args and isEditable false.
        super(i, ((mask & 2) != 0) ? null : args);
        z = ((mask & 4) != 0) ? false : z;
        this.resId3 = i;
        this.args2 = ((mask & 2) != 0) ? null : args;
        this.dismissible = z;
    }

    @Override
    public boolean isEditable() {
        return this.dismissible;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean resolveEnabled(boolean z) {
        return true;
    }

    @Override
    public int getResId() {
        return this.resId3;
    }

    @Override
    public Object[] getArgs() {
        return this.args2;
    }
}
