// Stand-in for the Cells framework's output binder (not in the tree): a component's bound property
// is published on the channel (its changes reach the page reaction's publish under the property's
// name).
package shared;

import com.rensatec.cellscore.channel.model.Channel;
import com.rensatec.cellscore.reactor.GlobalReaction;

import o.PageEvent;

public class ChannelOutputBinder<T> {
    final Channel<T> channel;
    final GlobalReaction reaction;
    String componentId;

    public ChannelOutputBinder(Channel<T> channel, GlobalReaction reaction) {
        this.channel = channel;
        this.reaction = reaction;
    }

    public ChannelOutputBinder<T> from(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public void bind(BoundProperty<?> property) {
        reaction.addAction(new ActionRelation(channel, componentId, new PageEvent<Object>(property.name)));
    }
}
