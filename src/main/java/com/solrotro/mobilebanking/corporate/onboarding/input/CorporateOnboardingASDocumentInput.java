package com.solrotro.mobilebanking.corporate.onboarding.input;

import com.solrotro.android.bean.BaseGsonInput;

public class CorporateOnboardingASDocumentInput extends BaseGsonInput {

}
