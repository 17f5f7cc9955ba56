// Stand-in for the Cells framework's reactor contract (not in the tree): a page's reaction takes
// actions and reactions, publishes its components' events, and wires one component's event to
// another component's action (component(id).to(event).build().component(id2).to(action)).
package shared;

import com.rensatec.cellscore.channel.model.Channel;

import o.PageEvent;
import o.Router;

public interface Reactor {
    void addAction(ActionRelation action);

    void addReaction(ReactionRelation reaction);

    void publish(String componentId, String action, Object content);

    default Source component(String componentId) {
        Router.attach(this);
        return new Source(this, componentId);
    }

    /** A component whose event is to be wired. */
    final class Source {
        final Reactor reactor;
        final String componentId;

        Source(Reactor reactor, String componentId) {
            this.reactor = reactor;
            this.componentId = componentId;
        }

        public Wiring to(PageEvent<?> event) {
            Channel channel = new Channel(componentId + "-" + event.name + "-channel");
            reactor.addAction(new ActionRelation(channel, componentId, event));
            return new Wiring(reactor, channel);
        }
    }

    /** The channel an event is published on, ready for its reactions. */
    final class Wiring {
        final Reactor reactor;
        final Channel channel;

        Wiring(Reactor reactor, Channel channel) {
            this.reactor = reactor;
            this.channel = channel;
        }

        public Wiring build() {
            return this;
        }

        public Target component(String componentId) {
            return new Target(this, componentId);
        }
    }

    /** The component that reacts to a wired event. */
    final class Target {
        final Wiring wiring;
        final String componentId;

        Target(Wiring wiring, String componentId) {
            this.wiring = wiring;
            this.componentId = componentId;
        }

        public Wiring to(ReactionRelation.Action action) {
            wiring.reactor.addReaction(new ReactionRelation(wiring.channel, componentId, action));
            return wiring;
        }

        public Wiring register(ReactionRelation.Action listener) {
            return to(listener);
        }
    }
}
