package app.core;

/**
 * Marker interface for additional parameters of a mediation adapter.
 */
@Deprecated
public interface AdditionalParameters {

}
