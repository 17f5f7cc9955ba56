package com.solrotro.pfm.output.infocard;

import com.solrotro.android.bean.BaseGsonOutput;

public class InfoCardOutput extends BaseGsonOutput {

}
