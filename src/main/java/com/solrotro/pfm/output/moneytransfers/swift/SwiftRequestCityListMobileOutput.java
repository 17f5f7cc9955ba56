/*
 * Wraps the list of selectable city entries; the list is null until assigned, not empty.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCityMobileOutput;

import java.util.List;

public class SwiftRequestCityListMobileOutput extends BaseGsonOutput {

    public List<SwiftCityMobileOutput> cityList ;
}
