package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class SwitchStep1Input extends BaseGsonInput {

}
