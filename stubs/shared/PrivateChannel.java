// Stand-in for the Cells framework's private channel (not in the tree): a channel that one reaction
// creates for itself; it receives messages even while the page is stopped.
package shared;

import com.rensatec.cellscore.channel.model.Channel;

public class PrivateChannel<T> extends Channel<T> {
    public PrivateChannel(String name) {
        super(name);
    }
}
