package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullFormGuaranteed2MobileOutput extends BaseGsonOutput {

}
