package com.solrotro.pfm.input.ssocreatehash;

import com.solrotro.android.bean.BaseGsonInput;

public class SSOHashServiceInput extends BaseGsonInput {

}
