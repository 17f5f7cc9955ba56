package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;

public class GetRulerPushNotificationInfoInput extends BaseGsonInput {

}
