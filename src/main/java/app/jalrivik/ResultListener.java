package app.jalrivik;

import java.util.Map;

public interface ResultListener {
    /**
     * Data is a raw Map, so keys and values are unchecked Objects.
     */
    void onResult(ResultEvent type, Map data);
}
