package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import com.solrotro.android.bean.BaseGsonInput;

public class SaveExtraSelectEtimeDepositAccountMobileInput extends BaseGsonInput {

}
