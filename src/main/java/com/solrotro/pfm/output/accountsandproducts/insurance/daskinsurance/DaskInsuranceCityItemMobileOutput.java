package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

/** A city of the DASK address lists: its code, name and whether it is the chosen one. */
public class DaskInsuranceCityItemMobileOutput extends DaskAddressItemMobileOutput {
}
