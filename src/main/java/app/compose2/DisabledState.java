/*
 * Shared NoResourceState singleton whose isEditable always returns false.
 */
package app.compose2;

public final class DisabledState extends NoResourceState {

    public static final DisabledState INSTANCE = new DisabledState();

    @Override
    public boolean isEditable() {
        return false;
    }
}
