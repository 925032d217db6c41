package app.jalrivik;

import java.util.LinkedHashMap;

public abstract class ResultCache {
    /**
     * Phone number to contact name; static and unsynchronized; iteration follows insertion order of entries.
     */
    public static final LinkedHashMap<String, String> cache = new LinkedHashMap<>();
}
