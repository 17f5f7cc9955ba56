/*
 * Second payment entry step data: the premium debts and cities to choose from, plus the person's
 * name, tckn, social security id, inquiry and debt type names, and an offline flag.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;

import java.util.List;

public class SgkPaymentEntry2MobileOutput extends BaseGsonOutput
{
    public List<SgkPremiumDebtMobileOutput> premiumDebtList;
    public List<CityMobileOutput> cityList;
    public String inquiryTypeName;
    public String nameSurname;
    public String tckn;
    public String socialSecurityId;
    public String debtTypeName;
    public boolean offline;
}
