package com.solrotro.pfm.output.defaultaccount;

import com.solrotro.android.bean.BaseGsonOutput;

public class DefaultAccountConfirmOutput extends BaseGsonOutput {

}
