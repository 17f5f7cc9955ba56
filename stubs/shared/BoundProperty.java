// Stand-in for the Cells framework's bound property (not in the tree): the component property that
// an output channel publishes.
package shared;

public class BoundProperty<T> {
    public final String name;

    public BoundProperty(String name) {
        this.name = name;
    }
}
