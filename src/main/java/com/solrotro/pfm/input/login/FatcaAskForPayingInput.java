package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;

public class FatcaAskForPayingInput extends BaseGsonInput {

}
