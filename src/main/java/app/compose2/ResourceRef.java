/*
 * Immutable pair of a resource id and its format arguments, as built by ResourceState.toResource;
 * args may be null.
 */
package app.compose2;

public final class ResourceRef {

    public final int resId;
    public final Object[] args;

    public ResourceRef(int resId,
                       Object[] args
    ) {
        this.resId = resId;
        this.args = args;
    }
}
