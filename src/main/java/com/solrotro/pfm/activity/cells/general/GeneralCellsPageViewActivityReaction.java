/*
 * Builds the launch extras for the general cells web page and subscribes it to two channels.
 * bindChannels first keeps the base bindings, then adds a no-op reaction on
 * WebControllerComponent.CHANNEL and a native-channel reaction that passes each incoming Bundle,
 * with the activity, to AppConnectInAppMessageService. componentId and both subscriptions use
 * GeneralCellsPageViewActivity.getActivityId. getExtras casts the init parameters to
 * GeneralCellsPageCustomParameters and copies them into Bundle strings, with encodeLinkParams
 * turning the link parameters into escaped JSON.
 */
package com.solrotro.pfm.activity.cells.general;

import android.os.Bundle;

import com.rensatec.cellscore.channel.model.Channel;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction;
import com.solrotro.pfm.activity.cells.bean.GeneralCellsPageCustomParameters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringEscapeUtils;

import o.AppConnectInAppMessageService;
import o.WebControllerComponent;
import shared.ReactionRelation;

public class GeneralCellsPageViewActivityReaction extends GarantiCellsWebViewReaction {


	public String dashboardAction = "return-dashboard";
	public String applicationsHubAction = "return-applications-hub";
	public String nativeUrlAction = "return-native-url";
	public String navigationUrlMessage = "messageToNativeNavigationUrl";


	@Override
	public final String componentId() {
		return GeneralCellsPageViewActivity.getActivityId();
	}

	@Override
	public final void bindChannels() {
		super.bindChannels();

		// Channel subscription
		final Channel channel = WebControllerComponent.CHANNEL;
		this.addReaction(new ReactionRelation(channel, GeneralCellsPageViewActivity.getActivityId(), (ReactionRelation.Action) (component, data) -> { }));

		// Web view subscription
		final Channel webView = this.nativeChannel;
		this.addReaction(new ReactionRelation(webView, GeneralCellsPageViewActivity.getActivityId(), (ReactionRelation.Action) (component, data) -> AppConnectInAppMessageService.RemoteActionCompatParcelizer((Bundle) data, this.activity)));

	}

	@Override
	public final Bundle getExtras() {
		final Bundle bundle = new Bundle();
		try {
			// Get all custom parameters
			final GeneralCellsPageCustomParameters pageCustomParameters = (GeneralCellsPageCustomParameters) getInitParams();

			// Pass document Version
			final BigDecimal documentVersion = pageCustomParameters.getDocumentVersion();
			// The version is sent as its plain string, e.g. 1.50 gives "1.50". A missing version
			// stores null under the key.
			bundle.putString("documentVersion", documentVersion != null ? documentVersion.toString() : null);

			// Pass come from activity
			bundle.putString("comeFrom", pageCustomParameters.getComeFrom());

			// Pass extra parameters
			bundle.putString("extraParams", pageCustomParameters.getExtraParams());

			// Pass link parameters
			bundle.putString("linkParams", encodeLinkParams(pageCustomParameters));

		} catch (final Exception ex) {
			// Any failure, such as init params of another type raising ClassCastException, is only
			// logged. The bundle is then returned with just the keys put before the failure.
			GBLogger.error("GeneralCellsPageViewActivityReaction", String.valueOf(ex));
		}
		return bundle;

	}


	@Override
	public final void onBackButtonClicked() {
	    activity.finish();
	}


	/**
	 * Serialises the link parameters as pretty-printed JSON, then applies escapeJson so that
	 * quotes and newlines become backslash sequences. A null holder, null link params or any
	 * exception yields "{}".
	 */
	private static String encodeLinkParams(final GeneralCellsPageCustomParameters pageCustomParameters) {
		try {
			if (null != pageCustomParameters && null != pageCustomParameters.getLinkParams()) {
				final Gson gson = new GsonBuilder().setPrettyPrinting().create();

				final String json = gson.toJson(pageCustomParameters.getLinkParams());
				// A null result from toJson returns null, not the "{}" fallback.
				if (json == null) {
					return null;
				}
				// Escape the JSON before passing it to the page
				final StringBuffer buffer = new StringBuffer();
				buffer.append(StringEscapeUtils.escapeJson(json));
				return buffer.toString();
			}
		} catch (final Exception ex) {
		}
		return "{}";
	}

	// No-op.
	public static void ensureLoaded() {
	}

}
