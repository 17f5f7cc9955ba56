package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

/** A block of an address (also the base of the township, district, street and sub street rows): its code, name and whether it is the chosen one. */
public class DaskInsuranceBlockMobileOutput extends DaskAddressItemMobileOutput {
}
