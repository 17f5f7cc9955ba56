package com.solrotro.pfm.input.application;

/**
 * Input of the application info call made at start: device state (root, developer options,
 * OS version), the notification choice with its last update time (the token data is the
 * inherited tokenizationInfo) and whether
 * the call comes from the public page (requestSource 1) or not (0).
 */
public class PublicApplicationInfoInput extends PublicBaseMobileInput {

	public boolean jailbroken;

	public boolean developerOptionsPopupShouldBeShown;

	public String operatingSystemVersion;

	public boolean notifyCust;

	public String notificationUpdateTimestamp;

	public int requestSource;

}
