// Stand-in for the Cells framework's internal listener (not in the tree).
package shared;

public interface InternalListener {
    void onEvent(ComponentEvent event);
}
