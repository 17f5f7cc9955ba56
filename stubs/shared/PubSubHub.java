// Stand-in for the Cells framework's pub-sub hub (not in the tree): the channels of the running
// pages by name; publishing hands a message to a channel's stream, clearing drops its last message.
package shared;

import com.rensatec.cellscore.channel.model.Channel;

import java.util.HashMap;
import java.util.Map;

public class PubSubHub {
    public static final String TAG = "PubSubHub";
    /** The content of the message that clears a channel; MessagePredicate lets it through to no reaction. */
    public static final Object CLEARED = new Object();

    public final Map<String, Channel> channels = new HashMap<>();

    public void addChannel(Channel channel) {
        if (!channels.containsKey(channel.name)) {
            channels.put(channel.name, channel);
        }
    }

    /** Publishes the message on its channel; a message for a channel the hub lacks is dropped unless create is set. */
    public void publish(PubSubMessage message, boolean create) {
        Channel channel = channels.get(message.channel);
        if (channel == null && create) {
            channel = new Channel(message.channel);
            channels.put(message.channel, channel);
        }
        if (channel != null) {
            EventLogger.INSTANCE.log(com.rensatec.cellscore.logger.LogModule.PubSub, "publish", new ValueEntry("channel", message.channel));
            channel.stream.onNext(message);
        }
    }

    public void clear(String name) {
        Channel channel = channels.get(name);
        if (channel != null) {
            channel.stream.onNext(new PubSubMessage(name, CLEARED));
        }
    }
}
