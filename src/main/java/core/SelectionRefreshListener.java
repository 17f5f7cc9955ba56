package core;

/**
 * A page told that its account/card selector came back with the same item and index it already
 * showed, after the selector's data source was refreshed.
 */
public interface SelectionRefreshListener {
    void onSelectionRefreshed();
}
