package com.solrotro.mobilebanking.corporate.onboarding.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class TuzelOnboardingDocumentTypeOutput extends BaseGsonOutput {
    public String documentCode;
    public String documentName;
    /** Whether the row shows its tick (the type chosen for the picked file); null leaves it as it is. */
    public Boolean isImageTickVisible;

    public void setImageTickVisible(Boolean visible) {
        this.isImageTickVisible = visible;
    }
}
