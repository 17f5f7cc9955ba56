package app.core;

/**
 * Decides for HintLayout whether its content counts as empty (the hint then shows over it).
 */
public interface ContentEvaluator {
    boolean isContentEmpty();
}
