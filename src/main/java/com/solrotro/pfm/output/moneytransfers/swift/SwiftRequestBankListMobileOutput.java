/*
 * Wraps a list of bank entries with a multiple-banks flag; nothing here derives the flag from the
 * list size.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankMobileOutput;

import java.util.List;

public class SwiftRequestBankListMobileOutput extends BaseGsonOutput {

    public List<SwiftBankMobileOutput> bankList ;
    public boolean hasMultipleBanks;
}
