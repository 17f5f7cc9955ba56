/*
 * Carries selectable description entries with a validation type, converted amount and description
 * type; the amount-control and pre-confirm outputs both reuse this type.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftDescriptionMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class SwiftRequestDescriptionListMobileOutput extends BaseGsonOutput {

	public List<SwiftDescriptionMobileOutput> descriptionList ;
	public String swiftValidationType ;
	public BigDecimal convertedAmount;
	public String descrriptionType ;
}
