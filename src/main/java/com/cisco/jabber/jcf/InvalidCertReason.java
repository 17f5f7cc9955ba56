package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum InvalidCertReason
 \brief An invalid certificate reason.
 */
public enum InvalidCertReason {

    /** Invalid revoked certificate */
	INVALID_REVOKED,
    /** Internal error from invalid certificate reason */
	INTERNAL_ERROR,
    /** Basic constraints from invalid certificate reason */
	BASIC_CONSTRAINTS,
    /** No revocation check from invalid certificate reason */
	NO_REVOCATION_CHECK,
    /** Revocation offline from invalid certificate reason */
	REVOCATION_OFFLINE,
    /** Untrusted root issue from invalid certificate reason */
	UNTRUSTED_ROOT,
    /** Invalid signature from invalid certificate reason */
	INVALID_SIGNATURE,
    /** Invalid chain from invalid certificate reason */
	INVALID_CHAIN,
    /** Common name no match from invalid certificate reason */
	CN_NO_MATCH,
    /** Wrong usage from invalid certificate reason */
	WRONG_USAGE,
    /** Expired from invalid certificate reason */
	EXPIRED,
    /** Invalid name from invalid certificate reason */
	INVALID_NAME,
    /** Invalid policy from invalid certificate reason */
	INVALID_POLICY,
    /** Failed to verify XMPP subject alt name from invalid certificate reason */
	FAILED_TO_VERIFY_XMPP_SUBJECT_ALT_NAME,
    /** Revocation status unknown from invalid certificate reason */
	REVOCATION_STATUS_UNKNOWN,
    /** Invalid extension for invalid certificate reason */
	INVALID_EXTENSION,
    /** Invalid CTL from invalid certificate reason */
	CTL_IS_NOT_VALID,
    /** Invalid name constraint from invalid certificate reason */
	INVALID_NAME_CONSTRAINT,
    /** No policy issuance from invalid certificate reason */
	NO_POLICY_ISSUANCE,
    /** Explicit distrust is present from invalid certificate reason */
	EXPLICIT_DISTRUST,
    /** Reference to not supported critical extension from invalid certificate reason */
	NOT_SUPPORTED_CRITICAL_EXT,
    /** Found partial chain from invalid certificate reason */
	IS_PARTIAL_CHAIN,
    /** Cyclic certificate trust from invalid certificate reason */
	CERT_TRUST_CYCLIC,
    /** Invalid certificate due to not valid time point */
	NO_TIME_VALID,
    /** Unknown reason for invalid certificate */
	UNKNOWN;

	/**
	 * INVALID_REVOKED is 0, EXPIRED is 10, NO_TIME_VALID is 23 and UNKNOWN is 24. These numbers
	 * differ from CertificateSysError: there, SYSTEM_CERT_ERROR_INVALID_REVOKED is 1 and
	 * SYSTEM_CERT_ERROR_EXPIRED is 11. Converting between the two enums must go by name, not by
	 * cValue. This enum also has no member for a valid certificate.
	 */
	private long cValue;

	InvalidCertReason()
	{
		cValue = Utility.nextValue++;
	}

	InvalidCertReason(long value)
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

	private static final Map<Long, InvalidCertReason> lookup = new HashMap<Long, InvalidCertReason>();

	static
	{
		for (InvalidCertReason e : InvalidCertReason.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for any value outside 0 to 24. Unmapped values do not become UNKNOWN.
	 */
	public static InvalidCertReason getValue(long value)
	{
		return lookup.get(value);
	}
};
