package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;

public class PensionContractTermInfoItemMobileOutput extends OutputMobileData {

}
