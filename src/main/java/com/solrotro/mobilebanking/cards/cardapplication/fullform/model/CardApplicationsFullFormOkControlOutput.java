package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullFormOkControlOutput extends BaseGsonOutput {

}
