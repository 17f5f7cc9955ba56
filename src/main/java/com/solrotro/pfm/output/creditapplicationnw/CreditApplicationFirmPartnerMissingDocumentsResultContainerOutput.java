package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput extends BaseGsonOutput {

}
