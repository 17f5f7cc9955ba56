/*
 * Provides the launch extras for the personal accident insurance web view and wires its channels.
 * bindChannels keeps the base bindings, then adds a no-op reaction on
 * WebControllerComponent.CHANNEL and a native-channel reaction that hands each Bundle and the
 * activity to AppConnectInAppMessageService. Both use PersonalAccidentInsuranceWebViewActivity's
 * id. getExtras sends a fixed page name plus comeFrom taken from the init parameters.
 */
package com.solrotro.pfm.activity.cells.personalaccidentinsurance;

import android.os.Bundle;

import com.rensatec.cellscore.channel.model.Channel;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction;
import com.solrotro.pfm.activity.cells.bean.PersonalAccidentInsuranceWebInitializationParameters;

import o.AppConnectInAppMessageService;
import o.WebControllerComponent;
import shared.ReactionRelation;

public class PersonalAccidentInsuranceWebViewReaction extends GarantiCellsWebViewReaction {

	@Override
	public final String componentId() {
		return PersonalAccidentInsuranceWebViewActivity.getActivityId();
	}

	@Override
	public final void bindChannels() {
		super.bindChannels();

		// Channel subscription
		final Channel channel = WebControllerComponent.CHANNEL;
		this.addReaction(new ReactionRelation(channel, PersonalAccidentInsuranceWebViewActivity.getActivityId(), (ReactionRelation.Action) (component, data) -> { }));

		// Web view subscription
		final Channel webView = this.nativeChannel;
		this.addReaction(new ReactionRelation(webView, PersonalAccidentInsuranceWebViewActivity.getActivityId(), (ReactionRelation.Action) (component, data) -> AppConnectInAppMessageService.RemoteActionCompatParcelizer((Bundle) data, this.activity)));

	}


	@Override
	public final Bundle getExtras() {
		final Bundle bundle = new Bundle();
		// The cast and the comeFrom read run outside any try block. A wrong-type or null init
		// params object makes the exception reach the caller.
		final PersonalAccidentInsuranceWebInitializationParameters personalAccidentInsuranceWebInitializationParameters = (PersonalAccidentInsuranceWebInitializationParameters) getInitParams();

		// This fixed route does not depend on the init parameters.
		bundle.putString("pageName", "cs//cells/personalaccidentinsurance/application");
		bundle.putString("comeFrom", personalAccidentInsuranceWebInitializationParameters.comeFrom);

		return bundle;
	}

	// No-op.
	public static void ensureLoaded() {
	}
}
