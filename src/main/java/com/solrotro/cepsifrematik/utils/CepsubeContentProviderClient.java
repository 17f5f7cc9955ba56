/*
 * Client side of the Cepsifrematik provider: one static method per request path turns the returned
 * cursor into a boolean, string, ActivationResult or CSQueryStatus. Before querying, each method
 * asks ProviderSecurity whether the authority is owned by the expected package, and returns a
 * fixed fallback without querying when it is not. Arguments travel as the query's selection (the
 * PIN, or the scheme id on activation) and selectionArgs, in the order the provider unpacks them.
 * Exceptions are logged only when logging is enabled and become fallback results. Cursors are
 * closed in finally blocks, and errors from close are ignored.
 */
package com.solrotro.cepsifrematik.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager.Status;
import com.solrotro.pfm.activity.login.CepsifrematikSetPinActivity;
import com.solrotro.pfm.activity.login.LoginActivity;

import app.core.BankAppInfo;
import app.core.CepsifrematikUris;
import app.core.ProviderSecurity;

/**
 * This class will work as a Client of the ContentProvider
 *
 */
public final class CepsubeContentProviderClient {

	private static final String TAG = "CepsubeContentProviderClient";

	/**
	 * Returns true only when VALIDATE_PIN_RESULT is zero or positive. A failed ownership check, a
	 * null or empty cursor, or any exception all give false, so false does not tell a wrong PIN
	 * from an unreachable provider.
	 */
	public static boolean validatePin(final Context context, final String pin) {
		final boolean rVal = false;
		Cursor cursor = null;
		if (!ProviderSecurity.isAuthorityOwnedByPackage(context, BankAppInfo.CEP_SIFREMATIK_PACKAGE, CepsifrematikUris.authority)) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": validatePin - target not verified";
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return rVal;
		}
		try {
			// The PIN travels as the selection string with no selection args, which is where the
			// provider's validatePin branch reads it.
			cursor = context.getContentResolver().query(CepsifrematikUris.validatePinUri, null, pin, null, null);
			if (cursor != null && cursor.getCount() != 0) {
				if (cursor.moveToNext()) {
					int colIndex = cursor.getColumnIndex("VALIDATE_PIN_RESULT");
					int res = cursor.getInt(colIndex);
					// For example, a result of -1 is logged with its code and returns false, while
					// 0 or 3 returns true.
					if (res<0) {
						if (GBApplication.isLoggingEnabled()) {
							final String message = ": " + "validatePin" + " - " + "pin not valid" + " return code: "+ res;
							Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
						}
						return false;
					}
					else {
						return true;
					}
				}
			}

		} catch (final Exception e) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": " + "validatePin" + e;
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}

			} catch (final Throwable is) {
			}
		}

		return rVal;
	}

	/**
	 * The return value has three cases: the hash string on success, an empty string when the
	 * ownership check fails or the query throws, and null when the provider gives a null or empty
	 * cursor.
	 */
	public static String generateHash(final LoginActivity activity, final String pin) {
		String rVal = "";
		Cursor cursor = null;
		if (!ProviderSecurity.isAuthorityOwnedByPackage(activity, BankAppInfo.CEP_SIFREMATIK_PACKAGE, CepsifrematikUris.authority)) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": generateHash - target not verified";
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return rVal;
		}
		try {
			// The PIN is sent as the selection string; the provider's generateHash branch reads
			// only that argument.
			cursor = activity.getContentResolver().query(CepsifrematikUris.generateHashUri, null, pin, null, null);
			if (cursor != null && cursor.getCount() != 0) {
				if (cursor.moveToNext()) {
					final int colIndex = cursor.getColumnIndex("GENERATED_HASH");
					rVal = cursor.getString(colIndex);
				}
			} else
				return null;
		} catch (final Exception e) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": " + "generateHash" + e;
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return rVal;
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}

			} catch (final Throwable is) {
			}
		}

		return rVal;
	}

	/**
	 * Has the same three outcomes as generateHash: the signature, an empty string on a failed
	 * check or exception, and null for a null or empty cursor.
	 */
	public static String generateSign(final Context context, final String pin, final String generateSignArgs0, final String generateSignArgs1) {
		String rVal = "";
		Cursor cursor = null;
		if (!ProviderSecurity.isAuthorityOwnedByPackage(context, BankAppInfo.CEP_SIFREMATIK_PACKAGE, CepsifrematikUris.authority)) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": generateHash - target not verified";
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return rVal;
		}
		try {
			// The two extra values go in selectionArgs at positions 0 and 1, which the provider
			// reads as the date and the request.
			String[] params = new String[2];
			params[0] = generateSignArgs0;
			params[1] = generateSignArgs1;

			cursor = context.getContentResolver().query(CepsifrematikUris.generateSignUri, null, pin, params, null);
			if (cursor != null && cursor.getCount() != 0) {
				if (cursor.moveToNext()) {
					final int colIndex = cursor.getColumnIndex("GENERATED_SIGN");
					rVal = cursor.getString(colIndex);
				}
			} else
				return null;
		} catch (final Exception e) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": " + "generateHash" + e;
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return rVal;
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}

			} catch (final Throwable is) {
			}
		}

		return rVal;
	}

	/**
	 * returnCode is set to -798179 when the ownership check fails and to -798178 before the query.
	 * If the query throws, -798178 stays and errorMessage is filled. A null or empty cursor
	 * returns null rather than a result, and a provider row replaces both codes.
	 */
	public static ActivationResult activateToken(final CepsifrematikSetPinActivity activity, final String challengeCoded, final String mrc, final String selection, final String schemeId, final String os,
			final String onDemandTan) {
		ActivationResult rVal = new ActivationResult();

		if (!ProviderSecurity.isAuthorityOwnedByPackage(activity, BankAppInfo.CEP_SIFREMATIK_PACKAGE, CepsifrematikUris.authority)) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": activateToken - target not verified";
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			rVal.returnCode = -798179;
			return rVal;
		} else {
			rVal.returnCode = -798178;
		}
		Cursor cursor = null;
		try {
			// Packed in the order the provider's reactivation branch unpacks them. schemeId is
			// also sent as the selection, which that branch does not read.
			String[] params = new String[6];
			params[0] = challengeCoded;
			params[1] = mrc;
			params[2] = selection;
			params[3] = schemeId;
			params[4] = os;
			params[5] = onDemandTan;

			cursor = activity.getContentResolver().query(CepsifrematikUris.reactivatePathUri, null, schemeId, params, null);
			if (cursor != null && cursor.getCount() != 0) {
				if (cursor.moveToNext()) {
					// Columns are looked up by name, so the order in which the provider declares
					// them does not matter here.
					final int coldIndex1 = cursor.getColumnIndex("ACTIVATION_RESPONSE_RETURN_CODE");
					final int coldIndex2 = cursor.getColumnIndex("ACTIVATION_RESPONSE_STATUS_CODE");
					rVal.returnCode = cursor.getInt(coldIndex1);
					rVal.statusCode = cursor.getInt(coldIndex2);
				}
			} else
				return null;
		} catch (final Exception e) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": " + "activateToken" + e;
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			rVal.errorMessage = e.toString(); 
			return rVal;
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (final Throwable is) {
			}
		}

		return rVal;
	}

	/**
	 * Starts from a result with status SIFIR. It returns null when the ownership check fails or
	 * the cursor is null or empty, and the filled result on success. If reading throws partway, it
	 * returns the partly filled result.
	 */
	public static CSQueryStatus getStatus2(final Context context) {
		CSQueryStatus rVal = new CSQueryStatus();
		rVal.setStatus(Status.SIFIR);
		Cursor cursor = null;
		if (!ProviderSecurity.isAuthorityOwnedByPackage(context, BankAppInfo.CEP_SIFREMATIK_PACKAGE, CepsifrematikUris.authority)) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": getStatus - target not verified";
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return null;
		}
		try {
			cursor = context.getContentResolver().query(CepsifrematikUris.statusPathUri, null, null, null, null);
			if (cursor != null && cursor.getCount() != 0) {
				// Visits every row, so with several rows the last one would win; the provider
				// builds one.
				while (cursor.moveToNext()) {
					int colIndex = cursor.getColumnIndex("FATAL_COUNTER");
					rVal.setFatalCounter(cursor.getInt(colIndex));

					colIndex = cursor.getColumnIndex("CS_STATUS");
					final int status = cursor.getInt(colIndex);
					// Reverses the provider's encoding: 0 becomes SIFIR, 1 becomes AKTIF, and any
					// other integer, such as 2, becomes KILITLI.
					rVal.setStatus(status == 0 ? Status.SIFIR : (status == 1 ? Status.AKTIF : Status.KILITLI));

					colIndex = cursor.getColumnIndex("ENCRYPTED_SERIAL");
					rVal.setEncryptedSerial(cursor.getString(colIndex));

					colIndex = cursor.getColumnIndex("OPAQUE_ID");
					rVal.setOpaqueId(cursor.getString(colIndex));

					colIndex = cursor.getColumnIndex("CEPSIFREMATIK_UID");
					rVal.setUid(cursor.getString(colIndex));

					colIndex = cursor.getColumnIndex("CEPSIFREMATIK_SERIAL");
					rVal.setSerial(cursor.getString(colIndex));
				}
			} else
				return null;
		} catch (final Exception e) {
			if (GBApplication.isLoggingEnabled()) {
				final String message = ": " + "getStatus" + e;
				Log.d(TAG, !TextUtils.isEmpty(message) ? message : "");
			}
			return rVal;
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (final Throwable is) {
			}
		}

		return rVal;
	}

	/**
	 * Holds one status snapshot and can cross component boundaries as a Parcelable. writeToParcel
	 * and the Parcel constructor use the same fixed field order, so they must change together.
	 */
	public static class CSQueryStatus implements Parcelable {
		private int fatalCounter;
		private Status status;
		private String encryptedSerial;
		private String opaqueId;
		private String uid;
		private String serial;

		public int getFatalCounter() {
			return fatalCounter;
		}

		public void setFatalCounter(final int fatalCounter) {
			this.fatalCounter = fatalCounter;
		}

		public Status getStatus() {
			return status;
		}

		public void setStatus(final Status status) {
			this.status = status;
		}

		public String getEncryptedSerial() {
			return encryptedSerial;
		}

		public void setEncryptedSerial(final String encryptedSerial) {
			this.encryptedSerial = encryptedSerial;
		}

		public String getOpaqueId() {
			return opaqueId;
		}

		public void setOpaqueId(final String opaqueId) {
			this.opaqueId = opaqueId;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(final String uid) {
			this.uid = uid;
		}

		public String getSerial() {
			return serial;
		}

		public void setSerial(final String serial) {
			this.serial = serial;
		}

		public CSQueryStatus() {
			super();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			dest.writeInt(fatalCounter);
			// Status is written with writeSerializable, which Java enums support, and is read back
			// with a cast in the Parcel constructor.
			dest.writeSerializable(status);
			dest.writeString(encryptedSerial);
			dest.writeString(opaqueId);
			dest.writeString(uid);
			dest.writeString(serial);
		}

		/**
		 * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
		 * later value.
		 */
		public CSQueryStatus(final Parcel source) {
			fatalCounter = source.readInt();
			status = (Status) source.readSerializable();
			encryptedSerial = source.readString();
			opaqueId = source.readString();
			uid = source.readString();
			serial = source.readString();
		}

		/**
		 * Required by the Parcelable contract so a Parcel can rebuild instances and typed arrays
		 * of this class.
		 */
		public static final Parcelable.Creator<CSQueryStatus> CREATOR = new Parcelable.Creator() {

			@Override
			public Object createFromParcel(final Parcel source) {
				return new CSQueryStatus(source);
			}

			@Override
			public Object[] newArray(final int size) {
				return new CSQueryStatus[size];
			}
		};

	}

	/**
	 * statusCode keeps -1 unless a provider row sets it, while activateToken replaces returnCode's
	 * -1 before any query. errorMessage is set only when the query throws.
	 */
	public static final class ActivationResult {
		public int returnCode = -1;
		public int statusCode = -1;
		public String errorMessage;
	}

}
