// Stand-in for the Cells framework's log entry (not in the tree): a named value of a logged event.
package shared;

public class ValueEntry implements EventEntry {
    public final String key;
    public final Object value;

    public ValueEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
