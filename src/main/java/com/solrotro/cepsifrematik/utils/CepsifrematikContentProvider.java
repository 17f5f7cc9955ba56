/*
 * Serves a query-only interface over fixed paths under one authority. Each matched path is passed
 * to CepSifrematikManager, and the answer comes back as a single-row MatrixCursor. Every
 * overridden method except onCreate first calls ProviderSecurity.verifyCaller with the context.
 * For the three PIN requests, the PIN arrives as the selection string and is placed in
 * SecureTokenStore's shared tokenId while the manager call runs. A finally block resets it to an
 * empty string even when that call throws. The status path also writes encTokenInfo and uid into
 * the same shared store before reading them back into the row.
 */
package com.solrotro.cepsifrematik.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.core.BytesException;
import app.core.CepsifrematikUris;
import app.core.ProviderSecurity;
import app.core.PreferenceStore2;
import app.core.SecureTokenStore;

public class CepsifrematikContentProvider extends ContentProvider {

	/**
	 * Request codes that uriMatcher returns for each registered path; a URI that matches none of
	 * them gets NO_MATCH and reaches the default branch in query.
	 */
	private static final int GENERATE_HASH = 1;
	private static final int VALIDATE_PIN = 2;
	private static final int GET_STATUS_PATH = 4;
	private static final int REACTIVATE_CEPSIFREMATIK_PATH = 6;
	private static final int GENERATE_SIGN = 8;

	private static final UriMatcher uriMatcher;

	/**
	 * Getting in the Uris for the ContentProvider
	 */
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(CepsifrematikUris.authority, "generateHash", GENERATE_HASH);
		uriMatcher.addURI(CepsifrematikUris.authority, "getStatusPath", GET_STATUS_PATH);
		uriMatcher.addURI(CepsifrematikUris.authority, "validatePin", VALIDATE_PIN);
		uriMatcher.addURI(CepsifrematikUris.authority, "reactivateCepsifrematikPath", REACTIVATE_CEPSIFREMATIK_PATH);
		uriMatcher.addURI(CepsifrematikUris.authority, "generateSign", GENERATE_SIGN);
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		ProviderSecurity.verifyCaller(getContext());
		return 0;
	}

	@Override
	public String getType(final Uri uri) {
		ProviderSecurity.verifyCaller(getContext());
		return null;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		ProviderSecurity.verifyCaller(getContext());
		return null;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	/**
	 * The PIN is not passed to buildEncryptedParam; it is available only through the token store
	 * set just above, and the one-column row holds whatever string the manager returns.
	 */
	private MatrixCursor queryGeneratedHash(final String pin) {
		// The PIN is kept in the token store only while the request is served.
		SecureTokenStore.getInstance().tokenId = pin;
		final String[] columns = { "GENERATED_HASH" };
		final MatrixCursor cursor = new MatrixCursor(columns);
		try {
			final String encryptedMPin = CepSifrematikManager.getInstance().buildEncryptedParam(getContext());
			cursor.addRow(new Object[] { encryptedMPin });
		} finally {
			// Runs whether or not buildEncryptedParam throws, so an exception reaches the caller
			// with the shared field already reset and no cursor returned.
			SecureTokenStore.getInstance().tokenId = "";
		}

		return cursor;
	}

	/**
	 * params needs at least two entries: index 0 is used as the date and index 1 as the request. A
	 * null or shorter selectionArgs throws here, before the PIN is stored.
	 */
	private MatrixCursor queryGeneratedSign(final String pin, final String[] params) {
		final String date = params[0];
		final String req = params[1];
		// The PIN is kept in the token store only while the request is served.
		SecureTokenStore.getInstance().tokenId = pin;
		final String[] columns = { "GENERATED_SIGN" };
		final MatrixCursor cursor = new MatrixCursor(columns);
		try {
			final String sign = CepSifrematikManager.getInstance().decryptData(date, req, getContext());
			cursor.addRow(new Object[] { sign });
		} finally {
			SecureTokenStore.getInstance().tokenId = "";
		}

		return cursor;
	}

	/**
	 * The PIN goes to verifyAndUpdate directly as well as through the token store. The integer
	 * result is returned unchanged in VALIDATE_PIN_RESULT, and the client treats any negative
	 * value as an invalid PIN.
	 */
	private MatrixCursor queryValidatePin(final String pin) {
		// The PIN is kept in the token store only while the request is served.
		SecureTokenStore.getInstance().tokenId = pin;
		final String[] columns = { "VALIDATE_PIN_RESULT" };
		final MatrixCursor cursor = new MatrixCursor(columns);
		try {
			int response = CepSifrematikManager.getInstance().verifyAndUpdate(pin, getContext());
			cursor.addRow(new Object[] { response });
		} finally {
			SecureTokenStore.getInstance().tokenId = "";
		}

		return cursor;
	}

	/**
	 * Expects six entries in this order: challenge, mrc, selection, scheme id, os and on-demand
	 * TAN; fewer entries throw ArrayIndexOutOfBoundsException. The returned object's statusCode
	 * and returnCode fill the two columns in that order.
	 */
	private MatrixCursor queryActivation(String[] reactivationCodes) {
		final String challengeCoded = reactivationCodes[0];
		final String mrc = reactivationCodes[1];
		final String selection = reactivationCodes[2];
		final String schemeId = reactivationCodes[3];
		final String os = reactivationCodes[4];
		final String onDemandTan = reactivationCodes[5];

		final String[] columns = { "ACTIVATION_RESPONSE_STATUS_CODE", "ACTIVATION_RESPONSE_RETURN_CODE" };
		final MatrixCursor cursor = new MatrixCursor(columns);
		try {
			BytesException response = CepSifrematikManager.getInstance().syncKeys(getContext(), challengeCoded, mrc, selection, schemeId, os, onDemandTan);
			cursor.addRow(new Object[] { response.statusCode, response.returnCode });
		} finally {
			SecureTokenStore.getInstance().tokenId = "";
		}

		return cursor;
	}

	/**
	 * @param selection
	 *            --> mainly used at GENERATE_HASH for the pin verification
	 *            "Hash" is being generated according to the input.
	 */
	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		// The caller check runs before the URI is matched or any argument is touched.
		ProviderSecurity.verifyCaller(getContext());
		Cursor cursor = null;

		final int requestType = uriMatcher.match(uri);

		switch (requestType) {
		case GENERATE_HASH:
			cursor = queryGeneratedHash(selection);
			break;

		case GENERATE_SIGN:
			cursor = queryGeneratedSign(selection, selectionArgs);
			break;

		case VALIDATE_PIN:
			cursor = queryValidatePin(selection);
			break;

		case GET_STATUS_PATH:
			// The client finds each value by column name, so these names must stay in step with
			// CepsubeContentProviderClient.getStatus2.
			final String[] columns = { "CS_STATUS", "FATAL_COUNTER", "ENCRYPTED_SERIAL", "OPAQUE_ID", "CEPSIFREMATIK_UID", "CEPSIFREMATIK_SERIAL" };
			cursor = new MatrixCursor(columns);

			final CepSifrematikManager manager = CepSifrematikManager.getInstance();
			// Mapped to an integer for the row: SIFIR gives 0, AKTIF gives 1 and any other value
			// gives 2. The client maps 0, 1 and anything else back to SIFIR, AKTIF and KILITLI.
			CepSifrematikManager.Status csStatusNow = manager.refreshStatus(getContext());
			
			final int fatalCounter = manager.getAttemptCount(getContext());
			final String encryptedSerial = manager.buildShortParam(getContext());
			// The preference key depends on isCepsubePackage. The value is stored in the shared
			// SecureTokenStore and then read back, so the row reports what the store holds after
			// this call.
			SecureTokenStore.getInstance().encTokenInfo = PreferenceStore2.getString3(getContext(), SecureTokenStore.isCepsubePackage() ? "CEPSUBE_FILENAME_ENC_TOKEN_INFO" : "CS_ENC");
			final String opaqueId = SecureTokenStore.getInstance().encTokenInfo;
			SecureTokenStore.getInstance().uid = PreferenceStore2.getString3(getContext(), SecureTokenStore.isCepsubePackage() ? "CEPSUBE_UID_KEY" : "CS_UID");
			final String cepsifrematikUid = SecureTokenStore.getInstance().uid;
			final String cepsifrematikSerial = manager.getDisplayCode(getContext());
			((MatrixCursor) cursor).addRow(new Object[] { 	(csStatusNow == CepSifrematikManager.Status.SIFIR ? 0 :
											(csStatusNow == CepSifrematikManager.Status.AKTIF ? 1 : 2)),
											fatalCounter, encryptedSerial, opaqueId, cepsifrematikUid, cepsifrematikSerial });
			break;

		case REACTIVATE_CEPSIFREMATIK_PATH:
			// The six codes come from selectionArgs; this branch does not read the selection
			// string.
			cursor = queryActivation(selectionArgs);

			break;

		default:
			// Also reached for NO_MATCH, so an unregistered path raises IllegalArgumentException
			// to the caller.
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		return cursor;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		ProviderSecurity.verifyCaller(getContext());
		// The switch has only a default branch, so every update call ends in
		// IllegalArgumentException once the caller check has run.
		final int requestType = uriMatcher.match(uri);

		switch (requestType) {

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}
}
