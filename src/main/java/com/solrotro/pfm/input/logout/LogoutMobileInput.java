package com.solrotro.pfm.input.logout;

import com.solrotro.android.bean.BaseGsonInput;

public class LogoutMobileInput extends BaseGsonInput {

}
