/*
 * Carries a public LicensePlateOutputData plate and an owner flag for a plate inquiry. Both are
 * set directly, without accessors.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;

public class SavingInsuranceVehiclePlateInquiryMobileInput extends BaseGsonInput
{
   public LicensePlateOutputData plakaNo;
   public boolean cardLicenseOwner;
}
