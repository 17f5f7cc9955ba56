package com.solrotro.pfm.activity.cells.personalaccidentinsurance;

import android.os.Bundle;

import com.rensatec.cellscore.channel.model.Channel;
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction;
import com.solrotro.pfm.activity.cells.bean.PersonalAccidentInsuranceWebInitializationParameters;

import common.ChannelRegistry;
import common.PersonalAccidentChannelHandler;
import common.PersonalAccidentWebViewHandler;
import common.SubscriptionBuilder;
import common.WebViewComponent;

public class PersonalAccidentInsuranceWebViewReaction extends GarantiCellsWebViewReaction {

	@Override
	public final String getActivityId() {
		return PersonalAccidentInsuranceWebViewActivity.getActivityId();
	}

	@Override
	public final void registerSubscriptions() {
		super.registerSubscriptions();

		// Channel subscription
		final Channel channel = ChannelRegistry.mainChannel;
		// The channel handler is one shared instance. The web view handler is created per reaction
		// because it takes this reaction.
		new SubscriptionBuilder<Channel>(channel, this).subscribe().forComponent(PersonalAccidentInsuranceWebViewActivity.getActivityId()).handleWith(PersonalAccidentChannelHandler.INSTANCE);

		// Web view subscription
		final WebViewComponent webView = this.webView;
		new SubscriptionBuilder<WebViewComponent>(webView, this).subscribe().forComponent(PersonalAccidentInsuranceWebViewActivity.getActivityId()).handleWith(new PersonalAccidentWebViewHandler(this));

	}


	@Override
	public final Bundle createPageParameters() {
		final Bundle bundle = new Bundle();
		// Nothing here catches a failure. A wrong parameter type or null parameters throws out of
		// this method instead of producing a partial bundle.
		final PersonalAccidentInsuranceWebInitializationParameters personalAccidentInsuranceWebInitializationParameters = (PersonalAccidentInsuranceWebInitializationParameters) getCustomParameters();

		// The page route is fixed and does not depend on the parameters. Only comeFrom comes from
		// the caller.
		bundle.putString("pageName", "cs//cells/personalaccidentinsurance/application");
		bundle.putString("comeFrom", personalAccidentInsuranceWebInitializationParameters.comeFrom);

		return bundle;
	}

	// No-op.
	public static void ensureLoaded() {
	}
}
