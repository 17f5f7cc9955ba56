/*
 * Maps operation strings from RowTypeConstants to short tracking codes and sends a tracking event
 * for a code. getAdjustCode returns an empty string for any operation it does not know. trackEvent
 * ignores empty codes, so a caller can pass the lookup result straight through without checking
 * it.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;

/**
 * Maps operation codes to tracking codes and sends tracking events.
 */
public final class AdjustTracker {

	/**
	 * Compares the operation with each constant in turn and returns the code of the first match.
	 * The operation must not be null, because equals is called on it. Some codes have two source
	 * constants: for example both OP_VLG52V and OP_VLG52V_ALT give "vlg52v". If no constant
	 * matches, the result is "", which trackEvent then skips.
	 */
	public static String getAdjustCode(String operation) {
		if (operation.equals(RowTypeConstants.OP_RU6GGY)) {
			return "ru6ggy";
		} else if (operation.equals(RowTypeConstants.OP_WH3243)) {
			return "wh3243";
		} else if (operation.equals(RowTypeConstants.OP_7AM1PM)) {
			return "7am1pm";
		} else if (operation.equals(RowTypeConstants.OP_VLG52V) || operation.equals(RowTypeConstants.OP_VLG52V_ALT)) {
			return "vlg52v";
		} else if (operation.equals(RowTypeConstants.OP_WGVZNW)) {
			return "wgvznw";
		} else if (operation.equals(RowTypeConstants.OP_AVH1LR)) {
			return "avh1lr";
		} else if (operation.equals(RowTypeConstants.OP_GLICEP)) {
			return "glicep";
		} else if (operation.equals(RowTypeConstants.OP_2Z1IWK)) {
			return "2z1iwk";
		} else if (operation.equals(RowTypeConstants.OP_LX0Y3B)) {
			return "lx0y3b";
		} else if (operation.equals(RowTypeConstants.OP_L1HBIX) || operation.equals(RowTypeConstants.OP_L1HBIX_ALT)) {
			return "l1hbix";
		} else if (operation.equals(RowTypeConstants.OP_6O804U) || operation.equals(RowTypeConstants.OP_6O804U_ALT)) {
			return "6o804u";
		} else if (operation.equals(RowTypeConstants.OP_CIVKZF) || operation.equals(RowTypeConstants.OP_CIVKZF_ALT)) {
			return "civkzf";
		} else if (operation.equals(RowTypeConstants.OP_XF698W)) {
			return "xf698w";
		} else if (operation.equals(RowTypeConstants.OP_TSHOWX)) {
			return "tshowx";
		} else if (operation.equals(RowTypeConstants.OP_59NXF3)) {
			return "59nxf3";
		} else if (operation.equals(RowTypeConstants.OP_59NXF3)) {
			return "59nxf3";
		} else if (operation.equals(RowTypeConstants.OP_Z34L65)) {
			return "z34l65";
		} else if (operation.equals(RowTypeConstants.OP_BXPER1) || operation.equals(RowTypeConstants.OP_BXPER1_ALT)) {
			return "bxper1";
		} else if (operation.equals(RowTypeConstants.OP_F6V8MA)){
			return "f6v8ma";
		} else if (operation.equals(RowTypeConstants.OP_4G4AZS) || operation.equals(RowTypeConstants.OP_4G4AZS_ALT)) {
			return "4g4azs";
		} else {
			return "";
		}
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so neither sends an event or logs
	 * anything.
	 */
	public static void trackEvent(String adjustCode) {
		if (!TextUtils.isEmpty(adjustCode)) {
			AdjustLifecycle.track(new TrackingEvent(adjustCode));
			// The code is logged only when GBApplication.getEnvironment() returns 0 or 1. The
			// event is tracked whatever the environment is.
			if (1 == GBApplication.getEnvironment() || 0 == GBApplication.getEnvironment()) {
				Log.i("AdjustCode==>", adjustCode);
			}
		}
	}

}
