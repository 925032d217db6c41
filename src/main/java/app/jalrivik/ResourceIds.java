package app.jalrivik;

public abstract class ResourceIds {
    /**
     * Public arrays stay mutable; writing an element changes it for every reader.
     */
    public static final int[] ATTRS_PRIMARY = {2130968811};
    public static final int[] ATTRS_SECONDARY = {2130969443, 2130969456, 2130969698};
}
