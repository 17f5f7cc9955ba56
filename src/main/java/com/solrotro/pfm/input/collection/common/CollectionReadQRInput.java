package com.solrotro.pfm.input.collection.common;

import com.solrotro.android.bean.BaseGsonInput;

public class CollectionReadQRInput extends BaseGsonInput {

	public String qrContent;

}
