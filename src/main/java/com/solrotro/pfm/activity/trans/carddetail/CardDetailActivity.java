/*
 * Hosts a card detail screen that shows one of three fragments, for a credit card, a debit (ATM)
 * card or a prepaid card, depending on which card field the activity holds. The two-bean read
 * callback fills those fields from the page's service output and the caller's parameter bean.
 * isPlayable then inflates the shared one-pane layout, publishes the card and its detail data
 * under setExitTransition.read keys, and commits the matching fragment into
 * R.id.fragment_container. When fromMediaMetadata is set, the credit card is first fetched with a
 * notification-flagged CardDetailMobileInput. Most other overridden callbacks build an input or
 * parameter bean from the current card and pass it to a navigation or service helper, naming the
 * target with a route string.
 */
package com.solrotro.pfm.activity.trans.carddetail;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solrotro.activity.accountsandproducts.igaranticards.PrepaidCardDetailFragment;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentCallerParameters;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.prepaidcardinputs.PrepaidCardActivityListMobileInput;
import com.solrotro.mobilebanking.cards.base.CardBaseInput;
import com.solrotro.pageinitializationparameters.CreditVirtualCardDetailPageOutput;
import com.solrotro.pageinitializationparameters.DebitPrepaidComparisionPageOutput;
import com.solrotro.pageinitializationparameters.PrepaidCardOperationsPageInitializationParameters;
import com.solrotro.pfm.activity.DebitCardDetailFragment;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.CreditCardDetailFragment;
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.accountsandproducts.CardAccountSummaryTotalMilMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.FirmPackageTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.FirmTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardTransactionsMobileInput;
import com.solrotro.pfm.input.payments.promise.PaymentPromiseInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput;
import com.solrotro.pfm.output.accountsandproducts.ThyTotalMilesInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardDetailMobileOutput;
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput;
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService;
import com.solrotro.pfm.utils.LoginLauncher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import o.AppCompatSpinner;
import o.EndMessageHandler;
import o.InAppMessageBroadcastModel;
import o.RateLimitingContainer;
import o.RecyclerView$LayoutParams;
import o.isForceStopped;
import o.jumpToPositionForSmoothScroller;
import o.pack;
import o.performPictureInPictureModeChanged;
import o.performStop;
import o.putProductList;
import o.registerForActivityResult;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;
import o.setFaceDetectionGranularityNative;
import o.setItemPrefetchEnabled;
import o.setLastBaselineToBottomHeight;

/**
 * Layout for card detail page. Only required fragments are contained dynamically
 * depending on card type
 */
public class CardDetailActivity extends BaseAppStepActivity implements CreditCardDetailFragment.write,
		performPictureInPictureModeChanged.write, DebitCardDetailFragment.read, performPictureInPictureModeChanged.CustomActionResultReceiver {

	/**
	 * Int codes compared in RemoteActionCompatParcelizer(int): 0 routes with creditCard, 1 with
	 * debitCard, 2 with prepaidCard.
	 */
	public enum CardType {
        TRANSCARDTYPE(0), ATMCARDTYPE(1), PREPAIDCARDTYPE(2);
        int value;

        CardType(int val) {
            value = val;
        }

        public final int getValue() {
            return value;
        }
    }

	/**
	 * Taken from the caller's parameter bean. When true, u_ skips the cards sub-menu setup, and
	 * the two credit hub navigations set navigateFromRGADashboard.
	 */
	private boolean fromRgaDashboard = false;
	/**
	 * Set only from CardDetailPoseidonCustomArgs. Like fromRgaDashboard, it suppresses the
	 * sub-menu setup in u_.
	 */
	private boolean sme = false;
	/**
	 * Set only from DebitPrepaidComparisionPageOutput and handed to the prepaid fragment under
	 * "TRIAL_FLAG".
	 */
	private boolean trial = false;
	/**
	 * Published as "PACKAGE_ITEM" next to the credit card. It stays null unless the caller passed
	 * CardDetailPoseidonCustomArgs.
	 */
	CardDetailPoseidonCustomArgs poseidonArgs;
	/**
	 * The three card fields decide the page kind. The title callback and isPlayable test
	 * creditCard first, then debitCard, then prepaidCard, so a non-null creditCard wins over the
	 * others.
	 */
	TransCardMobileOutput creditCard = null;
	private CardListMobileOutput debitCard = null;
	private TransPrepaidCardMobileOutput prepaidCard = null;
	/**
	 * Credit card detail response. MediaSessionCompat$Token and setSessionToken2Bundle read
	 * cardDetailModel.cardDetail directly, so they need it to have been set first, by read or by
	 * the refresh in u_.
	 */
	CardDetailMobileModelOutput cardDetailModel;
	/**
	 * Kept from a DebitCardDetailMobileOutput service response and published as
	 * "DEBIT_CARD_DETAIL_OUTPUT" for the debit fragment.
	 */
	private DebitCardDetailMobileOutput debitCardDetailOutput;	
	
	/**
	 * Starts empty. It is filled by the title callback, or by the notification fetch in isPlayable
	 * once the card type is known.
	 */
	String title= "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);	  
		
		// Marks the virtual-card state only if creditCard is already set at this point. onDestroy
		// clears it under the same condition, so the two calls stay paired.
		if(creditCard != null && creditCard.cardVirtualOrNot)
		{
			registerForActivityResult.RemoteActionCompatParcelizer.write(this,true);
		}
	}
	
	

	/**
	 * The first bean is the page's service output and the second is the caller's parameter bean.
	 * Only the fields matching their runtime types are assigned; all others keep their defaults.
	 */
	@Override
	public final void read(BaseOutputBean webServiceAnalyticsOutput, BaseOutputBean notificationOutputBean) {
		
		if (webServiceAnalyticsOutput != null) {
			// New card flow: the model's cardListItem becomes the credit card, and the parameter
			// bean is ignored entirely.
			if (webServiceAnalyticsOutput instanceof CardDetailMobileModelOutput
					&& ((CardDetailMobileModelOutput) webServiceAnalyticsOutput).newCardFlowEnabled) {

				cardDetailModel = (CardDetailMobileModelOutput) webServiceAnalyticsOutput;
				creditCard = ((CardDetailMobileModelOutput) webServiceAnalyticsOutput).cardListItem;

			} else {
				// The service output is stored as either the credit detail model or the debit
				// detail output. After that, the parameter bean's type alone decides which card
				// and flags are taken.
				if (webServiceAnalyticsOutput instanceof CardDetailMobileModelOutput) {
					cardDetailModel = ((CardDetailMobileModelOutput) webServiceAnalyticsOutput);
				} else if (webServiceAnalyticsOutput instanceof DebitCardDetailMobileOutput) {
					debitCardDetailOutput = (DebitCardDetailMobileOutput) webServiceAnalyticsOutput;
				}
				if (notificationOutputBean instanceof CreditVirtualCardDetailPageOutput) {
					creditCard = ((CreditVirtualCardDetailPageOutput) notificationOutputBean).selectedCard;
					fromRgaDashboard = ((CreditVirtualCardDetailPageOutput) notificationOutputBean).isFromRGADashboard;
				} else if (notificationOutputBean instanceof TransCardMobileOutput) {
					creditCard = (TransCardMobileOutput) notificationOutputBean;
				} else if (notificationOutputBean instanceof CardDetailPoseidonCustomArgs) {
					poseidonArgs = (CardDetailPoseidonCustomArgs) notificationOutputBean;
					fromRgaDashboard = poseidonArgs.isFromRGADashboard;
					creditCard = poseidonArgs.card;
					sme = poseidonArgs.sme;
				} else if (notificationOutputBean instanceof DebitPrepaidComparisionPageOutput) {
					// In this branch only atmCardParam is read. The isPrepaidCard choice is made
					// only in the branch without a service output.
					trial = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).isTrial;
					debitCard = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).atmCardParam;
					fromRgaDashboard = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).isFromRGADashboard;
				} else {
					// Fallback when the parameter bean matches none of the types above. The card
					// comes from the detail model, so this needs a CardDetailMobileModelOutput
					// service output stored just above.
					creditCard = cardDetailModel.cardDetail.selectedCard;
				}
			}
		} else {
			// With no service output, only a DebitPrepaidComparisionPageOutput is used. For
			// example, isPrepaidCard true sets prepaidCard and leaves debitCard null, so
			// isPlayable commits the prepaid fragment.
			if (notificationOutputBean instanceof DebitPrepaidComparisionPageOutput) {
				fromRgaDashboard = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).isFromRGADashboard;
				trial = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).isTrial;
				if (((DebitPrepaidComparisionPageOutput) notificationOutputBean).isPrepaidCard) {
					prepaidCard = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).prepaidCardParam;
				} else {
					debitCard = ((DebitPrepaidComparisionPageOutput) notificationOutputBean).atmCardParam;
				}
			}
		}
		
	}

	/**
	 * Created along with the activity. The same instance is committed in isPlayable, refreshed in
	 * u_ and targeted by the forwarding callbacks.
	 */
	private CreditCardDetailFragment creditCardDetailFragment = new CreditCardDetailFragment();

	/**
	 * Passes the event on to the credit card detail fragment.
	 * 
	 * @param context the Context the view is running in, through which it can
	 *                access the current theme, resources, etc.
	 * @param v       The view that was clicked.
	 */
	@Override
    public final void read(Context context, View v, int rootId) {
        // Forwards the click to the credit fragment; when the field is null the click is dropped.
        if (null != creditCardDetailFragment) {
            creditCardDetailFragment.read(context, v, rootId);

        }
    }

	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(Bundle savedInstanceState) {

		// Skipped on the notification path, where isPlayable sets the title after the card
		// arrives. A credit card gets the plain or the virtual title depending on
		// cardVirtualOrNot.
		if (false == fromMediaMetadata) {
			if (creditCard != null) {
				if (!creditCard.cardVirtualOrNot) {
					title = getResources().getString(R.string.credit_card_detail_title);
				} else {
					title = getResources().getString(R.string.virtual_card_detail_title);
				}
			} else if (debitCard != null) {
				title = getResources().getString(R.string.page_name_para_card_detail);
			} else if (prepaidCard != null) {
				title = getResources().getString(R.string.page_name_prepaid_card_detail);
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Adds one copy item that carries the pressed view's id. The view's text is put on the
		// clipboard when the menu opens, before any item is picked.
		menu.add(0, v.getId(), 0, getResources().getString(R.string.virtual_card_copy));

		// v must be a TextView, or this cast throws ClassCastException.
		TextView txt = (TextView) v;
		ClipboardManager clipboardManager =
				(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		clipboardManager.setText(txt.getText());
		return;
	}

	@Override
	public final void equals() {
		// The activity is passed inside a WeakReference, so the helper does not hold a strong
		// reference to it.
		RateLimitingContainer.read(creditCard, new WeakReference<BaseActivity>(this), false);
	}

	
	@Override
	public final void fromToken() {		
		// Same card and weak activity reference as equals, but calling
		// RateLimitingContainer.RemoteActionCompatParcelizer.
		RateLimitingContainer.RemoteActionCompatParcelizer(creditCard, new WeakReference<BaseActivity>(this), false);
	}

	@Override
	public final void getData() {
		URLNavigationInput inputModel = null;
		inputModel = new URLNavigationInput();
		inputModel.navigationURL = "cs//virtualcardtopup/detail";
		// Needs a non-null creditCard; its itemValue travels as the "cardItemValue" parameter of
		// the route.
		inputModel.addParam("cardItemValue", creditCard.itemValue);
		// Opens the route in PERSONAL login mode with default error handling.
		new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer(new isForceStopped(), inputModel,
				LoginLauncher.LoginOpenMode.PERSONAL, null, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault, Boolean.TRUE);

	}

	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver() {
		// Prefers the credit card's cardProduct; otherwise uses the debit card's outProductNum as
		// a string. If neither is present, nothing happens.
		if (creditCard != null && creditCard.cardProduct != null) {
			setFaceDetectionGranularityNative.MediaBrowserCompat$CustomActionResultReceiver(creditCard.cardProduct, this);
		} else if (debitCard !=null && debitCard.outProductNum != null) {
			setFaceDetectionGranularityNative.MediaBrowserCompat$CustomActionResultReceiver(debitCard.outProductNum.toString(), this);
		}
	}

	@Override
	public final void RemoteActionCompatParcelizer() {
		// Same preference order as above, but keyed on itemValue, and the whole card object is
		// passed rather than a single field.
		if (creditCard != null && creditCard.itemValue != null) {
			putProductList.write(creditCard, this);
		} else if (debitCard != null && debitCard.itemValue !=null) {
			putProductList.write(debitCard, this);
		}
	}

	@Override
	public final void read() {
		// Debit counterpart of fromToken: it passes debitCard instead of creditCard.
		RateLimitingContainer.RemoteActionCompatParcelizer(debitCard, new WeakReference<BaseActivity>(this), false);
	}

	@Override
	public final void MediaSessionCompat$Token() {
		CardDebtPaymentCallerParameters cardDebtPaymentCallerParameters = new CardDebtPaymentCallerParameters();
		cardDebtPaymentCallerParameters.card = creditCard;
		// Both detail values come from cardDetailModel.cardDetail, so the detail must already be
		// loaded. fromQuickAction is explicitly false for this entry point.
		cardDebtPaymentCallerParameters.earlyPaymentDate = cardDetailModel.cardDetail.earlyPaymentDate;
		cardDebtPaymentCallerParameters.isEasyCard = cardDetailModel.cardDetail.isEasyCard;
		cardDebtPaymentCallerParameters.fromQuickAction = false;
		RateLimitingContainer.RemoteActionCompatParcelizer(new WeakReference<BaseActivity>(this), cardDebtPaymentCallerParameters);
	}

	@Override
	public final void ComponentActivity$4() {
		TransactionHubViewInitializationParameters cardOperationTransactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
		cardOperationTransactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CARD_OPERATIONS;
		// Card operations hub under parent item 53, carrying the credit card.
		cardOperationTransactionHubViewInitializationParameters.parentHubItemKey = 53;
		cardOperationTransactionHubViewInitializationParameters.fromCards = true;
		cardOperationTransactionHubViewInitializationParameters.transCardOutput = creditCard;
		// True when the facelift is off or the page came from the RGA dashboard. For example,
		// facelift on and fromRgaDashboard false gives false.
		cardOperationTransactionHubViewInitializationParameters.navigateFromRGADashboard = !performStop
				.write().MediaBrowserCompat$CustomActionResultReceiver.isFaceliftEnabled()
				|| fromRgaDashboard;
		cardOperationTransactionHubViewInitializationParameters.customPageTitle = getResources().getString(
				R.string.card_operations);
		(new setAlignmentMode(new WeakReference<>(this))).read("cs//transactionsubhubview",
				cardOperationTransactionHubViewInitializationParameters);
	}

	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(Object o) {
	    TransactionHubViewInitializationParameters cardOperationTransactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
        cardOperationTransactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_DEBIT_CARD_OPERATIONS;
        cardOperationTransactionHubViewInitializationParameters.parentHubItemKey = 53;
        cardOperationTransactionHubViewInitializationParameters.fromCards = true;
        // The debit hub never carries the credit card. atmCardOutput is filled only when o is a
        // CardListMobileOutput, and navigateFromRGADashboard is left unset here.
        cardOperationTransactionHubViewInitializationParameters.transCardOutput = null;       
		if (o instanceof CardListMobileOutput) {
		    cardOperationTransactionHubViewInitializationParameters.atmCardOutput =  (CardListMobileOutput) o;
		}
	
	    cardOperationTransactionHubViewInitializationParameters.customPageTitle = getResources().getString(
                R.string.debit_card_operations);
        (new setAlignmentMode(new WeakReference<>(this))).read("cs//transactionsubhubview",
                cardOperationTransactionHubViewInitializationParameters);
	}
	
	@Override
	public final void setSessionToken2Bundle() {
		TransactionHubViewInitializationParameters TransCardMobileOutputInfoUpdateParameters = new TransactionHubViewInitializationParameters();
		TransCardMobileOutputInfoUpdateParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CARD_INFO_UPDATE;
		// Card info update hub under parent item 182.
		TransCardMobileOutputInfoUpdateParameters.parentHubItemKey = 182;
		TransCardMobileOutputInfoUpdateParameters.fromCards = true;
		TransCardMobileOutputInfoUpdateParameters.transCardOutput = creditCard;
		TransCardMobileOutputInfoUpdateParameters.navigateFromRGADashboard = !performStop
				.write().MediaBrowserCompat$CustomActionResultReceiver.isFaceliftEnabled()
				|| fromRgaDashboard;
		TransCardMobileOutputInfoUpdateParameters.customPageTitle = getResources().getString(
				R.string.button_name_card_info_update);
		// Created once and captured by the response callback below, which navigates only after the
		// statement check returns.
		final setAlignmentMode navigation = new setAlignmentMode(new WeakReference<>(this));
		// When checkStatementStatusLater is set, statement visibility is fetched first and written
		// into cardDetail. That way the hub receives the updated digital statement flag. Otherwise
		// the hub opens at once with the detail as it is.
		if(cardDetailModel.cardDetail.checkStatementStatusLater){
			CardBaseInput mobileInput = new CardBaseInput(this.creditCard.itemValue);
			final ServiceLauncher mobileService = new ServiceLauncher(new WeakReference<>(this));
			mobileService.MediaBrowserCompat$CustomActionResultReceiver(mobileInput, new EndMessageHandler(), new ServiceLauncher.ItemReceiver() {
				@Override
				public final void RemoteActionCompatParcelizer(BaseOutputBean webServiceOutput) {					
					// The cast assumes this service always answers with
					// StatementPreferencesVisibilityOutput.
					StatementPreferencesVisibilityOutput statementPreferencesVisibilityOutputBean = (StatementPreferencesVisibilityOutput) webServiceOutput;
					cardDetailModel.cardDetail.setDigitalStatementIsVisible(statementPreferencesVisibilityOutputBean.getVisible());
					TransCardMobileOutputInfoUpdateParameters.cardDetailOutput = cardDetailModel.cardDetail;
					navigation.read("cs//transactionsubhubview", TransCardMobileOutputInfoUpdateParameters);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}else{
		TransCardMobileOutputInfoUpdateParameters.cardDetailOutput = cardDetailModel.cardDetail;
		navigation.read("cs//transactionsubhubview", TransCardMobileOutputInfoUpdateParameters);
	}
	}

	@Override
	public final void fromBundle() {
		RateLimitingContainer.RemoteActionCompatParcelizer(creditCard, new WeakReference<BaseActivity>(this), this);		
	}

	@Override
	public final void RemoteActionCompatParcelizer(int cardType) {
		// Dispatches on the CardType codes. A code other than 0, 1 or 2 does nothing. Each branch
		// needs its own card field to be non-null.
		if (cardType == CardType.TRANSCARDTYPE.getValue()) {
			(new setAlignmentMode(new WeakReference<>(this))).read("cs//crds/crdactivies", creditCard);
		} else if(cardType == CardType.ATMCARDTYPE.getValue()) {
			DebitCardTransactionsMobileInput cardActivityListInput = new DebitCardTransactionsMobileInput();
			// Debit activity list: the card's itemValue goes into the request, and the whole card
			// goes along as page parameters.
			cardActivityListInput.card = debitCard.itemValue;
			DebitCardOperationsPageInitializationParameters parameters = new DebitCardOperationsPageInitializationParameters(debitCard);
			(new setAlignmentMode(new WeakReference<>(this)))
					.read("cs//prdcts/igcrds/igcrdact", (BaseInputBean) cardActivityListInput, (BaseOutputBean) parameters);
		} else if(cardType == CardType.PREPAIDCARDTYPE.getValue()) {
			PrepaidCardActivityListMobileInput cardActivityListInput = new PrepaidCardActivityListMobileInput();
			cardActivityListInput.card = prepaidCard.itemValue;
			// Prepaid activity list is opened as a first request, with currentOffset set to an
			// empty string.
			cardActivityListInput.firstRequest = true;
			cardActivityListInput.currentOffset = "";
			PrepaidCardOperationsPageInitializationParameters parameters = new PrepaidCardOperationsPageInitializationParameters(prepaidCard);
			(new setAlignmentMode(new WeakReference<>(this)))
			.read("cs//prdcts/igcrds/prepaiddetail/inentry", (BaseInputBean) cardActivityListInput, (BaseOutputBean) parameters);
		}
	}

	@Override
	public final void ActivityResult() {
		CardAccountSummaryTotalMilMobileInput input = new CardAccountSummaryTotalMilMobileInput();
		// Requests the credit card's total miles summary; the response decides between an error
		// popup and an information dialog.
		input.card = creditCard.itemValue;
		(new setAlignmentMode(new WeakReference<>(this))).
				MediaBrowserCompat$CustomActionResultReceiver(input,
						new setItemPrefetchEnabled(), new ServiceLauncher.ItemReceiver() {
					@Override
					public final void RemoteActionCompatParcelizer(BaseOutputBean webServiceOutput) {
						final ThyTotalMilesInfoMobileOutput thyTotalMilesInfoMobileOutput =
								(ThyTotalMilesInfoMobileOutput) webServiceOutput;
						// When isShowWarningMessage is set, the warningMessage is wrapped in an
						// ErrorOutput and shown as a dismiss-type error popup. Otherwise
						// successMessage is shown under the information title.
						if (thyTotalMilesInfoMobileOutput.isShowWarningMessage) {
							getResources().getString(R.string.err);
							ErrorOutput errorOutput = new ErrorOutput();
							errorOutput.setExceptionInfo(thyTotalMilesInfoMobileOutput.warningMessage);
							CardDetailActivity.this.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
						} else {
							getApplicationContext();
							CardDetailActivity.this.RemoteActionCompatParcelizer(getResources().getString(
									R.string.information), thyTotalMilesInfoMobileOutput.successMessage);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void resultCodeToString() {
		// Shows the in-app message built from the two limit-increase strings, then continues the
		// limit flow with the credit card.
		new InAppMessageBroadcastModel(this).read(getString(R.string.limit_increase_button_outside_page),
				getString(R.string.limit_increase_button_outside), null);
		RateLimitingContainer.IconCompatParcelizer(creditCard, new WeakReference<BaseActivity>(this), false);
	}

	@Override
	public final void getResultCode() {
		FirmPackageTransactionsMobileInput input = new FirmPackageTransactionsMobileInput();
		// Firm package transactions for the credit card; the card also goes along as the page
		// output.
		input.card = creditCard.itemValue;
		(new setAlignmentMode(new WeakReference<>(this)))
				.read("cs//crds/poseidonfirm/packagetrans", input, creditCard);
	}

	@Override
	public final void ComponentActivity$5() {
		FirmTransactionsMobileInput input = new FirmTransactionsMobileInput();
		// Firm transactions entry, built the same way as the package route but with a different
		// input type and route.
		input.card = creditCard.itemValue;
		(new setAlignmentMode(new WeakReference<>(this)))
				.read("cs//crds/poseidonfirm/entry", input, creditCard);
	}

	@Override
	public final void RemoteActionCompatParcelizer(PaymentPromiseOutput.PromiseData promiseData) {
		PaymentPromiseInput.PromiseInput paymentPromiseInput = new PaymentPromiseInput.PromiseInput();
		paymentPromiseInput.setItemValue(promiseData.getPromiseItemValue());
		// A dynamic proxy routes every PaymentPromiseService call through a setCallbackParameters
		// handler bound to this activity.
		PaymentPromiseService paymentPromiseService = (PaymentPromiseService) Proxy
				.newProxyInstance(PaymentPromiseService.class.getClassLoader(),
						new Class[]{PaymentPromiseService.class},
						new setCallbackParameters(this));
		paymentPromiseService.handlePaymentPromiseFromProduct(paymentPromiseInput)
				.RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
					@Override
					public final void MediaBrowserCompat$CustomActionResultReceiver(Object o) {
						PaymentPromiseOutput.PaymentPromiseProductMobileOutput paymentPromiseProductOutput =
								(PaymentPromiseOutput.PaymentPromiseProductMobileOutput) o;
						// An existing promise opens the update route; otherwise the route for
						// creating a promise opens. Both receive the same product output.
						if (paymentPromiseProductOutput.isPaymentPromiseExists()) {
							(new setAlignmentMode(new WeakReference<>(CardDetailActivity.this)))
									.read("cs//payments/paymentpromiselist/update", paymentPromiseProductOutput);
						} else {
							(new setAlignmentMode(new WeakReference<>(CardDetailActivity.this)))
									.read("cs//payments/paymentpromiselist/promise", paymentPromiseProductOutput);
						}
					}
				});
	}

	@Override
	public final void ActivityResultRegistry$1() {
		URLNavigationInput inputModel = null;
		inputModel = new URLNavigationInput();
		inputModel.navigationURL = "cs//spendandsave/detail";
		// Needs a non-null creditCard, like the virtual top-up route, and passes its itemValue as
		// "cardItemValue".
		inputModel.addParam("cardItemValue", creditCard.itemValue);
		new setAlignmentMode(new WeakReference<>(this)).write(new isForceStopped(), inputModel);
	}

	@Override
	public final void read(View linearLayoutCompat, int accountType, int productGroupId,
						   int productItemId, boolean isClosed) {
		// Forwards straight to the credit fragment, with no null check on the field.
		creditCardDetailFragment.read(linearLayoutCompat, accountType,
					productGroupId, productItemId,isClosed);
	}

	@Override
	public final void u_() {
		// The cards sub-menu entry and title are registered only when the page was not opened from
		// a notification, the RGA dashboard or the sme flow.
		if (!fromMediaMetadata && !fromRgaDashboard && !sme) {
			setExitTransition.read("SUB_MENU_ITEM", new pack("cs//crds"));
			setExitTransition.read("SUB_MENU_TITLE", getResources().getString(R.string.ic_cards_text));
		}
		// Runs the refresh once: getLong is cleared right after the request is sent, before the
		// response arrives, and is cleared even when creditCard is null.
		if (getLong) {
			if (creditCard != null) {
				CardDetailMobileInput input = new CardDetailMobileInput();
				input.card = creditCard.itemValue;
				new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(input, new RecyclerView$LayoutParams(), new ServiceLauncher.ItemReceiver() {
					@Override
					public final void RemoteActionCompatParcelizer(BaseOutputBean webServiceOutput) {
						if (null != creditCardDetailFragment) {
							// The response replaces cardDetailModel and creditCard and republishes
							// them under the keys isPlayable used. Only then is the fragment's
							// MediaBrowserCompat$MediaItem called, so the fragment sees the new
							// values.
							if (webServiceOutput instanceof CardDetailMobileModelOutput) {
								cardDetailModel = (CardDetailMobileModelOutput) webServiceOutput;
								creditCard = cardDetailModel.cardDetail.selectedCard;
								setExitTransition.read("CARD_DETAIL_OUTPUT", cardDetailModel);
								setExitTransition.read("CARD_ITEM", creditCard);
								setExitTransition.read("PACKAGE_ITEM", poseidonArgs);
								creditCardDetailFragment.MediaBrowserCompat$MediaItem();
							}
						}

					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
			this.getLong = false;
		}

	}

	@Override
	public void onDestroy() {
		// Mirrors onCreate: clears the virtual-card flag before super.onDestroy, using the same
		// creditCard condition.
		if(creditCard != null && creditCard.cardVirtualOrNot)
		{
			registerForActivityResult.RemoteActionCompatParcelizer.write(this,false);
			
		}
		
		super.onDestroy();
	}
	
	@Override
	public final View isPlayable() {
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.common_layout_for_one_pane_android_handset,
				null);
		// Notification path: the card is fetched by notification instance id, and the credit
		// fragment is committed only inside the response callback, after the data arrives.
		if (fromMediaMetadata) {
			CardDetailMobileInput input = new CardDetailMobileInput();
			input.setFromNtfctn(true);
			input.setNtfInstanceId(keySet);
			new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(input, new jumpToPositionForSmoothScroller(), new ServiceLauncher.ItemReceiver() {
				@Override
				public final void RemoteActionCompatParcelizer(BaseOutputBean webServiceOutput) {
					if (fromMediaMetadata) {
						// The response is cast straight to TransCardMobileOutput. The title is
						// chosen from cardVirtualOrNot, the same way as in the title callback.
						creditCard = (TransCardMobileOutput) webServiceOutput;
						if (creditCard != null) {
							if (!creditCard.cardVirtualOrNot) {
								title = getResources().getString(R.string.credit_card_detail_title);
							} else {
								title = getResources().getString(R.string.virtual_card_detail_title);
							}
							CardDetailActivity.this.toString(title);
						}
					}
					// The credit fragment is committed even if the response card is null.
					// cardDetailModel and poseidonArgs are published as they stand at that moment.
					FragmentManager fragmentManager = describeContents();
					setLastBaselineToBottomHeight fragmentTransaction = new AppCompatSpinner(fragmentManager);
					setExitTransition.read("CARD_DETAIL_OUTPUT", cardDetailModel);
					setExitTransition.read("CARD_ITEM", creditCard);
					setExitTransition.read("PACKAGE_ITEM", poseidonArgs);
					fragmentTransaction.write(R.id.fragment_container, creditCardDetailFragment).MediaBrowserCompat$CustomActionResultReceiver();
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
			FragmentManager fragmentManager = describeContents();
			setLastBaselineToBottomHeight fragmentTransaction = new AppCompatSpinner(fragmentManager);
			// Without a notification the fragment is chosen at once, in credit, debit, prepaid
			// order. If all three cards are null, no fragment is added and the layout is returned
			// empty.
			if (creditCard != null) {
				setExitTransition.read("CARD_DETAIL_OUTPUT", cardDetailModel);
				setExitTransition.read("CARD_ITEM", creditCard);
				setExitTransition.read("PACKAGE_ITEM", poseidonArgs);
				fragmentTransaction.write(R.id.fragment_container, creditCardDetailFragment).MediaBrowserCompat$CustomActionResultReceiver();
			} else if (debitCard != null) {
				setExitTransition.read("DEBIT_CARD_DETAIL_OUTPUT", debitCardDetailOutput);
				setExitTransition.read("DEBIT_CARD", debitCard);
				fragmentTransaction.write(R.id.fragment_container, debitCardDetailFragment).MediaBrowserCompat$CustomActionResultReceiver();
			} else if (prepaidCard != null) {
				setExitTransition.read("TRIAL_FLAG", trial);
				setExitTransition.read("PREPAID_CARD", prepaidCard);
				fragmentTransaction.write(R.id.fragment_container, prepaidCardDetailFragment).MediaBrowserCompat$CustomActionResultReceiver();
			}
		}
		return viewGroup;
	}
	
	/**
	 * Field initializers run during construction, before onCreate, so both fragments exist by the
	 * time isPlayable commits one of them.
	 */
	private DebitCardDetailFragment debitCardDetailFragment = new DebitCardDetailFragment();
	private PrepaidCardDetailFragment prepaidCardDetailFragment = new PrepaidCardDetailFragment();
}
