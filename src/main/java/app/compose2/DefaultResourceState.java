/*
 * A ResourceState that is always required and whose resolveEnabled always returns false; DEFAULT
 * is a shared instance with a fixed resource id and no format arguments.
 */
package app.compose2;

public final class DefaultResourceState extends ResourceState {

    public static final DefaultResourceState DEFAULT = new DefaultResourceState(2131952203, null);

    public DefaultResourceState(int i, Object[] args) {
        super(i, args);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean resolveEnabled(boolean z) {
        return false;
    }
}
