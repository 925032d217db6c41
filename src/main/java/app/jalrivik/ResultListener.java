package app.jalrivik;

import java.util.Map;

public interface ResultListener {
    /**
     * Data maps names to values; it may be null.
     */
    void onResult(ResultEvent type, Map<String, Object> data);
}
