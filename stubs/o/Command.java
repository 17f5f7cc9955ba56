// Stand-in for the Cells framework's web command (not in the tree): a command the dispatcher sends
// to the web page, by name, with its payload.
package o;

public abstract class Command {
    public final String name;
    public final Object payload;

    protected Command(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}
