package com.solrotro.pfm.output.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class NFCSessionMobileOutput extends BaseGsonOutput {

    /**
     * Parcelable's describeContents for the Parcelable subclasses, which write their own fields.
     */
    public int describeContents() {
        return 0;
    }
}
