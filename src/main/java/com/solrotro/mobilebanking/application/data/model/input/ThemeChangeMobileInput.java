package com.solrotro.mobilebanking.application.data.model.input;

import com.solrotro.android.bean.BaseGsonInput;

public class ThemeChangeMobileInput extends BaseGsonInput {

}
