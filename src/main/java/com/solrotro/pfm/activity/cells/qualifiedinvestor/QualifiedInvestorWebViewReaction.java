package com.solrotro.pfm.activity.cells.qualifiedinvestor;

import android.os.Bundle;

import com.rensatec.cellscore.channel.model.Channel;
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction;
import com.solrotro.pfm.activity.cells.bean.QualifiedInvestorWebInitializationParameters;

import common.ChannelRegistry;
import common.ErrorReporter;
import common.QualifiedInvestorChannelHandler;
import common.QualifiedInvestorWebViewHandler;
import common.SubscriptionBuilder;
import common.WebViewComponent;

public class QualifiedInvestorWebViewReaction extends GarantiCellsWebViewReaction {

	@Override
	public final String getActivityId() {
	    return QualifiedInvestorWebViewActivity.getActivityId();
	}


	@Override
	public final void registerSubscriptions() {
		super.registerSubscriptions();

		// Channel subscription
		final Channel channel = ChannelRegistry.mainChannel;
		// Both subscriptions are keyed by the activity id. The web view handler is created per
		// reaction because it takes this reaction.
		new SubscriptionBuilder<Channel>(channel, this).subscribe().forComponent(QualifiedInvestorWebViewActivity.getActivityId()).handleWith(QualifiedInvestorChannelHandler.INSTANCE);


		// Web view subscription
		final WebViewComponent webView = this.webView;
		new SubscriptionBuilder<WebViewComponent>(webView, this).subscribe().forComponent(QualifiedInvestorWebViewActivity.getActivityId()).handleWith(new QualifiedInvestorWebViewHandler(this));

	}


	@Override
	public final Bundle createPageParameters() {
		final Bundle bundle = new Bundle();
		try {
			final QualifiedInvestorWebInitializationParameters personalAccidentInsuranceWebInitializationParameters = (QualifiedInvestorWebInitializationParameters) getCustomParameters();
			bundle.putString("pageName", "cs//cells/qualifiedinvestor/application");
			bundle.putString("comeFrom", personalAccidentInsuranceWebInitializationParameters.comeFrom);
		} catch (final Exception ex) {
			ErrorReporter.report(ex);
		}
		return bundle;
	}

	// No-op.
	public static void ensureLoaded() {
	}

}
