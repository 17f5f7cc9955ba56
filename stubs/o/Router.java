// Stand-in for the Cells framework's router (not in the tree): hands an event that a component sends
// (an activity's resume or back) to the page reactions that wired it, which publish it on its
// channel. The app's cells pages name it EventBus too.
package o;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import shared.Reactor;

public final class Router {
    private static final List<WeakReference<Reactor>> reactors = new ArrayList<>();

    private Router() {
    }

    /** A component, by id. */
    public static final class Component {
        public final String id;

        Component(String id) {
            this.id = id;
        }
    }

    /** An event of a component, with its payload. */
    public static final class Event<T> {
        public final String target;
        public final PageEvent<T> event;
        public T payload;

        public Event(String target, PageEvent<T> event) {
            this.target = target;
            this.event = event;
        }
    }

    public static Component find(String id) {
        return new Component(id);
    }

    /** A reaction that wires components' events is told of their events from now on. */
    public static synchronized void attach(Reactor reactor) {
        for (WeakReference<Reactor> ref : reactors) {
            if (ref.get() == reactor) {
                return;
            }
        }
        reactors.add(new WeakReference<>(reactor));
    }

    public static void dispatch(String target, String event, Object payload) {
        List<Reactor> live = new ArrayList<>();
        synchronized (Router.class) {
            for (int i = reactors.size() - 1; i >= 0; i--) {
                Reactor reactor = reactors.get(i).get();
                if (reactor == null) {
                    reactors.remove(i);
                } else {
                    live.add(reactor);
                }
            }
        }
        for (Reactor reactor : live) {
            reactor.publish(target, event, payload);
        }
    }
}
