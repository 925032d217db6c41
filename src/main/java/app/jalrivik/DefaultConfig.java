package app.jalrivik;

import app.support.MediaHolder;

public final class DefaultConfig extends MediaHolder {
    /**
     * Single shared instance with kind 7 and a zero byte value.
     */
    public static final DefaultConfig DEFAULT = new DefaultConfig(7, (byte) 0);

    public DefaultConfig(int kind, byte value) {
        super(kind, value);
    }
}
