package com.solrotro.input.login;

import com.solrotro.android.bean.BaseGsonInput;

public class DtyPromotionSeenInput extends BaseGsonInput {

}
