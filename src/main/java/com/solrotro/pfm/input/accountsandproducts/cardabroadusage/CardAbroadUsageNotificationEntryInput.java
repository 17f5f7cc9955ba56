package com.solrotro.pfm.input.accountsandproducts.cardabroadusage;

import com.solrotro.android.bean.BaseGsonInput;

public class CardAbroadUsageNotificationEntryInput extends BaseGsonInput {

}
