/*
 * Gives a SWIFT invoice page its currency list, a process date string and the page title.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCurrencyMobileOutput;

import java.util.List;

public class SwiftInvoiceInitParams extends BaseOutputBean {

    public List<SwiftCurrencyMobileOutput> currencyList;
    public String processDate;
    public String pageTitle;
}
