package app.core;

/**
 * The sub-menu page a flow was started from, kept in the session store under "SUB_MENU_ITEM" so
 * the flow's last page can return to it. path is the page's "cs//..." URL.
 */
public class SubMenuItem {
    public String path;

    public SubMenuItem(String path) {
        this.path = path;
    }
}
