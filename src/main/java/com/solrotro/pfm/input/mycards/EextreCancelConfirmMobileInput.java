package com.solrotro.pfm.input.mycards;

import com.solrotro.android.bean.BaseGsonInput;

public class EextreCancelConfirmMobileInput extends BaseGsonInput {

}
