/*
 * Commission step of the game-of-chance payment. It gives the base commission activity a
 * help-topic type, an endpoint path and a request body that carries only the chosen commission
 * account. The activity is registered as active in ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.pfm.activity.trans.gameofchance;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceCommissionMobileInput;

import app.core.ActivityTracker;

public class GameOfChanceComissionActivity extends AbstractCommissionActivity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The page is marked active only after the superclass has set it up, and onDestroy clears
		// the mark before the superclass tears it down.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_GAME_OF_CHANCE;
	}

	@Override
	public final String getRequestUrl() {
		return "cs//pymnt/gameofchance/comissionconfirm";
	}

	@Override
	public final BaseGsonInput getRequestBody() {
		GameOfChanceCommissionMobileInput gameOfChanceCommissionMobileInput = new GameOfChanceCommissionMobileInput();
		// The commission account is the item value of the account or card chosen on this page.
		gameOfChanceCommissionMobileInput.commAccount = getSelectedItemValue();
		return gameOfChanceCommissionMobileInput;
	}

	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
