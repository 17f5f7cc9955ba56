package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import com.solrotro.android.bean.BaseGsonOutput;

public class SaveExtraSelectEtimeDepositAccountMobileOutput extends BaseGsonOutput {

}
