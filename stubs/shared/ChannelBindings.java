// Stand-in for the Cells framework's channel bindings (not in the tree): the source end of a
// channel that a reaction binds.
package shared;

public interface ChannelBindings {
    interface Source {
    }
}
