package com.solrotro.mobilebanking.corporate.onboarding.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class TuzelOnboardingDocumentTypeOutput extends BaseGsonOutput {

}
