package app.core;

/**
 * Implemented by the activity that hosts the card transaction and summary fragments; each
 * fragment checks on attach that its host implements it.
 */
public interface ActivityListener {
}
