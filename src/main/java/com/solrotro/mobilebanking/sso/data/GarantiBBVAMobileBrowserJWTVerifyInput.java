package com.solrotro.mobilebanking.sso.data;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiBBVAMobileBrowserJWTVerifyInput extends BaseGsonInput {

    /** The token the single-sign-on page hands back as it is left (its mobileWebViewLogout()). */
    public String jwt;

    public GarantiBBVAMobileBrowserJWTVerifyInput(String jwt) {
        this.jwt = jwt;
    }
}
