package com.solrotro.pfm.input.accountmanagerphoto;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class AccountManagerPhotoMobileInput extends BaseGsonInput {

	public BigDecimal registerNum;

}
