/*
 * Shared NoResourceState singleton whose isEditable always returns true.
 */
package app.compose2;

public final class EnabledState  extends NoResourceState {

    public static final EnabledState INSTANCE = new EnabledState();

    @Override
    public boolean isEditable() {
        return true;
    }
}
