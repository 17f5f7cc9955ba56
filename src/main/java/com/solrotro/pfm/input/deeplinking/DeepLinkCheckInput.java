package com.solrotro.pfm.input.deeplinking;

import com.solrotro.android.bean.BaseGsonInput;

public class DeepLinkCheckInput extends BaseGsonInput {

	public String deepLinkUrl;

}
