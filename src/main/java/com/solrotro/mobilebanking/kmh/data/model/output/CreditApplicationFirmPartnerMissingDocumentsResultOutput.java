package com.solrotro.mobilebanking.kmh.data.model.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditApplicationFirmPartnerMissingDocumentsResultOutput extends BaseGsonOutput {

}
