/*
 * Shows an accounts card that hosts an AccountListFragment, loads the account list into it,
 * renders the latest activity and launches follow-up pages for activities, details, balances,
 * payment promises and the salary customer badge. Most requests go through a setAlignmentMode
 * built on a weak reference to the hosting context, which every method casts to BaseActivity. Some
 * requests instead go through dynamic proxy services whose results arrive in anonymous callbacks.
 * The inherited MediaBrowserCompat$CustomActionResultReceiver model chooses the path: a non-null
 * allAccountsSummary selects summary and SME pages, otherwise its branchNumber and accountNumber
 * drive single-account requests. MediaBrowserCompat$MediaItem must run before the methods that use
 * accountListFragment, because they do not check it for null.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.mobilebanking.dashboard.accountactivities.AccountActivitiesInput;
import com.solrotro.mobilebanking.dashboard.accountdetail.AccountDetailsMobileInput;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.fragments.AccountListFragment;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.input.dashboard.DashboardProductCardMobileInput;
import com.solrotro.pfm.output.accountlist.AccountListMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput;
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService;
import com.solrotro.pfm.services.sme.SmeActivitiesService;
import com.solrotro.pfm.viewholder.DashboardSmeActivitiesAdapterHolder;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import o.AppCompatSpinner;
import o.BlockRunner$maybeRun$1;
import o.InAppMessageBroadcastModel;
import o.InAppMessageButtonClickListener;
import o.R$integer;
import o.addDateInMilliseconds;
import o.getScheme;
import o.getTriggerEventName;
import o.onConfigured;
import o.performDestroy;
import o.performStop;
import o.setAdRevenuePlacement;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;
import o.setLastBaselineToBottomHeight;

/**
 * Custom view class for dashboard accounts card.
 *
 */
public class DashboardAccountsCardView extends AbstractProductsUserCardView {

    public DashboardAccountsCardView(final Context context) {
	super(context);
    }

    public DashboardAccountsCardView(final Context context, final AttributeSet attrs) {
	super(context, attrs);
    }

    public DashboardAccountsCardView(final Context context, final AttributeSet attrs, final DashboardProductCardMobileOutput output, final String cardType) {
	super(context, attrs, output, cardType);
    }


    /**
     * Created lazily by MediaBrowserCompat$MediaItem and reused afterwards. The else branch of
     * RemoteActionCompatParcelizer(boolean), MediaBrowserCompat$CustomActionResultReceiver(),
     * write and RemoteActionCompatParcelizer(Context, View, int) dereference it directly.
     */
    private AccountListFragment accountListFragment;


    /**
     * Holds the last account list returned by the service, including a null result or one flagged
     * noProductExists.
     */
    private AccountListMobileOutputContainer accountListOutput;


    /**
     * Reset in isBrowsable and set by read(boolean, boolean), so the info card request runs at
     * most once between two isBrowsable calls.
     */
    private boolean subtitleRequested;
    /**
     * Linear layout for dashboard info card.
     */
    public LinearLayout subtitleLayout;

    @Override
    protected void isBrowsable() {
	// Cleared before the super call, so a repeated setup can request the info card content again.
	subtitleRequested = false;
	super.isBrowsable();
	// Looked up after the super call. If it is null, read(boolean, boolean) skips the info card
	// request.
	subtitleLayout = (LinearLayout) findViewById(R.id.dashboard_info_card_layout);
    }

    @Override
    public void MediaBrowserCompat$MediaItem() {
	// Keeps the existing fragment instance, so repeated calls place the same fragment rather than
	// a new one.
	if (accountListFragment==null)
	    accountListFragment = AccountListFragment.onReceiveResult();
	final FragmentManager fragmentManager = ((BaseActivity) getContext()).describeContents();
	// The transaction is built on the activity's FragmentManager. The fragment goes into
	// R.id.fragment_container_card, and the parameterless call on the same object follows.
	setLastBaselineToBottomHeight fragmentTransaction = new AppCompatSpinner(fragmentManager);
	fragmentTransaction.MediaBrowserCompat$CustomActionResultReceiver(R.id.fragment_container_card, accountListFragment, null, 1);
	fragmentTransaction.MediaBrowserCompat$CustomActionResultReceiver();
    }

    @Override
    public void RemoteActionCompatParcelizer(final boolean isFromService) {
	if (isFromService) {
	    BaseGsonInput input = new BaseGsonInput();
	    final BaseActivity context = (BaseActivity) getContext();
	    new setAlignmentMode(new WeakReference<>( context)).MediaBrowserCompat$CustomActionResultReceiver(input, 
		    new BlockRunner$maybeRun$1(), 
		    new ServiceLauncher.ItemReceiver() {

		// Constant true, so every successful response triggers fromMediaItemList on the fragment.
		final boolean refreshList = true;
		@Override
		public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		    accountListOutput = (AccountListMobileOutputContainer) baseOutputBean;
		    // A missing output or one with noProductExists sets getMediaUri and returns before the
		    // fragment is touched.
		    if (accountListOutput == null || accountListOutput.noProductExists) {
			getMediaUri = true;
			return;
		    }

		    getIconUri();
		    // The output is handed to setExitTransition.read together with
		    // AccountListFragment.getSubtitle, and this happens before the fragment is refreshed
		    // below.
		    setExitTransition.read(AccountListFragment.getSubtitle, accountListOutput);
		    if (refreshList) {
			accountListFragment.fromMediaItemList();
		    }
		    accountListFragment.getMediaMetadata = false;
		    getMediaUri = false;
		}
	    }, new ServiceLauncher.write() {
		@Override
		public void write(ErrorOutput errorOutput) {
		    // On a service error, getMediaUri is set to true and read(true) is called.
		    getMediaUri = true;
		    read(true);
		}
	    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	} else {
	    // Assumes accountListFragment was already created by MediaBrowserCompat$MediaItem.
	    getIconUri();
	    accountListFragment.IconCompatParcelizer(false);
	    getMediaUri = false;
	}
    }

    /**
     * Actions for clicking view.
     */
    @Override
    public void isPlayable() {
	// A non-null allAccountsSummary selects the SME activities page. Otherwise the single-account
	// activities page is opened for branchNumber and accountNumber.
	if(MediaBrowserCompat$CustomActionResultReceiver.allAccountsSummary != null){
	    final Context context = getContext();
	    // The service interface is implemented by a dynamic proxy whose handler is a
	    // setCallbackParameters bound to the activity.
	    SmeActivitiesService service = (SmeActivitiesService) Proxy.newProxyInstance(SmeActivitiesService.class.getClassLoader(), new Class[] { SmeActivitiesService.class }, new setCallbackParameters((BaseActivity) context));


	    SmeAllActivitiesMobileInput input = new SmeAllActivitiesMobileInput();
	    input.setTab(SmeActivitiesConstants.Tab.RECENT.getName());
	    input.setProductType(SmeActivitiesConstants.ProductType.ACCOUNTS.getProductTypeName());
	    // The tag option is an empty string, while the other filters use the RECENT tab, the
	    // ACCOUNTS product type and ALL_OF_THEM.
	    input.setTagOption("");
	    input.setStatusOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());
	    input.setAllProductActivitiesActivity(true);

	    service.callAllActivitiesService(input).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {

		@Override
		public void MediaBrowserCompat$CustomActionResultReceiver(Object obj3) {
		    SmeAllActivitiesMobileOutput smeOutput = (SmeAllActivitiesMobileOutput) obj3;
		    // The page data repeats the tab, product type and debit option sent in the request, so
		    // the launched page starts with the same filters.
		    SmeAllActivitiesPageData smeAllActivitiesPageData = new SmeAllActivitiesPageData();
		    smeAllActivitiesPageData.setTab(SmeActivitiesConstants.Tab.RECENT);
		    smeAllActivitiesPageData.setProductType(SmeActivitiesConstants.ProductType.ACCOUNTS.getProductTypeName());
		    smeAllActivitiesPageData.setCreditDebitOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());

		    BaseActivity baseActivity = (BaseActivity) context;
		    setAlignmentMode gwService = new setAlignmentMode(new WeakReference<>(baseActivity));
		    final String pageToBeLaunched = "cs//acandpr/smeaccntactivities";
		    gwService.IconCompatParcelizer(pageToBeLaunched, smeOutput, smeAllActivitiesPageData);
		}
	    });
	}else{
	    AccountActivityMobileInput input = new AccountActivityMobileInput();
	    input.branchNum = MediaBrowserCompat$CustomActionResultReceiver.branchNumber;
	    input.accountNum = MediaBrowserCompat$CustomActionResultReceiver.accountNumber;
	    // The request is marked with setFromNtfctn(true). No error callback is passed (null) for
	    // this request.
	    input.setFromNtfctn(true);
	    final BaseActivity context = (BaseActivity) getContext();
	    new setAlignmentMode(new WeakReference<>( context)).MediaBrowserCompat$CustomActionResultReceiver(input, new R$integer(),
		    new ServiceLauncher.ItemReceiver() {
		@Override
		public void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
		    // The context is read again inside the callback instead of reusing the one captured
		    // outside.
		    final BaseActivity context = (BaseActivity) getContext();
		    new setAlignmentMode(new WeakReference<>( context)).IconCompatParcelizer("cs//acandpr/accntactivities", baseOutputBean, null);
		};
	    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

    }

    @Override
    public void getDescription() {
	// With a summary present, the balances page opens with an empty input and no preset output.
	// Otherwise the detail page opens for one account.
	if(MediaBrowserCompat$CustomActionResultReceiver.allAccountsSummary != null){
	    final BaseGsonInput input = new BaseGsonInput();
	    final BaseActivity context = (BaseActivity) getContext();
	    new setAlignmentMode(new WeakReference<>( context)).read("cs//acandpr/accountbalances",(BaseInputBean) input,(BaseOutputBean) null);
	}else{
	    final MyAccountDetailsMobilePageOutput pageData = new MyAccountDetailsMobilePageOutput();
	    // branchStr is built by setAdRevenuePlacement.write with the "##000" pattern, while
	    // branchNum keeps the raw value.
	    pageData.branchStr = setAdRevenuePlacement.write(MediaBrowserCompat$CustomActionResultReceiver.branchNumber, "##000");
	    pageData.branchNum = MediaBrowserCompat$CustomActionResultReceiver.branchNumber;
	    // accountNumber must be non-null here, because toString is called on it.
	    pageData.accountStr = MediaBrowserCompat$CustomActionResultReceiver.accountNumber.toString();
	    pageData.accountNum = MediaBrowserCompat$CustomActionResultReceiver.accountNumber;

	    final AccountDetailMobileInput input = new AccountDetailMobileInput();
	    input.branchNum = MediaBrowserCompat$CustomActionResultReceiver.branchNumber;
	    input.accountNum = MediaBrowserCompat$CustomActionResultReceiver.accountNumber;
	    final BaseActivity context = (BaseActivity) getContext();
	    // pageData is passed as the preset output, so the page gets the branch and account strings
	    // together with the request input.
	    new setAlignmentMode(new WeakReference<>( context)).read("cs//acandpr/accountdetails",(BaseInputBean) input,(BaseOutputBean) pageData);
	}

    }

    /**
     * Handles the loaded card output and starts the follow-up requests.
     * @param baseOutputBean : specified output bean
     */
    @Override
    public void read(BaseGsonOutput baseOutputBean, int itemCount) {
	// read(true) runs first, whatever output type is given.
	read(true);
	if(baseOutputBean != null &&  baseOutputBean instanceof TransAccountMobileOutput){

	    // Both async flags also require productType to equal "A", ignoring case. For any other
	    // product type both are false and the product card path is taken.
	    boolean callAsyncDOActivities = MediaBrowserCompat$CustomActionResultReceiver.isCallAsyncDashAccActivities() &&
		    "A".equalsIgnoreCase(MediaBrowserCompat$CustomActionResultReceiver.productType);


	    boolean callAsyncDetail = MediaBrowserCompat$CustomActionResultReceiver.isCallAsyncDashAccDetail() &&
		    "A".equalsIgnoreCase(MediaBrowserCompat$CustomActionResultReceiver.productType);


	    // Only when both flags are true are the detail and activities services started directly,
	    // each with its own TransactionCompleteActivity constant passed through read. Otherwise a
	    // single product card request is made.
	    if(callAsyncDOActivities && callAsyncDetail){

		TransAccountMobileOutput transAccountOutput = ((TransAccountMobileOutput) baseOutputBean);

		/** Start account detail service **/
		AccountDetailsMobileInput detailDepositInput = new AccountDetailsMobileInput(transAccountOutput.itemValue, transAccountOutput.branchNum, transAccountOutput.accountNum, read(TransactionCompleteActivity.fromMediaItemList));
		IconCompatParcelizer(detailDepositInput);

		/** Start account activities service **/
		AccountActivitiesInput detailActivitiesInput = new AccountActivitiesInput(transAccountOutput.itemValue, transAccountOutput.accountNum, transAccountOutput.branchNum, read(TransactionCompleteActivity.MediaBrowserCompat$MediaItem));
		read(detailActivitiesInput);
	    }else{

		final DashboardProductCardMobileInput input = new DashboardProductCardMobileInput();
		input.productCardType = MediaBrowserCompat$CustomActionResultReceiver.productType;
		input.productItemValue = ((TransAccountMobileOutput) baseOutputBean).itemValue;

		// itemCountWillSent is true exactly when detail is not async. For example, activities
		// async with detail not async gives true, while detail async with activities not async
		// gives false.
		boolean itemCountWillSent = false;
		if(!callAsyncDetail){
		    itemCountWillSent = true;
		}


		MediaBrowserCompat$CustomActionResultReceiver(input, baseOutputBean, itemCountWillSent);
	    }
	}else if(baseOutputBean != null &&  baseOutputBean instanceof AllCardsAccountsSummaryMobileModelOutput){

	    final DashboardProductCardMobileInput input = new DashboardProductCardMobileInput();
	    input.productCardType = MediaBrowserCompat$CustomActionResultReceiver.productType;
	    // The summary path sets productType to "AS" and always sends itemCountWillSent as true.
	    input.productType = "AS";
	    input.productItemValue = ((AllCardsAccountsSummaryMobileModelOutput) baseOutputBean).itemValue;


	    boolean itemCountWillSent = true;


	    MediaBrowserCompat$CustomActionResultReceiver(input, baseOutputBean, itemCountWillSent);
	}
    }

    /**
     * Sets the default product of this card for an account output.
     * @param baseOutputBean : specified output bean
     */
    @Override
    public void IconCompatParcelizer(BaseGsonOutput baseOutputBean) {
	// Only TransAccountMobileOutput sets a default product. Any other output, or null, leaves the
	// card unchanged.
	if(baseOutputBean != null &&  baseOutputBean instanceof TransAccountMobileOutput){
	    final DashboardProductCardMobileInput input = new DashboardProductCardMobileInput();
	    input.productCardType = MediaBrowserCompat$CustomActionResultReceiver.productType;
	    input.productItemValue = ((TransAccountMobileOutput) baseOutputBean).itemValue;
	    setDefaultProductForThisCard(input, baseOutputBean);
	}
    }

    /**
     * Getter method for recycler view of account list.
     */
    @Override
    public RecyclerView MediaBrowserCompat$CustomActionResultReceiver() {
	// Returns the fragment's isBrowsable field, so accountListFragment must already exist.
	return accountListFragment.isBrowsable;
    }

    /**
     * Delegates the view translation to the account list fragment.
     */
    @Override
    public void write(View view, int originY, int targetY, int translationTarget, boolean isSetInvisible) {
	// Forwards all five arguments unchanged to the fragment.
	accountListFragment.read(view, originY, targetY, translationTarget, isSetInvisible);
    }

    /**
     * Delegates hiding the given view to the account list fragment.
     */
    @Override
    public void RemoteActionCompatParcelizer(Context context, View toGone, int id) {
	// Forwards the context, view and id unchanged to the fragment.
	accountListFragment.read(context, toGone, id);
    }

    /**
     * Requests the info card content once after the super implementation.
     * @param isAnimated
     * @param isExpanded
     */
    @Override
    public void read(boolean isAnimated, boolean isExpanded) {
	// The super call runs on every invocation. Only the info card request below is limited by
	// subtitleRequested.
	super.read(isAnimated, isExpanded);

	// Requires both a found subtitleLayout and no earlier request since the last isBrowsable.
	if(subtitleLayout != null && !subtitleRequested){
	    subtitleRequested = true;
	    BaseActivity context = (BaseActivity) getContext();
	    // This view is passed to both the InAppMessageButtonClickListener and the
	    // getTriggerEventName callbacks.
	    new setAlignmentMode(new WeakReference<>( context)).RemoteActionCompatParcelizer(new BaseGsonInput(), new onConfigured(), new InAppMessageButtonClickListener(this), new getTriggerEventName(this));
	}
    }

    @Override
    protected void read() {
	final LinearLayout noDataContainer = (LinearLayout) findViewById(R.id.no_dataContainer);

	// Hidden first, so it stays hidden when IconCompatParcelizer is null and nothing else below
	// runs.
	noDataContainer.setVisibility(View.GONE);
	if (IconCompatParcelizer != null) {

	    if(!MediaBrowserCompat$CustomActionResultReceiver.hasNoProductActivities){
		noDataContainer.setVisibility(View.GONE);
		IconCompatParcelizer.setVisibility(View.VISIBLE);
		fromMediaItem.setVisibility(View.VISIBLE);
		RemoteActionCompatParcelizer.setText(getResources().getString(R.string.last_activity));
		write.setText("");

		// accountSummaryItemMobileOutputList takes precedence over accountActivityDetailList. In
		// both cases subList(0, 1) shows only the first entry.
		if(MediaBrowserCompat$CustomActionResultReceiver.accountSummaryItemMobileOutputList != null && MediaBrowserCompat$CustomActionResultReceiver.accountSummaryItemMobileOutputList.size() > 0){
		    String dayMonthAndTimeText = MediaBrowserCompat$CustomActionResultReceiver.accountSummaryItemMobileOutputList.get(0).getDayMonthAndTimeText();
		    // The date label is set only when the text is non-blank after trimming. Otherwise it
		    // keeps the empty string set above.
		    if(dayMonthAndTimeText != null && !dayMonthAndTimeText.trim().equals("")){
			write.setText(MediaBrowserCompat$CustomActionResultReceiver.accountSummaryItemMobileOutputList.get(0).getDayMonthAndTimeText().trim());
		    }
		    final DashboardSmeActivitiesAdapterHolder smeAllActivitiesAdapterHolder = 
			    new DashboardSmeActivitiesAdapterHolder(getContext(), MediaBrowserCompat$CustomActionResultReceiver.accountSummaryItemMobileOutputList.subList(0, 1));
		    IconCompatParcelizer.setAdapter(smeAllActivitiesAdapterHolder);
		}else if(MediaBrowserCompat$CustomActionResultReceiver.accountActivityDetailList != null && MediaBrowserCompat$CustomActionResultReceiver.accountActivityDetailList.size() > 0){
		    String dayMonthAndTimeText = MediaBrowserCompat$CustomActionResultReceiver.accountActivityDetailList.get(0).dayMonthAndTimeText;
		    // In this branch the adapter is also attached only when the date text is non-blank,
		    // unlike the first branch, which attaches it regardless.
		    if(dayMonthAndTimeText != null && !dayMonthAndTimeText.trim().equals("")){
			write.setText(MediaBrowserCompat$CustomActionResultReceiver.accountActivityDetailList.get(0).dayMonthAndTimeText.trim());
			final getScheme recentActivitiesAdapter = new getScheme(getContext(), MediaBrowserCompat$CustomActionResultReceiver.accountActivityDetailList.subList(
				0, 1), null);
			IconCompatParcelizer.setAdapter(recentActivitiesAdapter);
		    }
		}
	    }else{
		// Old children are removed before adding the no-data layout, so repeated calls do not
		// stack copies.
		if (noDataContainer.getChildCount() > 0) {
		    noDataContainer.removeAllViews();
		}
		noDataContainer.addView(addDateInMilliseconds.IconCompatParcelizer(getContext(), R.layout.no_data_content_dashboard, 0, MediaBrowserCompat$CustomActionResultReceiver.hasNoProductActivityMessage, null, null));
		noDataContainer.setVisibility(View.VISIBLE);
		IconCompatParcelizer.setVisibility(View.GONE);
		fromMediaItem.setVisibility(View.VISIBLE);
		RemoteActionCompatParcelizer.setText(getResources().getString(R.string.last_activity));
		write.setText("");
	    }
	    // The divider's visibility comes from fromMediaItem() and is applied whichever branch ran.
	    findViewById(io.codevo.octopus.R.id.divider).setVisibility(fromMediaItem());
	}
    }

    /**
     * Intentionally empty.
     */
    @Override
    protected void RemoteActionCompatParcelizer() {
    }

    /**
     * Loads the payment promise list and opens its page.
     */
    @Override
    public void IconCompatParcelizer() {
	// The super implementation runs before the payment promise list is requested.
	super.IconCompatParcelizer();	
	final BaseActivity context = (BaseActivity) getContext();
	PaymentPromiseService service = (PaymentPromiseService) Proxy
		.newProxyInstance(PaymentPromiseService.class.getClassLoader(),
			new Class[] { PaymentPromiseService.class },
			new setCallbackParameters(context));
	BaseGsonInput input = new BaseGsonInput();
	service
		.getPaymentPromiseList(input)
		.RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {

		    @Override
		    public void MediaBrowserCompat$CustomActionResultReceiver(
			    Object obj3) {
			// The callback result is cast to PaymentPromiseListOutput and passed as the output of
			// the payment promise list page.
			final PaymentPromiseOutput.PaymentPromiseListOutput output = (PaymentPromiseOutput.PaymentPromiseListOutput) obj3;
			final BaseActivity context = (BaseActivity) getContext();
			new setAlignmentMode(new WeakReference<>( context)).read(
				"cs//payments/paymentpromiselist",
				output);

		    }
		});
    }

	@Override
	public void MediaDescriptionCompat() {
		super.MediaDescriptionCompat();

		final HashMap<String, Object> dataMap = new HashMap<String, Object>();
		String salaryCustomerFlag;
		// Only the exact flag "E" selects the retiring text. Any other value, including null,
		// selects the working text. The chain through salaryCustomerInfoOutput must be non-null.
		if ("E".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getSalaryRetiringFlag())) {
			salaryCustomerFlag = getResources().getString(R.string.salary_customer_type_retiring);
		} else {
			salaryCustomerFlag = getResources().getString(R.string.salary_customer_type_working);
		}
		dataMap.put(Value.Evar.EXIT_CLICK_LINKS.getName(), getResources().getString(R.string.salary_customer_dashboard_badge));
		dataMap.put(Value.Evar.PROCESS.getName(), salaryCustomerFlag);

		// The same "cs//salarycustomer" name is used both for this event with the tracking map and
		// for the page launched below.
		new InAppMessageBroadcastModel().IconCompatParcelizer("cs//salarycustomer", dataMap);

		performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer(getResources().getString(R.string.page_name_dashboard), getResources().getString(R.string.salary_customer_dashboard_badge));
		final BaseActivity context = (BaseActivity) getContext();
		BaseGsonInput input = new BaseGsonInput();
		new setAlignmentMode(new WeakReference<>( context)).read("cs//salarycustomer",(BaseInputBean) input,(BaseOutputBean) null);



	}
}
