/*
 * Gson response holder carrying two decimals, an encrypted token string, a server time string, an
 * activation code and the string fields xerc and xfad.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class TokenServiceOutput extends BaseGsonOutput {

    public BigDecimal aksPlace1;
    public BigDecimal aksPlace2;
    public String     encryptedTokenInfo;
    public String     serverTime;

    public String     xerc;
    public String     xfad;

    public String     activationCode;
}
