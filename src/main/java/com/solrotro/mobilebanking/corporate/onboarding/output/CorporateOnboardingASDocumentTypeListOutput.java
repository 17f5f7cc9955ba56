package com.solrotro.mobilebanking.corporate.onboarding.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class CorporateOnboardingASDocumentTypeListOutput extends BaseGsonOutput {
    public java.util.List<TuzelOnboardingDocumentTypeOutput> corporateOnboardingDocumentTypeList;

    public void setCorporateOnboardingDocumentTypeList(java.util.List<TuzelOnboardingDocumentTypeOutput> list) {
        this.corporateOnboardingDocumentTypeList = list;
    }
}
