package app.jalrivik;

import java.util.LinkedHashMap;

public abstract class ResultCache {
    /**
     * Raw, static and unsynchronized; iteration follows insertion order of entries.
     */
    public static final LinkedHashMap cache = new LinkedHashMap();
}
