package com.solrotro.pfm.activity.trans.gameofchance;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceCommissionMobileInput;

import o.registerForActivityResult;

/**
 * Commission step of the game-of-chance payment flow. The service path and the how-to type tie
 * this screen to that flow.
 */
public class GameOfChanceComissionActivity extends AbstractCommissionActivity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Called here with true and again with false in onDestroy. The two calls must stay paired
		// over the activity's lifetime.
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
	}

	@Override
	public final IntValued RatingCompat() {
		return HowToType.HOW_TO_TYPE_GAME_OF_CHANCE;
	}

	@Override
	public final String fromRating() {
		return "cs//pymnt/gameofchance/comissionconfirm";
	}

	@Override
	public final BaseGsonInput newHeartRating() {
		GameOfChanceCommissionMobileInput gameOfChanceCommissionMobileInput = new GameOfChanceCommissionMobileInput();
		// The commission account comes from an inherited no-argument equals(), not from
		// Object.equals(Object).
		gameOfChanceCommissionMobileInput.commAccount = equals();
		return gameOfChanceCommissionMobileInput;
	}

	@Override
	public void onDestroy() {
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
		super.onDestroy();
	}
}
