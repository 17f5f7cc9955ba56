// Stand-in for the Cells framework's component type (not in the tree): what the component registry
// holds under an id.
package shared;

public interface RegisteredComponent {
}
