package app.jalrivik;

import app.support.MediaHolder;

public final class DefaultConfig extends MediaHolder {
    /**
     * Single shared instance with kind 7 and a zero byte value.
     */
    public static final DefaultConfig DEFAULT = new DefaultConfig(7, (byte) 0);

    /** The same shared instance under the name the connections screen resets it by. */
    public static final DefaultConfig shared = DEFAULT;

    public DefaultConfig(int kind, byte value) {
        super(kind, value);
    }
}
