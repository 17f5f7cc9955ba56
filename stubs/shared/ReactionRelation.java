// Stand-in for the Cells framework's reaction relation (not in the tree): what runs on a component
// when a message arrives on a channel (after a delay, with permissions, under a condition).
package shared;

import android.app.Activity;

import com.rensatec.cellscore.channel.model.Channel;

public class ReactionRelation {
    public interface Action {
        void execute(Object component, Object content);
    }

    public interface ActivityAction {
        void execute(Activity activity, Object component, Object content);
    }

    public interface Condition {
        boolean isSatisfied();
    }

    public interface EventFactory {
        ComponentEvent create();
    }

    public final Channel channel;
    public final String componentId;
    public Action action;
    public ActivityAction activityAction;
    public boolean usesActivity;
    public String[] permissions;
    public long delay;
    public Condition condition;
    public EventFactory eventFactory;
    public boolean clearsChannel;

    public ReactionRelation(Channel channel, String componentId, Action action) {
        this.channel = channel;
        this.componentId = componentId;
        this.action = action;
    }

    public ReactionRelation(Channel channel, String componentId, ActivityAction activityAction) {
        this.channel = channel;
        this.componentId = componentId;
        this.activityAction = activityAction;
        this.usesActivity = true;
    }

    @Override
    public String toString() {
        return channel.name + " -> " + componentId;
    }
}
