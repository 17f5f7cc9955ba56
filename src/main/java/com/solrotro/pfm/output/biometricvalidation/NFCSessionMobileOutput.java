package com.solrotro.pfm.output.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class NFCSessionMobileOutput extends BaseGsonOutput {

}
