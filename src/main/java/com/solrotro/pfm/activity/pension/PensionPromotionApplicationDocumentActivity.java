/*
 * Approves the pension promotion documents by launching the promotion confirm service with an
 * empty input and finishing this screen. It shares its how-to type with the other promotion
 * screens.
 */
package com.solrotro.pfm.activity.pension;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;


public class PensionPromotionApplicationDocumentActivity extends DocumentConfirmActivity {
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final void approveDocuments()
	{
		(new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//acandpr/pensionoperations/promotionconfirm", new BaseGsonInput(), null);
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_PROMOTION_APPLICATION;
    }
}
