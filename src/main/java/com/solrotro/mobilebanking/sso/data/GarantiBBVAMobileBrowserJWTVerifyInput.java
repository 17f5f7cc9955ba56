package com.solrotro.mobilebanking.sso.data;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiBBVAMobileBrowserJWTVerifyInput extends BaseGsonInput {

}
