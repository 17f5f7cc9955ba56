package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum CertificateSysError
 \brief An error on a certificate returned from the system API.
 */
public enum CertificateSysError {

    /** Valid certificate */
	SYSTEM_CERT_ERROR_VALID,
    /** Invalid revoked certificate */
	SYSTEM_CERT_ERROR_INVALID_REVOKED,
    /** Internal certificate error */
	SYSTEM_CERT_ERROR_INTERNAL_ERROR,
    /** Certificate basic constraints */
	SYSTEM_CERT_ERROR_BASIC_CONSTRAINTS,
    /** No certificate revocation check */
	SYSTEM_CERT_ERROR_NO_REVOCATION_CHECK,
    /** Certificate revocation server offline */
	SYSTEM_CERT_ERROR_REVOCATION_OFFLINE,
    /** Untrusted root certificate */
	SYSTEM_CERT_ERROR_UNTRUSTED_ROOT,
    /** Invalid certificate signature */
	SYSTEM_CERT_ERROR_INVALID_SIGNATURE,
    /** Certificate revocation failure */
	SYSTEM_CERT_ERROR_REVOCATION_FAILURE,
    /** Certificate common name does not match */
	SYSTEM_CERT_ERROR_CN_NO_MATCH,
    /** Wrong usage in certificate */
	SYSTEM_CERT_ERROR_WRONG_USAGE,
    /** Expired certificate */
	SYSTEM_CERT_ERROR_EXPIRED,
    /** Invalid name in the certificate */
	SYSTEM_CERT_ERROR_INVALID_NAME,
    /** Invalid policy in the certificate */
	SYSTEM_CERT_ERROR_INVALID_POLICY,
    /** XMPP subject alternate name failure in the certificate */
	SYSTEM_CERT_ERROR_XMPP_SUBJECT_ALT_NAME_FAILURE,
    /** Unknown error in the certificate */
	SYSTEM_CERT_ERROR_UNKNOWN;

	/**
	 * Numbered from 0 in declaration order: SYSTEM_CERT_ERROR_VALID is 0,
	 * SYSTEM_CERT_ERROR_INVALID_REVOKED is 1 and SYSTEM_CERT_ERROR_UNKNOWN is 15. Inserting or
	 * reordering constants renumbers everything after them.
	 */
	private long cValue;

	CertificateSysError()
	{
		cValue = Utility.nextValue++;
	}

	CertificateSysError(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	public final long getCValue()
	{
		return cValue;
	}

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, CertificateSysError> lookup = new HashMap<Long, CertificateSysError>();

	static
	{
		for (CertificateSysError e : CertificateSysError.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for any value outside 0 to 15. Unmapped values do not fall back to
	 * SYSTEM_CERT_ERROR_UNKNOWN.
	 */
	public static CertificateSysError getValue(long value)
	{
		return lookup.get(value);
	}
};
