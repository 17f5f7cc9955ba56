package com.solrotro.pfm.input.falcon;

import com.solrotro.android.bean.BaseGsonInput;

public class FalconTransactionNotificationAnswerInput extends BaseGsonInput {

}
