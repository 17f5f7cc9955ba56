// Stand-in for the Cells framework's component event (not in the tree): told to the platform's
// internal listeners before a reaction runs on a component.
package shared;

public class ComponentEvent {
    public final String componentId;
    public final String name;

    public ComponentEvent(String componentId, String name) {
        this.componentId = componentId;
        this.name = name;
    }
}
