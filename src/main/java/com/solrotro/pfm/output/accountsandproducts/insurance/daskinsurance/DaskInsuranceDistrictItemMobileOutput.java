package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

/** The same fields as DaskInsuranceBlockMobileOutput. */
public class DaskInsuranceDistrictItemMobileOutput extends DaskInsuranceBlockMobileOutput {
}
