/*
 * Declares one top-up service call that takes a base input bean as its body and returns the
 * package-info entry output.
 */
package com.solrotro.pfm.services.topup;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;

import o.Body;
import o.ServiceCall;
import o.Endpoint;

public interface TopupLauncher {
	@Endpoint(path ="payments/topup/turkcelltopuppackageinfo.json")
	ServiceCall<TopUpEntryMobileOutput> callPackageList(@Body BaseInputBean input);
}
