package com.solrotro.pfm.output.assetsanddebts;

import com.solrotro.android.bean.BaseGsonOutput;

public class AssetsAndDebtsType extends BaseGsonOutput {

}
