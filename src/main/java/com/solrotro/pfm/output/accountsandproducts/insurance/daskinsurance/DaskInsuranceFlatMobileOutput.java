package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

/** A flat of a block: its code, name and whether it is the chosen one. */
public class DaskInsuranceFlatMobileOutput extends DaskAddressItemMobileOutput {
}
