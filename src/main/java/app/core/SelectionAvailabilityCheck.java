package app.core;

/**
 * A page hosting a selector that says whether the selection may open now.
 */
public interface SelectionAvailabilityCheck {
    boolean isSelectionAvailable();
}
