/*
 * Builds and handles the tools list. applySavedData reads the invitation check output into
 * invitationEnabled and tokenizationEnabled. It then builds ToolItem rows: four fixed ones, plus
 * up to three that depend on those flags. It keeps the rows in items and hands the same list to
 * listArgs together with a view-holder factory. onItemClick looks up the tapped row in items and,
 * based on its type, opens a navigator route, launches a page or calls a service, so
 * applySavedData must run before any click because items starts null. The Share path caches the
 * fetched share info in shareInfo, which shareApp turns into a share intent.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InternetBankingConfirmLoginInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SendInvitationPageData;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;
import com.solrotro.pfm.input.login.InternetBankingTokenLoginInput;
import com.solrotro.pfm.input.share.ShareApplicationInfoMobileInput;
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;
import com.solrotro.pfm.output.sendinvitation.PublicSendInvitationCheckOutput;
import com.solrotro.pfm.output.share.ShareApplicationInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.AppUtils;
import app.core.InternetBankingTokenLoginCheckPendingMapping;
import core.NavigationTarget;
import core.ShareApplicationInfoMapping;
import app.core.ShareIntentHelper;
import app.core.TokenLoginTimer;
import app.core.AccountDetailNavigator;

/**
 * Ana Sayfa Araçlar menüsünün listesini gösteren sınıf. 
 *
 */
public class ToolListActivity extends RecyclerViewListActivity {

	/**
	 * Null until the first Share tap gets a ShareApplicationInfoMobileOutput back. After that,
	 * later Share taps reuse it without another service call. It is written from the service
	 * callback and read by shareApp.
	 */
	ShareApplicationInfoMobileOutput shareInfo;
	
	/**
	 * Row data in display order. onItemClick indexes it by adapter position, so the rows on screen
	 * and this list must stay in the same order.
	 */
	private ArrayList<ToolItem> items = null;
	
	/**
	 * Araçların listesindeki araçların potansiyel türleri.
	 *
	 */
	public enum ItemDataType {
		Help,
		FAQ,
		Share,
		CurrencyConverter,
		SendInvitation,
		EnterFromInvitation,
		InternetBankingTokenization
	};
	
	/**
	 * One row of the menu. Its title and icon are resolved from resources when the row is created,
	 * through the enclosing activity, so rows can only be built on a live activity. An id of zero
	 * or below leaves the matching field null, and the view holder passes that null straight to
	 * the views.
	 */
	private final class ToolItem {
		public ToolItem (int title, int iconResId, ItemDataType t) {
			this.type = t;
			if(title > 0) {
				this.title = getResources().getString(title);
			}
			else {
				this.title = null;
			}
			
			if(iconResId > 0) {
				icon = getResources().getDrawable(iconResId);
			}
			else {
				icon = null;
			}
		}
		
		String title;
		Drawable icon;
		ItemDataType type;
	}
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		logonRequired = false;
	}
	/**
	 * Davetiye ve tokenizasyon kontrolünün sonucuna göre araç listesini oluşturur.
	 */
	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean checkOutput) {
		// instanceof is false for null, so a missing output, or an output of any other type, turns
		// both optional sections off.
		if(checkOutput instanceof PublicSendInvitationCheckOutput) {
			PublicSendInvitationCheckOutput invitationCheck = (PublicSendInvitationCheckOutput) checkOutput;
			if(invitationCheck != null) {
				invitationEnabled = invitationCheck.hasValid;
				tokenizationEnabled = invitationCheck.internetBankingTokenizationEnabled;
			}
			else {
				invitationEnabled = false;
				tokenizationEnabled = false;
			}
		}
		else {	
			invitationEnabled = false;
			tokenizationEnabled = false;
		}
		
		// The first four rows are always present. For example, hasValid true with tokenization
		// disabled gives six rows: Help, FAQ, Share, CurrencyConverter, SendInvitation and
		// EnterFromInvitation. With both flags on there are seven.
		ArrayList<ToolItem> result = new ArrayList<ToolItem>();
		
		result.add(new ToolItem(R.string.navi_btn_yardim, R.drawable.ic_action_help, ItemDataType.Help));
		result.add(new ToolItem(R.string.navi_btn_sikca_sorulan_sorular, R.drawable.ic_action_faq, ItemDataType.FAQ));
		result.add(new ToolItem(R.string.navi_btn_oner, R.drawable.ic_action_sharepage, ItemDataType.Share));
		result.add(new ToolItem(R.string.navi_btn_doviz_cevirici, R.drawable.ic_action_currencyconverter, ItemDataType.CurrencyConverter));
		
		if(invitationEnabled) {
			result.add(new ToolItem(R.string.navi_btn_davetiye_gonder, R.drawable.ic_action_send_invitation, ItemDataType.SendInvitation));
			result.add(new ToolItem(R.string.navi_btn_davet_kodu_gir, R.drawable.ic_action_promotion_code, ItemDataType.EnterFromInvitation));
		}
		if(tokenizationEnabled) {
			result.add(new ToolItem(R.string.navi_btn_internet_bankaciligi_tokenizasyon, R.drawable.ic_action_sending_password, ItemDataType.InternetBankingTokenization));
		}

		// Assigned before listArgs is built, so the adapter model and onItemClick read the same
		// list instance.
		items = result;
		
		BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ToolItemViewHolderFactory(), listModel);
	}

	@Override
	public final void onItemClick(View view, int position, int longClick, int modulesLength) {
		// Throws if items is still null or position is out of range. Each case creates its own
		// navigator or launcher, which holds this activity only through a weak reference.
		ToolItem item = items.get(position);
		
		switch(item.type) {
		case Help:
			// The help service gets the installed version name, read from the application
			// context's package, before the help page is launched and this activity finishes.
			final TransactionHelpTextMobileInput input = new TransactionHelpTextMobileInput();
			Context context = GBApplication.getAppContext();
			String appVersion = AppUtils.getVersionName(context, context.getPackageName());
			input.appVersion = appVersion;
			
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//settings/help", input, null);
			break;
		case FAQ:
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//settings/faq", null, true);
			break;
		case Share:
			AnalyticsTracker.trackScreen(this, getPageNameWithCaller() + " : " + getResources().getString(2131104063));
			// The first Share tap fetches the share texts, and the callback stores them and shares
			// at once. Later taps share directly from the cache.
			if(shareInfo == null) {
				ShareApplicationInfoMobileInput shareInput = new ShareApplicationInfoMobileInput();
				new ServiceLauncher(new WeakReference<>(this)).launch(shareInput, new ShareApplicationInfoMapping(), new ServiceLauncher.SuccessCallback(){
					@Override
					public void onSuccess(BaseOutputBean output) {
						// Any other output type is ignored and shareInfo stays null, so the next
						// tap tries the service again.
						if(output instanceof ShareApplicationInfoMobileOutput) {
							shareInfo = (ShareApplicationInfoMobileOutput) output; 
							shareApp();
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
			else {
				shareApp();
			}
			break;
		case CurrencyConverter:
			CurrencyConverterMobileInput converterInput = new CurrencyConverterMobileInput();
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//dashboard/currencyconverter", converterInput, null);
			break;
		case SendInvitation:
			// Both invitation rows open public pages with fromPublic set and an empty
			// BaseGsonInput.
			SendInvitationPageData sendInvInitParameters = new SendInvitationPageData();
			sendInvInitParameters.fromPublic = true;
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//public/sendinvitationview", new BaseGsonInput(), sendInvInitParameters);
			break;
		case EnterFromInvitation:
			SendInvitationPageData enterInvInitParameters = new SendInvitationPageData();
			enterInvInitParameters.fromPublic = true;
			new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//public/enterpromotionview", new BaseGsonInput(), enterInvInitParameters);
			break;
		case InternetBankingTokenization:
			// Checks for a pending token login first. The timer starts and the confirm page opens
			// only when that check succeeds.
			InternetBankingTokenLoginInput loginInput = new InternetBankingTokenLoginInput();
			new ServiceLauncher(new WeakReference<>(this)).launch(loginInput, new InternetBankingTokenLoginCheckPendingMapping(), new ServiceLauncher.SuccessCallback(){
				@Override
				public void onSuccess(BaseOutputBean output) {
					// The cast assumes the mapping always yields this output type. Any other type
					// would throw ClassCastException here.
					InternetBankingTokenLoginCheckPendingOutput cpOutput = (InternetBankingTokenLoginCheckPendingOutput) output;

					// The shared timer is started with the pending-check output before navigating,
					// so it is already running when the confirm page opens.
					TokenLoginTimer.getInstance().start(cpOutput);
					
					InternetBankingConfirmLoginInitializationParameters params = new InternetBankingConfirmLoginInitializationParameters();
					// The request code comes from NavigationTarget, so the confirm page's result
					// comes back to this activity.
					new AccountDetailNavigator(new WeakReference<>(ToolListActivity.this)).navigateToPage("cs//login/intenretbankingloginconfirm", params, 
							null, NavigationTarget.findRequestCode("cs//login/intenretbankingloginconfirm"));
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			break;
		}
	}
	
	/**
	 * Set on every applySavedData call from the check output, and used there to decide which
	 * optional rows to add.
	 */
	public boolean invitationEnabled;
	public boolean tokenizationEnabled;
	
	/**
	 * Requires shareInfo to be non-null, which both callers ensure. The Facebook text is
	 * facebookUrl when it is non-empty and facebookMessage otherwise; for example, an empty or
	 * null facebookUrl sends facebookMessage. The second text argument is always an empty string.
	 */
	final void shareApp()
	{
		String shareMail = shareInfo.emailSubject;
		String shareTwitter = shareInfo.twitterMessage;
		String shareEmailMessage = shareInfo.emailMessage;
		String shareFacebook = "";
		if(!TextUtils.isEmpty(shareInfo.facebookUrl))
		{
			shareFacebook = shareInfo.facebookUrl;
		}
		else
		{
			shareFacebook = shareInfo.facebookMessage;
		}
		ShareIntentHelper.shareText(this, shareMail, "", shareInfo.commonMessage, shareFacebook, shareTwitter, shareEmailMessage);
	}
	
	/**
	 * Binds one ToolItem to the icon and name views of the row layout, calling findViewById on
	 * every bind.
	 */
	private final class ToolItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder
	{
		public ToolItemViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType)
		{
			super(itemView, adapter, listener, viewType);
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isRecycled, BaseRecyclerViewAdapter.ViewHolder oldViewHolder)
		{
			ToolItem dataItem = (ToolItem) data;
			ImageView iconImageView = (ImageView)itemView.findViewById(R.id.iconImageView);
			GBTextView nameTextView = (GBTextView)itemView.findViewById(R.id.nameTextView);			

			iconImageView.setImageDrawable(dataItem.icon);
			nameTextView.setText(dataItem.title);
		}
	}
	
	/**
	 * Supplies ToolItemViewHolder for the rows. Every view type uses the row_type_operations
	 * layout, so all rows look alike.
	 */
	private final class ToolItemViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
		{
			return new ToolItemViewHolder(itemView, adapter, listener, viewType);
		}
		
		@Override
		public final int getItemLayoutId(int viewType)
		{
			return R.layout.row_type_operations;
		}
	}
}
