// Stand-in for the Cells framework's platform listeners (not in the tree): the internal listeners
// told of each component event.
package shared;

import java.util.ArrayList;
import java.util.List;

public class DefaultEventListener {
    public final List<InternalListener> internalListeners = new ArrayList<>();
}
