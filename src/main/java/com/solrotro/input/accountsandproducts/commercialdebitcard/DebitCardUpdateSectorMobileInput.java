package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class DebitCardUpdateSectorMobileInput extends BaseGsonInput {

	public List<String> selectedSectors;

}
