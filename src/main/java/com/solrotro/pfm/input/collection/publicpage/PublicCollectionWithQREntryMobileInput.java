package com.solrotro.pfm.input.collection.publicpage;

import com.solrotro.android.bean.BaseGsonInput;

public class PublicCollectionWithQREntryMobileInput extends BaseGsonInput {

}
