package app.payment2;

import text.StringUtils;

public final class JsonBody {
    public final String body;
    public final boolean isJson;

    /**
     * A null content type leaves isJson false; body is stored as given.
     */
    public JsonBody(String str, String str2) {
        this.body = str;
        // str2 is the content type; case-sensitive match on the JSON media type
        this.isJson = str2 != null && StringUtils.contains(str2, "application/json", false);
    }
}
