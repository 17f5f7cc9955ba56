package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


/**
 * Confirmation page for adding an other-bank card record. Its page name equals the first related
 * page listed by the entry activity's getTrackingPages.
 */
public class RecordedOtherBanksCardAddNewRecordConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Marks this activity as live; onDestroy writes false before the superclass teardown.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

	@Override
	public final String getRequestUrl() 
	{
		return "cs//pymnt/recordedotherscardadd/ok";
	}

	@Override
	public final String getRequestBody() 
	{
		return null;
	}

	@Override
	public final IntValued getSubtitle() 
	{
		return HowToType.HOW_TO_TYPE_RECORDED_CARD_ADD;
	}

	@Override
	public void onDestroy() 
	{
		ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
	}
}
