/*
 * Holds created, expires and refreshed times fixed at construction, plus a mutable tag.
 */
package app.core;

final class Timestamps {
    String tag;
    final long created;

    private final long expires;

    final long refreshed;

    Timestamps(long created, long expires, long refreshed) {
        this.created = created;
        this.expires = expires;
        this.refreshed = refreshed;
    }
}
