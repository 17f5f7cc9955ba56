/*
 * Wraps an android.util.Size as an ad size and offers fixed presets built in the static block;
 * equality, hashing and text all go straight to the wrapped Size.
 */
package app.core;

import android.util.Size;

@Deprecated
public final class AdSize {

    public static final AdSize           BANNER;
    public static final AdSize           FLUID;
    public static final AdSize           FULL_BANNER;
    public static final AdSize           LEADERBOARD;
    public static final AdSize           MEDIUM_RECTANGLE;
    public static final AdSize           WIDE_SKYSCRAPER;

    public final Size                    delegate;

    static {
        // FLUID holds the negative pair -1 by -2 rather than a measured size; since equality goes
        // through the wrapped Size, any AdSize wrapping that same pair equals it.
        FLUID = new AdSize(-1, -2);
        BANNER = new AdSize(320, 50);
        MEDIUM_RECTANGLE = new AdSize(300, 250);
        FULL_BANNER = new AdSize(468, 60);
        LEADERBOARD = new AdSize(728, 90);
        WIDE_SKYSCRAPER = new AdSize(160, 600);
    }

    /**
     * No unit conversion happens here; the two ints go unchanged into the Size.
     */
    private AdSize(final int widthIsDp, final int heightIsDp) {
        this(new Size(widthIsDp, heightIsDp));
    }

    /**
     * Any Size is accepted, and a null one makes equals, hashCode and toString throw
     * NullPointerException.
     */
    public AdSize(final Size delegate) {
        this.delegate = delegate;
    }

    /**
     * Equality and hash code both come from the wrapped Size, so two instances wrapping
     * equal specs are equal. Null is never equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof AdSize)) {
            return false;
        }
        final AdSize adSize = (AdSize) o;
        return delegate.equals(adSize.delegate);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
