/*
 * Supplies the launch extras for the qualified investor web view and wires its channels.
 * bindChannels keeps the base bindings, then adds a no-op reaction on
 * WebControllerComponent.CHANNEL and a native-channel reaction that passes each Bundle and the
 * activity to AppConnectInAppMessageService. Both are keyed by QualifiedInvestorWebViewActivity's
 * id. getExtras puts a fixed page name and the comeFrom value from the init parameters.
 */
package com.solrotro.pfm.activity.cells.qualifiedinvestor;

import android.os.Bundle;

import com.rensatec.cellscore.channel.model.Channel;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction;
import com.solrotro.pfm.activity.cells.bean.QualifiedInvestorWebInitializationParameters;

import o.AppConnectInAppMessageService;
import o.WebControllerComponent;
import shared.ReactionRelation;

public class QualifiedInvestorWebViewReaction extends GarantiCellsWebViewReaction {

	@Override
	public final String componentId() {
	    return QualifiedInvestorWebViewActivity.getActivityId();
	}


	@Override
	public final void bindChannels() {
		super.bindChannels();

		// Channel subscription
		final Channel channel = WebControllerComponent.CHANNEL;
		this.addReaction(new ReactionRelation(channel, QualifiedInvestorWebViewActivity.getActivityId(), (ReactionRelation.Action) (component, data) -> { }));


		// Web view subscription
		final Channel webView = this.nativeChannel;
		this.addReaction(new ReactionRelation(webView, QualifiedInvestorWebViewActivity.getActivityId(), (ReactionRelation.Action) (component, data) -> AppConnectInAppMessageService.RemoteActionCompatParcelizer((Bundle) data, this.activity)));

	}


	@Override
	public final Bundle getExtras() {
		final Bundle bundle = new Bundle();
		try {
			final QualifiedInvestorWebInitializationParameters personalAccidentInsuranceWebInitializationParameters = (QualifiedInvestorWebInitializationParameters) getInitParams();
			// This route is constant and does not depend on the init parameters.
			bundle.putString("pageName", "cs//cells/qualifiedinvestor/application");
			bundle.putString("comeFrom", personalAccidentInsuranceWebInitializationParameters.comeFrom);
		} catch (final Exception ex) {
			// A wrong-type init params object is logged here, and the bundle is returned with the
			// keys put so far. For example, a failed cast leaves the bundle empty.
			GBLogger.error("QualifiedInvestorWebViewReaction", String.valueOf(ex));
		}
		return bundle;
	}

	// No-op.
	public static void ensureLoaded() {
	}

}
