/*
 * Signing info holding a token-presence flag, a token type, an information text and two
 * label/value pairs stored as plain strings.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class AdditionalConfirmSigningInfoMobileOutput extends BaseGsonOutput {

    public boolean hasOnboardActiveToken;
    public String informationText;
    public String tokenType;
    public String firstLabel;
    public String firstValue;
    public String secondLabel;
    public String secondValue;

}
