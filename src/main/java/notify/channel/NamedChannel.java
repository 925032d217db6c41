/*
 * Pairs a name with a channel number, which is passed to StringFormatter.checkParameter before
 * either field is stored.
 */
package notify.channel;

import format.StringFormatter;

public final class NamedChannel {

    public final String name;
    public final int channel;

    public NamedChannel(String name, int channel) {
        StringFormatter.checkParameter(channel, "channel");
        this.name = name;
        this.channel = channel;
    }
}
