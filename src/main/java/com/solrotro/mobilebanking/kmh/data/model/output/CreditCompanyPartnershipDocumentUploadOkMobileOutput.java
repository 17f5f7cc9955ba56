package com.solrotro.mobilebanking.kmh.data.model.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditCompanyPartnershipDocumentUploadOkMobileOutput extends BaseGsonOutput {

}
