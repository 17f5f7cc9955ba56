package com.solrotro.pfm.output.settings.limits;

import com.solrotro.android.bean.BaseGsonOutput;

public class MyLimitsMobileOutput extends BaseGsonOutput {

}
