package core;

import java.util.HashMap;

/**
 * One area's group of pages that an application class registers with NavigationTarget at start
 * (PfmApplication: login, accounts, transfers, ...; the debug pages only in debug builds). A group
 * adds the routes it holds to NavigationTarget's own table; a group whose pages already stand in
 * that table holds none.
 */
public abstract class Route {
    final HashMap<String, NavigationTarget.RouteInfo> routes = new HashMap<String, NavigationTarget.RouteInfo>();
}
