// Stand-in for the Cells framework's reactor lifecycle (not in the tree): a page's reaction follows
// its page's lifecycle.
package shared;

import androidx.lifecycle.LifecycleObserver;

public interface ReactorLifecycle extends LifecycleObserver {
}
