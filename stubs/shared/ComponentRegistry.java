// Stand-in for the Cells framework's component registry (not in the tree): the components of each
// page (under the page's root id) and the global ones (the web controller), by component id.
package shared;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    private static final Map<Integer, Map<String, Object>> pages = new HashMap<>();
    private static final Map<String, Object> global = new HashMap<>();

    private ComponentRegistry() {
    }

    public static void register(int rootId, String id, Object component) {
        Map<String, Object> page = pages.get(rootId);
        if (page == null) {
            page = new HashMap<>();
            pages.put(rootId, page);
        }
        page.put(id, component);
    }

    public static void registerGlobal(String id, Object component) {
        global.put(id, component);
    }

    public static Object find(int rootId, String id) {
        Map<String, Object> page = pages.get(rootId);
        return page == null ? null : page.get(id);
    }

    /**
     * The framework makes its web controller (the shared web view that every Cells page shows)
     * when it starts; here it is made over the application's context on its first lookup.
     */
    public static Object findGlobal(String id) {
        if (!global.containsKey(id) && o.WebControllerComponent.ID.equals(id)) {
            new o.WebControllerComponent(com.solrotro.android.application.GBApplication.getInstance());
        }
        return global.get(id);
    }

    public static void clear(int rootId) {
        pages.remove(rootId);
    }
}
