package core;

/**
 * One area's group of pages that an application class registers with NavigationTarget at start
 * (PfmApplication: login, accounts, transfers, ...; the debug pages only in debug builds). In this
 * version every page's route stands in NavigationTarget's own table, so a group adds no route of
 * its own: NavigationTarget only keeps the groups registered.
 */
public abstract class Route {
}
