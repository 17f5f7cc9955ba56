// Stand-in for the Cells framework's action relation (not in the tree): an event of a component
// (its action) that is published on a channel.
package shared;

import com.rensatec.cellscore.channel.model.Channel;

import o.PageEvent;

public class ActionRelation {
    public final Channel channel;
    public final String componentId;
    public final PageEvent<?> action;
    public String label;

    public ActionRelation(Channel channel, String componentId, PageEvent<?> action) {
        this.channel = channel;
        this.componentId = componentId;
        this.action = action;
    }
}
