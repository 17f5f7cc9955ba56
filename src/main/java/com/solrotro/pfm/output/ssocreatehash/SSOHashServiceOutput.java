package com.solrotro.pfm.output.ssocreatehash;

import com.solrotro.android.bean.BaseGsonOutput;

public class SSOHashServiceOutput extends BaseGsonOutput {

}
