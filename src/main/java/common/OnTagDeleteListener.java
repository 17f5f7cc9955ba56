package common;

/** A TagView's delete listener; TaggingWidgetDialog sets one that is told nothing. */
public interface OnTagDeleteListener {
}
