package com.solrotro.mobilebanking.corporate.onboarding.input;

import com.solrotro.android.bean.BaseGsonInput;

public class CorporateOnboardingASDocumentInput extends BaseGsonInput {
    public String expDocumentCode;
    public String fileContent;
    public String clientDocumentName;
    public String documentName;
    public String firmId;
}
