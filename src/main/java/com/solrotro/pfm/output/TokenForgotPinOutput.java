/*
 * Response bean with a masked msisdn string and a flag that marks the msisdn as valid.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class TokenForgotPinOutput extends BaseGsonOutput {

    public String maskedMsisdn; // type = java.lang.String
    public boolean msisdnValid; // type = boolean
}
