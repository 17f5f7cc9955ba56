package com.solrotro.pfm.output.assetsanddebts;

import com.solrotro.android.bean.BaseGsonOutput;

public class PastDateCurrency extends BaseGsonOutput {

}
