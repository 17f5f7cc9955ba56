/*
 * Holds a fixed set of request parameters (birthday, gender, keywords, location, a test-mode flag
 * and a request type) in final fields set once by the constructor and returned unchanged by the
 * AdRequestParams getters.
 */
package app.core;

import android.location.Location;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@Keep
public final class AdRequest2 implements AdRequestParams {
	private final Date birthday;
	private final int gender;
	private final Set<String> keywords;
	private final int requestType;
	private final Location location;
	private final boolean testMode;

	/**
	 * The keyword set is stored as passed, not copied, so later changes made by the caller show
	 * through getKeywords.
	 */
	public AdRequest2(Date birthday, int gender, HashSet keywords,
			Location location, boolean testMode, int requestType) {
		this.birthday = birthday;
		this.gender = gender;
		this.keywords = keywords;
		this.location = location;
		this.testMode = testMode;
		this.requestType = requestType;
	}

	@Override
	public final Date getBirthday() {
		return this.birthday;
	}

	@Override
	public final int getGender() {
		return this.gender;
	}

	@Override
	public final Set<String> getKeywords() {
		return this.keywords;
	}

	@Override
	public final Location getLocation() {
		return this.location;
	}

	@Override
	public final boolean isTestMode() {
		return this.testMode;
	}
}
