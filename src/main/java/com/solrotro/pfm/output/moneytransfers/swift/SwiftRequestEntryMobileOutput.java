/*
 * Start data for a SWIFT request: choices for picking a bank by first character and a country, a
 * process date string, customer and operation type codes, and two availability flags.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankNameFirstCharMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput;

import java.util.List;

public class SwiftRequestEntryMobileOutput extends BaseGsonOutput {

    public List<SwiftBankNameFirstCharMobileOutput> bankNameFirstCharList ;
    public List<SwiftCountryMobileOutput> countryList ;
    public String processDate ;
    public String swiftCustomerType ;
    public String swiftOperationType ;
    /**
     * Both flags start false and change only when set, so an unset object reports accounts as
     * available.
     */
    public boolean hasNoAvailableForeignAccount = false;
    public boolean hasNoAvailableCommissionAccount = false;
}
