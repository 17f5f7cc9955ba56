package com.solrotro.pfm.output.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicProductActivationInfoMobileOutput extends BaseGsonOutput {

}
