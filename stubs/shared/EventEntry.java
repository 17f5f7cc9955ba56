// Stand-in for the Cells framework's log entry (not in the tree): one detail of a logged event.
package shared;

public interface EventEntry {
}
