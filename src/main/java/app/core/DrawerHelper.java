package app.core;

/**
 * The side-menu drawer helper a page holds beside its DrawerLayout and ActionBarDrawerToggle;
 * BaseActivity drops all three whenever it rebuilds its layout.
 */
public final class DrawerHelper {
}
