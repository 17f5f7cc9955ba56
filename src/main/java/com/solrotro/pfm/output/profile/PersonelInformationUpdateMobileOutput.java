/*
 * Carries a result flag for a profile information update; message is private.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

public class PersonelInformationUpdateMobileOutput
extends BaseGsonOutput {
    public boolean isSuccess;
    private String message;
}
