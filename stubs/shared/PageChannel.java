// Stand-in for the Cells framework's page channel (not in the tree): a channel that a page
// definition names; linked when it leads to a web or native link, internal otherwise.
package shared;

import com.rensatec.cellscore.channel.model.Channel;

public class PageChannel extends Channel<Object> {
    public boolean linked;
    public boolean internal;

    public PageChannel(String name) {
        super(name);
    }
}
