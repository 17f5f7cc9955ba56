package com.solrotro.mobilebanking.corporate.onboarding.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class CorporateOnboardingDocumentUploadOutput extends BaseGsonOutput {
    public String mbsDocumentId;
}
