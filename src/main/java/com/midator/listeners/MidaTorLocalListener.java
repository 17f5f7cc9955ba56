package com.midator.listeners;

import com.midator.evserviceinterface.aidl.data.EVMonitorLogDataRequest;
import com.midator.evserviceinterface.constants.EVError;

/**
 * Listener for the local Eye Verify SDK.
 * 
 *
 */
public interface MidaTorLocalListener extends MidaTorAbstractListener {
	/**
	 * Enrollment completed event.
	 * 
	 * @param success
	 *            Was the result a successful enrollment?
	 * @param enrollmentData
	 *            [Optional] Additional data included in the result of the enrollment.
	 * @param error
	 *            Error - If an error occurred.
	 */
	void enrollmentCompleted(boolean success, byte[] enrollmentData, EVError error);

	/**
	 * Verification completed event.
	 * 
	 * @param success
	 *            Was the result a successful verification?
	 * @param verificationData
	 *            [Optional] Additional data included in the result of the verification.
	 * @param error
	 *            Error - If an error occurred.
	 */
	void verificationCompleted(boolean success, byte[] verificationData, EVError error);

	/**
	 * On monitor log data received.
	 * 
	 * @param monitorLogData
	 *            Monitor Log Data.
	 */
	void onMonitorLog(EVMonitorLogDataRequest monitorLogData);
}
