package com.solrotro.output.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class BlockageAccountsConfirmMobileOutput extends BaseGsonOutput {

}
