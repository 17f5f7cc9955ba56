package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class ApplicationTrackingDocumentsRequiredPopupNwInput extends BaseGsonInput {

	public BigDecimal applId;

}
