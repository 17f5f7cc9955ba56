package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class PreferenceUpdateConfirmOutput extends BaseGsonOutput {

}
