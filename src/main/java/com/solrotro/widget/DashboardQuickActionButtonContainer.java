/*
 * Renders a grid of quick action buttons for a dashboard card and turns taps on them into
 * analytics events and navigation. Two entry points fill the shared quickActions list and then
 * rebuild the grid. bind takes a product card and prefers its personalized actions, while
 * setQuickActions builds a card from the public action set and routes taps to a caller-supplied
 * listener. Each button is inflated, given an icon and a title, tagged with its position, and
 * placed in up to three equal-width columns. Taps on product-card buttons read the position back
 * from the tag and dispatch on the action's tag to dialogs, card screens or URL navigation, using
 * the productCard and activity fields captured at bind time.
 */
package com.solrotro.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.gridlayout.widget.GridLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.personalizedquickactions.output.PersonalizedQuickActionItemOutput;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;
import com.solrotro.output.dashboard.QuickActionButtonOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.pfm.utils.NavigationUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.ActivityNavigator;
import common.AnalyticsTextUtils;
import common.EventTracker;
import common.InAppMessageBroadcastModel;
import common.PhoneCaller;
import common.QuickActionRouter;
import common.RefQuotaOrdersListener;
import common.RefQuotaPullMoneyListener;
import common.ServiceCallback;
import common.ServiceInvocationHandler;
import common.TopicUnsubscribedHandler;
import common.TouchAttributes;
import common.WaitingApprovalOrdersListener;
import common.WaitingApprovalPullMoneyListener;
import common.ValidatorResult;

/**
 * 
 * DashboardQuickActionButtonContainer
 * -----------------------------------
 * this class is for bind quick actions for cards in dashboard view
 *
 */
public class DashboardQuickActionButtonContainer extends GridLayout 
{
	
	private final String placeholder = "-";
	/**
	 * Holds the actions currently shown, in grid order. Product-card click handlers look up the
	 * tapped action here by the index stored in the view tag, so the list must stay in step with
	 * the views. Each rebuild replaces the list and the views together.
	 */
	public List<QuickActionButtonOutput> quickActions;
	
	/**
	 * Set only by setQuickActions and consulted only by the public buttons' click handler.
	 * Product-card buttons handle their own navigation and ignore it.
	 */
	OnButtonClickListener clickListener;
	
	/**
	 * The card whose buttons are shown. Click handlers read its account and branch numbers, its
	 * debit and transaction cards, and its warning flags when the tap happens, not when the button
	 * is built.
	 */
	DashboardProductCardMobileOutput productCard;
	
	/**
	 * Resolves the hosting activity so that click handlers can show dialogs and navigate. The
	 * context is unwrapped through any chain of ContextWrapper layers until an Activity appears.
	 * If none is found, activity stays null.
	 */
	public DashboardQuickActionButtonContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAlignmentMode(ALIGN_BOUNDS);
		inflater = LayoutInflater.from(context);
		if (context instanceof Activity) 
		{
			// The cast is unchecked, so the hosting Activity must be a BaseActivity or
			// construction throws ClassCastException.
			activity = (BaseActivity) context;
		}
		else if (context instanceof ContextWrapper) {
			Context baseContext = ((ContextWrapper) context).getBaseContext();
			// The loop stops at the first Activity or at a context that is not a wrapper, so it
			// terminates even when no Activity exists in the chain.
			while (!(baseContext instanceof Activity) && baseContext instanceof ContextWrapper) 
			{
				baseContext = ((ContextWrapper) baseContext).getBaseContext();
			}
			if (baseContext instanceof Activity) {
				activity = (BaseActivity) baseContext;
			}
		}
	}

	/**
	 * Same activity lookup as the attribute-set constructor, for views created in code.
	 */
	public DashboardQuickActionButtonContainer(Context context) {
		super(context);
		setAlignmentMode(ALIGN_BOUNDS);
		inflater = LayoutInflater.from(context);
		if (context instanceof Activity) 
		{
			activity = (BaseActivity) context;
		}
		else if (context instanceof ContextWrapper) {
			Context baseContext = ((ContextWrapper) context).getBaseContext();
			while (!(baseContext instanceof Activity) && baseContext instanceof ContextWrapper) 
			{
				baseContext = ((ContextWrapper) baseContext).getBaseContext();
			}
			if (baseContext instanceof Activity) {
				activity = (BaseActivity) baseContext;
			}
		}
	}
	    
    

	BaseActivity activity;
	
	/**
	 * Static accessor used from the anonymous listeners to reach the container's activity field.
	 */
	static BaseActivity getActivity(DashboardQuickActionButtonContainer container)
	{
		return container.activity;
	}
    
    private LayoutInflater inflater;
	
	/**
	 * Tracks the one error dialog this container shows, so that showErrorDialog can dismiss a
	 * previous one before creating the next.
	 */
	GTDialog errorDialog;

	
	/**
	 * Shows a product card's actions. If the card names a non-blank personalized group and
	 * ValidatorResult returns a non-empty list for it, those items are shown and the group name
	 * prefixes every analytics name. Otherwise the card's own quickActionsList is shown and no
	 * prefix is used.
	 */
	protected final void bind(DashboardProductCardMobileOutput card)
	{
		
		productCard = card;
		
		// A null, empty or whitespace-only group skips the personalized lookup entirely.
		boolean isEmpty = card.personalizedQuickActionProductGroup == null || card.personalizedQuickActionProductGroup.trim().equals("");
		
		List<PersonalizedQuickActionItemOutput> items = isEmpty ? null : ValidatorResult.getPersonalizedQuickActions(getContext(), card.personalizedQuickActionProductGroup);
		
		// A lookup that returns null or an empty list falls back to the card's default actions,
		// the same as having no group.
		if(items != null && items.size()>0)
		{
			quickActions = new ArrayList<QuickActionButtonOutput>();
			
			for(PersonalizedQuickActionItemOutput item : items )
			{
				// The items are copied into a list of the base type. addQuickActions later
				// recognises them with instanceof and renders them differently.
				quickActions.add(item);
			}
			
			addQuickActions(card.personalizedQuickActionProductGroup);
			
			

		}
		else
		{
			quickActions = card.quickActionsList;
			
			// A null group means analytics names are the formatted titles alone.
			addQuickActions((String)null);

		}
		
	}
	
	// whether the send money quick action uses the QR icon
	private static boolean withQr;
	
	
	/**
	 * Shows the public action set and hands every permitted tap to clickListener. hasLimit
	 * replaces the list through updatePublicQuickActions and also sets withQr. That flag is
	 * static, so it also changes the send-money icon for every later bind in any container.
	 */
	public final void setQuickActions(OnButtonClickListener clickListener, boolean hasLimit, boolean isIndividualPublic)
	{
		this.clickListener = clickListener;
		
		// Assigned before any holder is bound, because ViewHolder.bind reads it to pick the
		// send-money icon.
		withQr = hasLimit;
		
		// A synthetic card carries the public list, so productCard is never left pointing at a
		// previous product card.
		DashboardProductCardMobileOutput card = new DashboardProductCardMobileOutput();
		
		card.quickActionsList = ValidatorResult.getPublicQuickActions(getContext());
		
		if(hasLimit)
			card.quickActionsList = ValidatorResult.updatePublicQuickActions(getContext(), card.quickActionsList, isIndividualPublic);
		
		this.productCard = card;
		
		List<QuickActionButtonOutput> quickActionList = card.quickActionsList;
		
		quickActions = quickActionList;

		// With no actions, the old buttons are removed before returning.
		if (quickActionList == null || quickActionList.isEmpty()) 
		{
			this.removeAllViews();
			return;
		}
		
		this.removeAllViews();
		
		// Column count is the action count capped at three. With 5 actions there are 3 columns and
		// 2 rows, with 2 actions there are 2 columns, and with 1 action there is 1.
		if (quickActions.size() > 2) {
			this.setColumnCount(3);
		} else {
			this.setColumnCount(quickActions.size());
		}
		
		for (int i = 0; i < quickActions.size(); i++) 
		{

			final QuickActionButtonOutput button = quickActions.get(i);
			// Must be set before holder.bind, which reads forPublic to choose the money-transfer
			// icon.
			button.forPublic = true;
			// Inflated with the grid as parent for layout params but not attached, since addView
			// attaches it later with its own params.
			final View quickActionLayout = inflater.inflate(R.layout.dashboard_quick_action_button, DashboardQuickActionButtonContainer.this, false);
			
			final ViewHolder holder = new ViewHolder(quickActionLayout);
			
			// Besides the icon and title, this stores the position i under the
			// R.integer.card_title tag. The listener can read it from the view it receives.
			holder.bind(button, quickActionLayout, i);

			if(button.actionTitle != null)  
			{	
				// The spoken description is the action title followed by the talkback button
				// suffix. Without a title, the layout's default description is kept.
				quickActionLayout.setContentDescription(button.actionTitle+getResources().getString(R.string.talkback_button_text));
			}
			
			
			GridLayout.Spec widthSpecLeft = new GridLayout.Spec(false, GridLayout.UNDEFINED, 1, GridLayout.isBrowsable, 0f);
			GridLayout.Spec widthSpec = new GridLayout.Spec(false, GridLayout.UNDEFINED, 1, GridLayout.read, 1f);
			
			// The row spec has weight 0 and the column spec weight 1. Together with the zero width
			// set next, GridLayout shares the row's width evenly among the columns.
			GridLayout.LayoutParams quickActionLayoutParams = new GridLayout.LayoutParams(widthSpecLeft, widthSpec);
			quickActionLayoutParams.width = 0;
			
			// analytics
			final String finalName = ((holder.title == null || holder.title.getText() == null || holder.title.getText().toString() == null || holder.title.getText().toString().trim().equals("")) ? null : AnalyticsTextUtils.format(holder.title.getText().toString().trim()));
			
			quickActionLayout.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Every tap is reported to the click collector, even one that is later
					// blocked.
					AppConnectInternal.collectButtonClickEvent(v);
					// Nothing happens unless a listener is set and the activity reports that
					// clicks are allowed.
					if(clickListener!=null && ((BaseActivity)getActivity(DashboardQuickActionButtonContainer.this)).isClickAllowed()){
						if(finalName != null && !finalName.trim().equals(""))
						{
							// analytics
							new InAppMessageBroadcastModel((BaseActivity) getActivity(DashboardQuickActionButtonContainer.this)).logEvent(getContext().getResources().getString(R.string.page_name_public),
									finalName, new HashMap<String, Object>());
							// Public taps are logged under the public page name and the public
							// event key. Product-card taps use the dashboard ones.
							EventTracker.track("publicquickaction_click", finalName);
						}
						// Receives the inflated button layout, not the view that was clicked,
						// though a click listener on the layout gets the same view.
						clickListener.onButtonClicked(quickActionLayout);
					}
				}
			});
			
			DashboardQuickActionButtonContainer.this.addView(quickActionLayout, quickActionLayoutParams);
		
		}		
	
	}
	
	
	/**
	 * Binds the quick action buttons of a product card; productGroup is used for the analytics names.
	 */
	private void addQuickActions(String productGroup)
	{
		
		// With no actions, the old buttons are removed before returning.
		if(quickActions == null || quickActions.isEmpty()) {
			this.removeAllViews();
			return;
		}
		
		// Views are cleared before the grid is rebuilt, so calling bind again replaces the buttons
		// rather than appending to them.
		this.removeAllViews();
		
		// Uses the same three-column cap as setQuickActions.
		if (quickActions.size() > 2) 
		{
			this.setColumnCount(3);
		} else 
		{
			this.setColumnCount(quickActions.size());
		}
		
		for (int i = 0; i < quickActions.size(); i++) 
		{
			final QuickActionButtonOutput button = quickActions.get(i);
			// Cleared so that a money-transfer action shared with the public set gets the secure
			// icon in ViewHolder.bind.
			button.forPublic = false;
			
			final View quickActionLayout = inflater.inflate(R.layout.dashboard_quick_action_button, DashboardQuickActionButtonContainer.this, false);
			
			final ViewHolder holder = new ViewHolder(quickActionLayout);
			
			// Personalized items skip ViewHolder.bind. Their icon comes from the tag rules below,
			// and their position tag and title are set here by hand.
			boolean  isPqAction = (button instanceof PersonalizedQuickActionItemOutput);
			
			if(isPqAction)
			{
				PersonalizedQuickActionItemOutput pqAction = (PersonalizedQuickActionItemOutput) button;
				
				// A personalized item without a tag shows the default icon. One with a tag other
				// than TAG_DYNAMIC keeps whatever icon the inflated layout holds.
				if(pqAction.actionTag == null)
				{
					holder.icon.setImageResource(R.drawable.default_qa_icon);
				}
				else
				{
					if(pqAction.actionTag.equals(TopicUnsubscribedHandler.TAG_DYNAMIC))
					{	
						// Dynamic actions load their icon from getQaIcon with Picasso, using the
						// default icon resource in the chained call. The request uses the
						// application context, so it does not hold the activity.
						Picasso.with(GBApplication.getInstance().getApplicationContext())
										.load(pqAction.getQaIcon())
										.MediaBrowserCompat$CustomActionResultReceiver(R.drawable.default_qa_icon)
										.into(holder.icon, null);
					}
				}
				
				// The click handler needs this tag to find the action again. Without it the
				// Integer cast there would fail.
				quickActionLayout.setTag(R.integer.card_title, i);
				
				if(pqAction.actionTitle != null)
				{
					holder.title.setText(pqAction.actionTitle);
				}
				
			}
			else
			{
				holder.bind(button, quickActionLayout, i);
			}
			
			if(button.actionTitle != null)
			{	
				quickActionLayout.setContentDescription(button.actionTitle+getResources().getString(R.string.talkback_button_text));
			}
		

			GridLayout.Spec widthSpecLeft = new GridLayout.Spec(false, GridLayout.UNDEFINED, 1, GridLayout.isBrowsable, 0f);
			GridLayout.Spec widthSpec = new GridLayout.Spec(false, GridLayout.UNDEFINED, 1, GridLayout.read, 1f);
			GridLayout.LayoutParams quickActionLayoutParams = new GridLayout.LayoutParams(widthSpecLeft, widthSpec);
			quickActionLayoutParams.width = 0;

			
			// analytics
			final String titleName = ((holder.title == null || holder.title.getText() == null || holder.title.getText().toString() == null || holder.title.getText().toString().trim().equals("")) ? null : AnalyticsTextUtils.format(holder.title.getText().toString().trim()));
			// The analytics name combines group, one-based position and title. For group "G" and a
			// second button titled "T", the result is "G-2-T". With no group, the title alone is
			// used.
			final String finalName = (productGroup == null || productGroup.trim().equals("")) ? 
																titleName
																:	productGroup+"-"+String.valueOf(i+1)+"-"+titleName;
															
			
			quickActionLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// Unlike the public path, product-card taps need only isClickAllowed. No
					// external listener is involved.
					if(((BaseActivity)getActivity(DashboardQuickActionButtonContainer.this)).isClickAllowed())
					{
						// analytics
						if(finalName != null && !finalName.trim().equals(""))
						{
							new InAppMessageBroadcastModel((BaseActivity) getActivity(DashboardQuickActionButtonContainer.this)).logEvent(getContext().getResources().getString(R.string.page_name_dashboard),
									finalName, new HashMap<String, Object>());
							
							EventTracker.track("securequickaction_click", finalName);
						}
						// Recovers the tapped action's position. Both branches above set this tag,
						// so the cast applies to every button built here.
						int index = (Integer) v.getTag(R.integer.card_title);
						// The navigator holds the activity weakly, so a pending navigation does
						// not keep it alive.
						ActivityNavigator navigator = new ActivityNavigator(new WeakReference<BaseActivity>(activity));
						QuickActionButtonOutput button = quickActions.get(index);
						// The navigation request is filled from the tapped action and marked as
						// coming from a quick action. Every routed branch below passes it to
						// QuickActionRouter.
						VirtualAssistantNavigationResponse gatewayData = new VirtualAssistantNavigationResponse();
						gatewayData.navigationUrl = button.actionURL;
						gatewayData.pageTitle = button.pageTitle;
						gatewayData.hubType = button.hubType;
						gatewayData.propertyEnabled = button.propertyEnabled;
						gatewayData.fromQuickAction = true;
						gatewayData.accountQuickAction = button.accountQuickAction;
						// The action tag picks the handler. Close-account and withdraw tags also
						// require an exact URL. A close-account tag with any other URL matches no
						// later tag and reaches the final else, which routes it generically.
						if(button.actionTag == null){
							QuickActionRouter.navigate(activity, navigator, gatewayData, null);
						}else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_CLOSE_ACCOUNT) && button.actionURL.equals("cs//invst/etime/closeaccount/entry")){
							// The account and branch numbers come from the card captured at bind
							// time.
							TouchAttributes.startCloseAccount(activity,
									productCard.accountNumber, productCard.branchNumber, "FROM_ACCOUNTS");
						}else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_WITHDRAW_MONEY)
								&& button.actionURL.equals("cs//invst/etime/pullmoney/entry2")){
							BaseActivity baseActivity = activity;
							DashboardProductCardMobileOutput product = productCard;
							WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>(activity);
							// The ref-quota warning is checked before the waiting-approval
							// warning, so a card with both flags shows only the ref-quota dialog.
							if(product.shouldShowWarningPopupForRefQuotaAccounts){
								GTDialog dialog = GTDialog.newInstance(baseActivity.getResources().getString(R.string.information_text),
										baseActivity.getResources().getString(R.string.e_time_deposit_account_refquota_warning_message),
										GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
										GTDialog.GTDialogType.DEFAULT,
										baseActivity.getResources().getString(R.string.yes),
										baseActivity.getResources().getString(R.string.no));
								// The listener receives the card and the activity and acts on the
								// user's answer.
								dialog.listener = new RefQuotaPullMoneyListener(product,baseActivity);
								if(baseActivity != null)
									dialog.show(baseActivity.getSupportFragmentManager(),"E_TIME_DEPOSIT_ACCOUNT_UPDATE_ACCOUNT");
							}else if(product.shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts){
								GTDialog dialog = GTDialog.newInstance(baseActivity.getResources().getString(R.string.information_text),
										baseActivity.getResources().getString(R.string.e_time_deposit_account_waiting_approval_account_warning_message),
										GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
										GTDialog.GTDialogType.DEFAULT,
										baseActivity.getResources().getString(R.string.yes),
										baseActivity.getResources().getString(R.string.no));
								dialog.listener = new WaitingApprovalPullMoneyListener(product,baseActivity);
								if(baseActivity != null)
									dialog.show(baseActivity.getSupportFragmentManager(),"E_TIME_DEPOSIT_ACCOUNT_UPDATE_ACCOUNT");
							}else{
								// With no warning flag set, withdrawal starts at once, with the
								// activity held weakly.
								TouchAttributes.startPullMoney(
										product.accountNumber, product.branchNumber, "FROM_ACCOUNTS", weakActivity);
							}
						}else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_INVEST_MONEY)){
							// An invest-money tag is handled only for these two URLs. With any
							// other URL this tap does nothing beyond the analytics above.
							if(button.actionURL.equals("cs//invst/etime/investmoney/entry")){
								if(productCard.shouldShowWarningPopupForRefQuotaAccounts){
									GTDialog dialog = GTDialog.newInstance(activity.getResources().getString(R.string.information_text),
											activity.getResources().getString(R.string.e_time_deposit_account_refquota_warning_message),
											GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
											GTDialog.GTDialogType.DEFAULT,
											activity.getResources().getString(R.string.yes),
											activity.getResources().getString(R.string.no));
									// Only the positive button starts the investment. Any other
									// answer just closes the dialog.
									dialog.listener = new GTDialog.DialogListener() {
										
										@Override
										public void onClick(int button)
										{
											if(button == DialogInterface.BUTTON_POSITIVE) {
												// The activity is fetched again when the user
												// answers, rather than the value captured at tap
												// time.
												TouchAttributes.startInvestMoney(productCard.accountNumber, productCard.branchNumber, "FROM_ACCOUNTS",
														new WeakReference<BaseActivity>((BaseActivity)getActivity(DashboardQuickActionButtonContainer.this)));
											}
										}
									};
									BaseActivity baseActivity = activity;
									if(baseActivity != null)
										dialog.show(baseActivity.getSupportFragmentManager(),"E_TIME_DEPOSIT_ACCOUNT_UPDATE_ACCOUNT");
								}else{
									TouchAttributes.startInvestMoney(productCard.accountNumber, productCard.branchNumber, "FROM_ACCOUNTS",
											new WeakReference<BaseActivity>(activity));
								}
								
							}else if(button.actionURL.equals("cs//invst/etimedepositaccount/orders")){
								BaseActivity baseActivity = activity;
								DashboardProductCardMobileOutput product = productCard;
								WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>(activity);
								// The orders flow uses the same warning priority as withdrawal,
								// but its listeners receive the weak activity reference.
								if(product.shouldShowWarningPopupForRefQuotaAccounts){
									GTDialog dialog = GTDialog.newInstance(baseActivity.getResources().getString(R.string.information_text),
											baseActivity.getResources().getString(R.string.e_time_deposit_account_refquota_warning_message),
											GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
											GTDialog.GTDialogType.DEFAULT,
											baseActivity.getResources().getString(R.string.yes),
											baseActivity.getResources().getString(R.string.no));
									dialog.listener = new RefQuotaOrdersListener(product,weakActivity);
									if(baseActivity != null)
										dialog.show(baseActivity.getSupportFragmentManager(),"E_TIME_DEPOSIT_ACCOUNT_UPDATE_ACCOUNT");
								}else if(product.shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts){
									GTDialog dialog = GTDialog.newInstance(baseActivity.getResources().getString(R.string.information_text),
											baseActivity.getResources().getString(R.string.e_time_deposit_account_waiting_approval_account_warning_message),
											GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
											GTDialog.GTDialogType.DEFAULT,
											baseActivity.getResources().getString(R.string.yes),
											baseActivity.getResources().getString(R.string.no));
									dialog.listener = new WaitingApprovalOrdersListener(product,weakActivity);
									if(baseActivity != null)
										dialog.show(baseActivity.getSupportFragmentManager(),"E_TIME_DEPOSIT_ACCOUNT_UPDATE_ACCOUNT");
								}else{
									// With no warning flag set, the orders screen opens directly.
									TouchAttributes.startOrders(product.accountNumber, product.branchNumber, weakActivity);
								}
							}
						}else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_CALL_CENTER)){
							String phoneNumberFormatted = getResources().getString(R.string.call_garanti_phone_number_formatted);
							// The formatted number is inserted into the warning text, while the
							// unformatted number is the one dialled.
							String warningMessage = getResources().getString(R.string.call_garanti_warning_message, phoneNumberFormatted);
							String title = getResources().getString(R.string.call_garanti_title);
							final String phoneNumber = getResources().getString(R.string.call_garanti_phone_number);

							GTDialog dialog = GTDialog.newInstance(title, warningMessage,
									GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
									GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes),
									getResources().getString(R.string.no));
							// The flag is added only if the dialog already has an arguments
							// bundle. Otherwise the dialog shows without it.
							Bundle extras = dialog.getArguments();
							if (extras != null) {
								extras.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							}
							dialog.listener = new GTDialog.DialogListener() {

								@Override
								public void onClick(int button) {

									if (DialogInterface.BUTTON_POSITIVE == button) {

										// Any exception from the call attempt is turned into an
										// error dialog instead of reaching the click handler.
										try {
											PhoneCaller.call(getActivity(DashboardQuickActionButtonContainer.this), phoneNumber);
										} catch (Exception e) {
											showErrorDialog(DashboardQuickActionButtonContainer.this,getActivity(DashboardQuickActionButtonContainer.this),
													getResources().getString(R.string.err), getResources()
															.getString(R.string.error_msg_call_failure));
										}
									}
								}

							};
							
							// The dialog is skipped while the activity is stopped, so a tap that
							// lands then has no visible effect.
							if (DashboardQuickActionButtonContainer.this.activity.activityStatus != ActivityStatus.STOPPED) 
							{
								
									// This local variable shadows the activity field inside this
									// block.
									FragmentActivity activity = DashboardQuickActionButtonContainer.this.activity;
									if(activity != null)
										dialog.show(activity.getSupportFragmentManager(), "CALL_ACCOUNT_MANAGER_DIALOG");
								
							}
							
						}
						else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_POSTPONE_STATEMENT)){
							// Only this branch sets quickActionTag before routing. It passes the
							// card's transaction card.
							gatewayData.quickActionTag = TopicUnsubscribedHandler.TAG_POSTPONE_STATEMENT;
							QuickActionRouter.navigate(activity, navigator, gatewayData, productCard.transCard);
						}
						else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_DEBIT_CARD_ACCOUNTS) 
								|| button.actionTag.equals(TopicUnsubscribedHandler.TAG_DEBIT_CARD_LIMIT))
						{
							
							// Debit card actions are routed with the card's debit card instead of
							// its transaction card.
							QuickActionRouter.navigate(activity, navigator, gatewayData, productCard.debitCard);
							
						} 
						else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_CASH_ADVANCE) 
								|| button.actionTag.equals(TopicUnsubscribedHandler.TAG_INCREASE_LIMIT) 
								|| button.actionTag.equals(TopicUnsubscribedHandler.TAG_CARD_DEBT_PAYMENT) 
								|| button.actionTag.equals(TopicUnsubscribedHandler.TAG_CHANGE_LIMIT) 
								|| button.actionTag.equals(TopicUnsubscribedHandler.TAG_SECONDARY_CARD)){
							
							// These credit card actions all route with the transaction card.
							QuickActionRouter.navigate(activity, navigator, gatewayData, productCard.transCard);

						}
						else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_URL_NAVIGATION))
						{
							
							// URL-navigation and dynamic actions both open the action URL
							// directly, bypassing QuickActionRouter.
							NavigationUtils.navigateToUrl(button.actionURL, activity);
						}else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_DYNAMIC)){
						  
						  NavigationUtils.navigateToUrl(button.actionURL, activity);

						}else if(button.actionTag.equals(TopicUnsubscribedHandler.TAG_NET_ACCOUNT_TRANSACTIONS)){
							// A dynamic proxy implements SsoRedirectService, and
							// ServiceInvocationHandler, bound to the activity, performs each call.
							SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
											new Class[]{SsoRedirectService.class},
											new ServiceInvocationHandler(activity));

							// The request is sent with an empty BaseGsonInput and runs
							// asynchronously through enqueue.
							ssoRedirectService.callNetAccountTransactionsSSO(new BaseGsonInput())
											.enqueue(new ServiceCallback() {
												@Override
												public void onSuccess(Object url) {
													// the result is not used here
												}
											});

						}
						
						else
						{
							// Any tag not matched above is routed generically with no card
							// attached.
							QuickActionRouter.navigate(activity, navigator, gatewayData, null);
						}
						
					}
				}
			});
					
			addView(quickActionLayout, quickActionLayoutParams);
		
		}		

		
	}

	
	/**
	 * Shows one error dialog per container. A dialog still showing is dismissed first, and the new
	 * one replaces it in errorDialog. The dialog appears only when the activity is not stopped,
	 * but it is stored either way.
	 */
	static void showErrorDialog(final DashboardQuickActionButtonContainer quickActionButtonContainer,final BaseActivity qbActivity, String title, String message) 
	{
    	if(quickActionButtonContainer.errorDialog != null && quickActionButtonContainer.errorDialog.getShowsDialog())
    	{
    		quickActionButtonContainer.errorDialog.dismiss();
    	}
    	
		quickActionButtonContainer.errorDialog = GTDialog.create(title, message,
				GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);

		// The OK button dismisses the dialog through the container's field, which at that point
		// refers to this dialog.
		quickActionButtonContainer.errorDialog.listener = new GTDialog.DialogListener() {

			@Override
			public void onClick(int button) {
				quickActionButtonContainer.errorDialog.dismiss();
			}
		};

		if (qbActivity.activityStatus != ActivityStatus.STOPPED) 
		{
			FragmentActivity activity = qbActivity;
			if(activity != null)
			quickActionButtonContainer.errorDialog.show(activity.getSupportFragmentManager(), "QUICK_ACTION_ERROR_DIALOG");
			
		}
	
	}
	
	/**
	 * Callback for public quick action taps. The view passed in carries its grid position under
	 * the R.integer.card_title tag.
	 */
	public static interface OnButtonClickListener 
	{
		void onButtonClicked(View view);
	}
	
	
	/**
	 * 
	 * ViewHolder
	 * -----------
	 * view holder paternini kullanan ve butonlari bind eden class.
	 *
	 */
	public static final class ViewHolder
	{
		/**
		 * Looked up once in the constructor. bind then reuses both views, so a holder belongs to
		 * exactly one inflated button.
		 */
		ImageView icon;

		TextView title;
		
		ViewHolder(View view) 
		{
			icon = (ImageView) AppConnectInternal.findViewById(view, R.id.action_button_image);
			title = (TextView) AppConnectInternal.findViewById(view, R.id.action_button_title);
		}
		
		/**
		 * Picks the icon from the action tag, stores index as the view's position tag and sets the
		 * title when there is one. The icon choice depends on forPublic for money transfer and on
		 * the static withQr for send money. Tags that match no rule get the default applications
		 * icon.
		 */
		final void bind(QuickActionButtonOutput output, View view, int index)
		{
			// This default stays when the tag is account options.
			int iconId = R.drawable.quick_action_applications_new;
			
			if(output.actionTag == null){
				icon.setImageResource(R.drawable.quick_action_applications_new);
			}else{
				if(output.actionTag.equals(TopicUnsubscribedHandler.TAG_MONEY_TRANSFER))
				{
					// A public money-transfer action shares the SWIFT icon, and a secure one
					// shares the send-money icon.
					if(output.forPublic){
						iconId = R.drawable.quick_action_swift_migration;
					}else{
						iconId = R.drawable.quick_action_send_money_migration;
					}
				}
				else if(output.actionTag.equals(TopicUnsubscribedHandler.TAG_BILL_PAYMENT))
				{
					iconId = R.drawable.quick_action_bill_payment;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_ACCOUNT_OPTIONS)) {
					// keeps the default icon
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_QR) || output.actionTag.equals("TAG_TR_QR")) {
					// The QR icon is chosen for either the TAG_QR constant or the literal
					// "TAG_TR_QR".
					iconId = R.drawable.quick_action_qr_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_OPEN_ACCOUNT)) {
					iconId = R.drawable.quick_action_open_account_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_CLOSE_ACCOUNT)) {
					iconId = R.drawable.quick_action_close_account_new;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_WITHDRAW_MONEY)) {
					iconId = R.drawable.quick_action_withdraw_money_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_INVEST_MONEY)) {
					iconId = R.drawable.quick_action_invest_money_migration_new;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_EXCHANGE)) {
					iconId = R.drawable.quick_action_exchange_money;
				} else if(output.actionTag.equals(TopicUnsubscribedHandler.TAG_SWIFT)) {
					iconId = R.drawable.quick_action_swift_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_GOLD))
				{
					iconId = R.drawable.quick_action_buy_sell_gold_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_CALL_CENTER))
				{
					iconId = R.drawable.quick_action_call_alo_garanti_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_APPLY_CARD)) {
					iconId = R.drawable.quick_action_apply_card_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_DEBIT_CARD_ACCOUNTS)) {
					iconId = R.drawable.quick_action_add_remove_account_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_CASH_ADVANCE)) {
					iconId = R.drawable.quick_action_cash_advance_migration_new;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_CHANGE_LIMIT) || output.actionTag.equals(TopicUnsubscribedHandler.TAG_DEBIT_CARD_LIMIT)) {
					iconId = R.drawable.quick_action_change_limit_migration;
				} else if(output.actionTag.equals(TopicUnsubscribedHandler.TAG_CARD_DEBT_PAYMENT)){
					iconId = R.drawable.quick_action_cc_debt_payment_migration_new;
				} else if(output.actionTag.equals(TopicUnsubscribedHandler.TAG_INCREASE_LIMIT)) {
					iconId = R.drawable.quick_action_increase_limit_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_POSTPONE_STATEMENT)) {
					iconId = R.drawable.quick_action_postpone_statement_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_SECONDARY_CARD)) {
					// Secondary card uses the same icon as card debt payment.
					iconId = R.drawable.quick_action_cc_debt_payment_migration_new;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_QR_WITHDRAWAL)) {
					iconId = R.drawable.quick_action_qr_withdrawal_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_SEND_MONEY)) {
					if(withQr){
						iconId = R.drawable.quick_action_send_money_with_qr;
						// Padding is removed only for these two icons. All others keep the padding
						// from the inflated layout.
						icon.setPadding(0, 0, 0, 0);
					}
					else {
						iconId = R.drawable.quick_action_send_money_migration;
					}
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_CALCULATIONS)) {
					iconId = R.drawable.quick_action_calculations_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_ATM_BRANCH)) {
					iconId = R.drawable.quick_action_atm_sube_migration;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_PUBLIC_MARKET)) {
					iconId = R.drawable.quick_action_public_market;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_DO_WITHOUT_BRANCH)) {
					iconId = R.drawable.quick_action_do_without_branch;
				} else if (output.actionTag.equals("TAG_QR_OPERATIONS_PAY_WITH_QR")) {
					iconId = R.drawable.quick_action_pay_with_qr;
					icon.setPadding(0, 0, 0, 0);
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_PROACTIVE)){
					iconId = R.drawable.ic_icon_proaktif_qa;
				} else if (output.actionTag.equals(TopicUnsubscribedHandler.TAG_NET_ACCOUNT_TRANSACTIONS)){
					iconId = R.drawable.ic_ikon_net_account_transactions_qa;
				}else{
					iconId = R.drawable.quick_action_applications_new;
				}

				// Applied once, after the tag chain, so every branch with a tag sets an icon.
				icon.setImageResource(iconId);
			}

			// The click handlers and the public listener read the position back from this tag.
			view.setTag(R.integer.card_title, index);

			// With a null title, the layout's default text stays.
			if(output.actionTitle != null)
				title.setText(output.actionTitle);

		}
	}

}
