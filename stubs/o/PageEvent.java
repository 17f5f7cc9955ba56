// Stand-in for the Cells framework's component event key (not in the tree): an event a component
// sends, by name (reactions are wired to it by that name).
package o;

public class PageEvent<T> {
    public final String name;

    public PageEvent(String name) {
        this.name = name;
    }
}
