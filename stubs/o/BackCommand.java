// Stand-in for the Cells framework's back command (not in the tree): tells the web page that back
// was pressed.
package o;

public class BackCommand extends Command {
    public BackCommand(Object payload) {
        super("back", payload);
    }
}
