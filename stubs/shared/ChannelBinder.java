// Stand-in for the Cells framework's channel binder (not in the tree): adds the reactions of a
// channel to a page's reaction: call a component's named reaction, run a native action, or open a
// web link in the web controller.
package shared;

import com.rensatec.cellscore.channel.model.Channel;
import com.rensatec.cellscore.reactor.GlobalReaction;

import o.WebControllerComponent;

public class ChannelBinder<T> implements ChannelBindings.Source {
    final Channel<T> channel;
    final GlobalReaction reaction;
    public String sourceName;

    public ChannelBinder(Channel<T> channel, GlobalReaction reaction) {
        this.channel = channel;
        this.reaction = reaction;
    }

    public ChannelBinder<T> react() {
        return this;
    }

    public ComponentReaction forComponent(String componentId) {
        return new ComponentReaction(componentId);
    }

    public void openLink(final String webLink) {
        reaction.addReaction(new ReactionRelation(channel, WebControllerComponent.ID, new ReactionRelation.Action() {
            @Override
            public void execute(Object component, Object content) {
                if (component instanceof WebControllerComponent) {
                    ((WebControllerComponent) component).webView.loadUrl(webLink);
                }
            }
        }));
    }

    public final class ComponentReaction {
        final String componentId;

        ComponentReaction(String componentId) {
            this.componentId = componentId;
        }

        public void callReaction(NamedReaction named) {
            reaction.addReaction(new ReactionRelation(channel, componentId, named));
        }

        public void runNative(NativeActionReaction nativeAction) {
            reaction.addReaction(new ReactionRelation(channel, componentId, nativeAction));
        }
    }
}
