/*
 * Holds the targeting data for one ad request (date, gender, keywords, test flag and location) in
 * final fields.
 */
package app.core;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@Deprecated
public final class AdRequestInfo {

    private final Date             date;
    private final AdRequest.Gender gender;
    private final Set<String>      keywords;
    private final boolean          testing;
    private final Location         location;

    /**
     * Each argument is stored by reference as given, so the raw HashSet becomes the keyword set
     * and later changes the caller makes to it show through.
     */
    public AdRequestInfo(final Date date, final AdRequest.Gender gender, final HashSet keywords, final boolean testing, final Location location) {
        this.date = date;
        this.gender = gender;
        this.keywords = keywords;
        this.testing = testing;
        this.location = location;
    }

}
