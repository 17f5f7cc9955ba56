package app.core;

/**
 * A page that takes back what a page it opened left in SessionStore (the e-time deposit opening
 * page, from its options page) once that page returns.
 */
public interface DataReadyListener {
    void onDataReady();
}
