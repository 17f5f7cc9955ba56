/*
 * Keeps login-related settings: it saves and clears the remember-me key and other login data, and
 * decides which password rules apply. getPasswordPolicy first calls resolvePasswordMode, which
 * reads a global flag, makes reflective calls and then compares a returned user value with
 * NUMERIC_PASS_ENCRYPTED_USER. The chosen mode then selects its regex, length limits and input
 * type from stored keys, falling back to defaults. Failures from reflective calls are unwrapped to
 * their cause and rethrown.
 */
package com.solrotro.pfm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import o.RetentionPolicy;
import o.checkContext;
import o.setDeviceKnown;

public final class LoginStorage {

	/**
	 * The key is stored under REMEMBER_ME_KEY; clearLoginData writes null to the same key through
	 * the same call.
	 */
	public static void saveRememberMeKey(Context context, String rememberMeKey) {
		setDeviceKnown
			.MediaBrowserCompat$CustomActionResultReceiver(context, "REMEMBER_ME_KEY", rememberMeKey);
	}

	// Uses the configured preference file, falling back to the default one.
	private static SharedPreferences preferences(Context context) {
		// checkContext.read is read on every call, so changing it switches files for later reads;
		// mode 0 is Context.MODE_PRIVATE.
		String preferencesName = checkContext.read;
		return preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
			: context.getSharedPreferences(preferencesName, 0);
	}

	/**
	 * The checks run in a fixed order and the first decisive one wins. The everyone flag gives
	 * NUMERIC even when the caller's flag is false. A false caller flag gives ALPHA_NUMERIC
	 * without any reflective call. The remaining two checks must both pass for NUMERIC.
	 */
	private static PasswordMode resolvePasswordMode(Context context, boolean
		deviceHasPin) {
		try {
			if (preferences(context).getBoolean("NUMERIC_PASS_STATUS_FOR_EVERYONE", false)) {
				return PasswordMode.NUMERIC;
			}

			if (!deviceHasPin) {
				return PasswordMode.ALPHA_NUMERIC;
			}

			final Object instance;
			try {
				// The object returned by the static read call becomes the receiver for
				// fromMediaItemList below.
				instance = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(
					(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 183,
					16 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
					(char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
					.getMethod("read").invoke(null);
			} catch (Throwable t) {
				throw unwrap(t);
			}

			final boolean enabled;
			try {
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				// A null result would fail when unboxed to boolean and be rethrown by the outer
				// catch.
				enabled = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(
					Color.blue(0) + 183,
					TextUtils.lastIndexOf("", '0', 0, 0) + 17,
					(char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
					.getMethod("fromMediaItemList", Context.class).invoke(instance, context);
			} catch (Throwable t) {
				throw unwrap(t);
			}

			if (!enabled) {
				return PasswordMode.ALPHA_NUMERIC;
			}

			final Object encryptedUser;
			try {
				float length = PointF.length(0.0F, 0.0F);
				encryptedUser = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(
					(length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 100,
					(ViewConfiguration.getJumpTapTimeout() >> 16) + 39,
					(char) (45249 - (android.os.Process.myPid() >> 22))))
					.getMethod("isBrowsable", Context.class).invoke(null, context);
			} catch (Throwable t) {
				throw unwrap(t);
			}

			final String encryptedStoredUser = preferences(context)
				.getString("NUMERIC_PASS_ENCRYPTED_USER", null);
			// A missing stored value gives ALPHA_NUMERIC: with encryptedUser non-null and the
			// stored string null, equals returns false.
			if (encryptedUser == null || !encryptedUser.equals(encryptedStoredUser)) {
				return PasswordMode.ALPHA_NUMERIC;
			} else {
				return PasswordMode.NUMERIC;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static PasswordPolicy getPasswordPolicy(Context context, boolean hasPassword) {
		PasswordMode passwordMode = resolvePasswordMode(context, hasPassword);

		if (passwordMode == PasswordMode.NUMERIC) {
			String regex = preferences(context).getString("PASS_NUMERIC_REGEX", null);

			// A blank pattern such as "  " is treated as missing and replaced by [0-9]*.
			if (regex == null || regex.trim().equals("")) {
				regex = "[0-9]*";
			}
			int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;

			int minLength = preferences(context).getInt("PASS_NUMERIC_MIN_LENGTH", 0);
			// 0 is both the getInt default and the unset marker, so a stored 0 also becomes 6; the
			// same holds for the maximum below.
			if (minLength == 0) {
				minLength = 6;
			}
			int maxLength = preferences(context).getInt("PASS_NUMERIC_MAX_LENGTH", 0);
			if (maxLength == 0) {
				maxLength = 6;
			}

			return new PasswordPolicy(PasswordMode.NUMERIC, regex, minLength, maxLength,
				inputType);
		}

		// Any mode other than NUMERIC reaches here, with defaults of .* and a length range of 6 to
		// 8 when no keys are stored.
		String regex = preferences(context).getString("PASS_ALPHA_NUMERIC_REGEX", null);

		if (regex == null || regex.trim().equals("")) {
			regex = ".*";
		}
		int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

		int minLength = preferences(context).getInt("PASS_ALPHA_NUMERIC_MIN_LENGTH", 0);
		if (minLength == 0) {
			minLength = 6;
		}
		int maxLength = preferences(context).getInt("PASS_ALPHA_NUMERIC_MAX_LENGTH", 0);
		if (maxLength == 0) {
			maxLength = 8;
		}

		return new PasswordPolicy(PasswordMode.ALPHA_NUMERIC, regex, minLength, maxLength,
			inputType);
	}

	/**
	 * Runs six steps in order: a reflective read, the remember-me key, LAST_LOGIN_OPTION, two more
	 * reflective calls and NUMERIC_PASS_ENCRYPTED_USER; a failure in any step throws and skips
	 * every later step.
	 */
	public static void clearLoginData(Context context) {
		try {
			try {
				long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(
					View.resolveSize(0, 0) + 100,
					(ViewConfiguration.getEdgeSlop() >> 16) + 39,
					(char) (45250 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
					.getMethod("read", Context.class, String.class)
					.invoke(null, context, null);
			} catch (Throwable t) {
				throw unwrap(t);
			}

			setDeviceKnown
				.MediaBrowserCompat$CustomActionResultReceiver(context, "REMEMBER_ME_KEY", null);

			checkContext.read(context, "LAST_LOGIN_OPTION", false);

			try {
				double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(
					100 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
					39 - View.getDefaultSize(0, 0),
					(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 45248)))
					.getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class, String.class)
					.invoke(null, context, null);
			} catch (Throwable t) {
				throw unwrap(t);
			}

			try {
				((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(
					(ViewConfiguration.getTouchSlop() >> 8) + 100,
					39 - Color.red(0),
					(char) (45249 - View.resolveSizeAndState(0, 0, 0))))
					.getMethod("write", Context.class, String.class)
					.invoke(null, context, null);
			} catch (Throwable t) {
				throw unwrap(t);
			}

			// Null goes with NUMERIC_PASS_ENCRYPTED_USER, the key resolvePasswordMode reads for
			// its final comparison.
			checkContext.MediaBrowserCompat$CustomActionResultReceiver(context,
				"NUMERIC_PASS_ENCRYPTED_USER", null);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Reflective calls report the failure of the invoked method through the cause.
	private static Throwable unwrap(Throwable thrown) {
		// An InvocationTargetException from invoke yields the exception the called method threw; a
		// throwable with no cause is returned as is.
		Throwable cause = thrown.getCause();
		return cause != null ? cause : thrown;
	}

	// Rethrows checked exceptions unchanged without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so it never fails at run time; the RuntimeException
		// return type only lets callers write throw rethrow(t).
		throw (T) thrown;
	}

	public enum PasswordMode {
		ALPHA_NUMERIC, NUMERIC
	}

	/**
	 * Holds the result of getPasswordPolicy; flags is the InputType combination for the mode.
	 */
	public static class PasswordPolicy {
		public final PasswordMode mode;
		public final String regex;
		public final int minLength;
		public final int maxLength;
		public final int flags;

		PasswordPolicy(PasswordMode mode, String regex, int minLength, int maxLength, int flags) {
			this.mode = mode;
			this.regex = regex;
			this.minLength = minLength;
			this.maxLength = maxLength;
			this.flags = flags;
		}
	}
}
