// Stand-in for the Cells framework's pub-sub message (not in the tree): the content published on a
// channel, with the channel's name.
package shared;

public class PubSubMessage {
    public final String channel;
    public final Object content;

    public PubSubMessage(String channel, Object content) {
        this.channel = channel;
        this.content = content;
    }

    @Override
    public String toString() {
        return channel + ": " + content;
    }
}
