/*
 * Drives a dashboard card for one account or card product. It binds its views, fetches the
 * product's detail and recent activities through setAlignmentMode requests, and switches the card
 * between loading, no-product, error and detail states. Each constructor runs isBrowsable, which
 * binds views and then either waits for a dashboard account response or starts the detail and
 * activities loads directly; MediaBrowserCompat$CustomActionResultReceiver repeats that dispatch
 * for a new product output. Response callbacks write into the shared productCardOutput, and every
 * state method reads what the last response left there. A separate panel,
 * MediaBrowserCompat$SearchResultReceiver, is attached to the activity content by showProductList
 * and shown or hidden by showCard and read, while subclasses supply click handling, activities
 * rendering and list refresh.
 */
package com.solrotro.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.dashboard.DTYContainerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.mobilebanking.dashboard.accountactivities.AccountActivitiesInput;
import com.solrotro.mobilebanking.dashboard.accountactivities.AccountActivitiesMobileOutput;
import com.solrotro.mobilebanking.dashboard.accountdetail.AccountDetailsMobileInput;
import com.solrotro.mobilebanking.dashboard.customerprofile.DashboardAccountMobileOutput;
import com.solrotro.output.dashboard.DashboardFailedLoginAttemptsOutput;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.dashboard.DashboardProductCardMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.utils.CoachmarkUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import o.APMRecordRoomDao;
import o.DigitalCrossSellingCreditCardOutput;
import o.InAppMessageBroadcastModel;
import o.ServerMessageBuilder;
import o.addDateInMilliseconds;
import o.getBottomLeft;
import o.getY;
import o.listeners;
import o.newIntent;
import o.onEventBlockStateChanged;
import o.performStop;
import o.setAlignmentMode;
import o.setDelayStart;
import o.setExitTransition;
import o.setExpandActivityOverflowButtonContentDescription;
import o.setY;
import o.stamp;
import o.unsubscribe;

/**
 * Dashboard card view that shows a product's details and its recent activities.
 */
public abstract class AbstractProductsUserCardView extends AbstractUserCardView {

	private TextView secondaryTitle;
	private TextView warningMessageTitle;
	private TextView warningExplanationMessageText;
	private View alertLayout;
	private View windowContent;
	private ImageView bubbleTailImage;

	/**
	 * Shimmer over the card body while the dashboard account or the product detail loads; the
	 * success and error callbacks of both loads stop it and set it GONE.
	 */
	ShimmerFrameLayout cardShimmerLayout;

	/**
	 * Separate shimmer for the activities list, started and stopped only by loadAccountActivities.
	 */
	ShimmerFrameLayout shimmerLayout;
	RecyclerView recyclerView;
	protected TextView productActivitiesTitle;
	protected LinearLayout productActivitiesTitleLayout;
	protected LinearLayout showProductActivitiesLayout;
	protected TextView showProductActivities;
	protected TextView productActivitiesDateTitle;

	/**
	 * Can be null when the layout lacks the offer container; fromMediaItemList checks it before
	 * use.
	 */
	private DTYContainerView offerContainer;
	private TextView alertTitle;
	private TextView alertDate;

	private DashboardCardAmountView amountLayout;
	public DashboardCardProductTitleView productTitleLayout;
	public DashboardCardProductTitleView productTitleSelection;

	/**
	 * Milliseconds for both the open animation in showCard and the forced close in read, so the
	 * panel takes 500 ms each way.
	 */
	private int animationDuration = 500;

	/**
	 * Shared model for the card: detail and activities callbacks overwrite its fields in place,
	 * and the show methods dereference it without checks, so they need it non-null.
	 */
	protected DashboardProductCardMobileOutput productCardOutput;

	private ProgressBar progressIndicator;

	/** Cleared while the product list is being opened, so that repeated requests are ignored. */
	protected boolean ready = true;
	/**
	 * Set by the first showProductList that passes its gate and never cleared in this class, so
	 * onListOpened and the coachmark check run once per view.
	 */
	public boolean listOpened = false;
	/**
	 * Read when views are bound in MediaBrowserCompat$ItemReceiver; setLastLoginInfoVisible stores
	 * it before any of its early returns, so the value is kept even when no view is touched.
	 */
	private boolean lastLoginVisible = false;
	private View salaryCustomerLayout;
	private DashboardQuickActionButtonContainer quickActionButtonContainer;

	/**
	 * Attached to the amount view in showProductDetails. Analytics fire only when
	 * productDetailTitle is non-blank after trimming, so "  " skips them, while
	 * onProductDetailClicked runs in every case, even with no product output.
	 */
	private View.OnClickListener productDetailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AppConnectInternal.collectButtonClickEvent(v);
			if(productCardOutput != null) {
				String productDetailTitle = productCardOutput.productDetailTitle;
				if(productDetailTitle != null && !productDetailTitle.trim().equals("")) {
					productDetailTitle = setDelayStart.IconCompatParcelizer(productCardOutput.productDetailTitle.trim());
					new InAppMessageBroadcastModel((BaseActivity) getContext())
							.read(getContext().getResources().getString(R.string.page_name_dashboard),
									productDetailTitle, new HashMap<String, Object>());
					unsubscribe.read("productdetail_click", productDetailTitle);
				}
			}
			onProductDetailClicked();
		}
	};

	/**
	 * Set on the product title's inner view by setupProductTitle each time details are shown.
	 */
	public View.OnClickListener titleClickListener = new newIntent(this);

	/**
	 * Each constructor inflates the same layout into this view and then runs isBrowsable; without
	 * a product output isBrowsable only binds views and hides the info card layout.
	 */
	public AbstractProductsUserCardView(final Context context) {
		super(context);
		View.inflate(context, R.layout.dashboard_products_card_view_nestedlistview_content, this);
		isBrowsable();
	}

	public AbstractProductsUserCardView(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		View.inflate(context, R.layout.dashboard_products_card_view_nestedlistview_content, this);
		isBrowsable();
	}

	public AbstractProductsUserCardView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		View.inflate(context, R.layout.dashboard_products_card_view_nestedlistview_content, this);
		isBrowsable();
	}

	/**
	 * productCardOutput is assigned before isBrowsable runs because isBrowsable starts the detail
	 * and activities loads only when it is non-null.
	 */
	public AbstractProductsUserCardView(Context context, AttributeSet attrs,
										DashboardProductCardMobileOutput dashboardProductCardMobileOutput) {
		super(context, attrs);

		productCardOutput = dashboardProductCardMobileOutput;
		View.inflate(context, R.layout.dashboard_products_card_view_nestedlistview_content, this);
		isBrowsable();
	}

	/**
	 * Same as the previous constructor, also storing _title in getMediaDescription before the
	 * layout is inflated.
	 */
	public AbstractProductsUserCardView(Context context, AttributeSet attrs,
										DashboardProductCardMobileOutput dashboardProductCardMobileOutput, String _title) {
		super(context, attrs);

		productCardOutput = dashboardProductCardMobileOutput;
		getMediaDescription = _title;
		View.inflate(context, R.layout.dashboard_products_card_view_nestedlistview_content, this);
		isBrowsable();
	}

	/**
	 * Opens the product selection list over the dashboard.
	 */
	public final void showProductList() {
		// Goes ahead only when ready is set and getExtras is false. showCard sets getExtras true
		// when it opens the panel and read clears it, so a call while the panel is open only
		// resets ready.
		if (ready && !getExtras) {
			ready = false;
			// The panel is attached to the activity's android.R.id.content; ViewGroup.addView
			// throws IllegalStateException for a view that already has a parent, hence the parent
			// check below.
			ViewGroup mainContent = (ViewGroup) AppConnectInternal.findViewById(((BaseActivity) getContext()).getWindow()
					.getDecorView(), android.R.id.content);
			if (MediaBrowserCompat$SearchResultReceiver.getParent() == null) {
				mainContent.addView(MediaBrowserCompat$SearchResultReceiver);
			}
			if (!listOpened) {
				listOpened = true;
				onListOpened();
				// Calls MediaBrowserCompat$CustomActionResultReceiver for the list coachmark only
				// when CoachmarkUtils.write returns false for it.
				if (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.LIST_COACHMARK)) {
					CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(),
							CoachmarkUtils.CoachMarkEnum.LIST_COACHMARK);
				}
			}
			// getMediaUri is set true by isBrowsable and requestRefresh, and this class never sets
			// it false.
			refreshProductCard(getMediaUri);
			if (productCardOutput != null) {
				String productType = productCardOutput.productType;
				// Analytics are sent only for product types "A" or "C" (case ignored) and only
				// when stamp.read yields an activity; any other type sends nothing.
				BaseActivity activity = (BaseActivity) stamp.read(this);
				if (productType != null && activity != null) {
					String actionName = null;
					if (productType.equalsIgnoreCase("A")) {
						actionName = getResources().getString(R.string.taxanomy_action_accountlist_click);
					} else if (productType.equalsIgnoreCase("C")) {
						actionName = getResources().getString(R.string.taxanomy_action_cardlist_click);
					}
					if (actionName != null) {
						new InAppMessageBroadcastModel(activity)
								.read(getContext().getResources().getString(R.string.page_name_dashboard), actionName,
										new HashMap<String, Object>());
						unsubscribe.read("product_selection_list_click", actionName);
					}
				}
			}
		}
		// Runs on both paths, so a call rejected by the gate also leaves ready set.
		ready = true;
	}

	@Override
	public final void RemoteActionCompatParcelizer(Context context) {
		View.inflate(context, R.layout.dashboard_products_card_view_nestedlistview_content, this);
		isBrowsable();
	}

	@Override
	protected void isBrowsable() {
		// A fresh map on each setup; getMediaUri is set so that the next showProductList passes
		// true to refreshProductCard.
		getFlags = new HashMap<String, Object>();
		getMediaUri = true;
		// Views must be bound before any branch below, since showLoadingAlert, loadAccountDetail
		// and updateLayout all touch them.
		MediaBrowserCompat$ItemReceiver();

		if(productCardOutput != null){
			final boolean callAsyncDashboardAccount = productCardOutput.isCallAsyncDashboardAccount();
			// Captured once here; the branches below re-query onEventBlockStateChanged instead of
			// reusing this value.
			final boolean isDashboardAccountCached = (onEventBlockStateChanged.IconCompatParcelizer((BaseActivity)getContext()) != null);

			// When the product does not ask for the async dashboard account but one is already
			// stored, the single-argument onEventBlockStateChanged.read is called with the
			// activity.
			if(!callAsyncDashboardAccount &&
					onEventBlockStateChanged.IconCompatParcelizer((BaseActivity)getContext()) != null){
				onEventBlockStateChanged.read((BaseActivity)getContext());
			}
			// Async path, taken only when the product asks for the dashboard account and none is
			// stored: the card content stays behind the shimmer until the response arrives.
			if(callAsyncDashboardAccount && !isDashboardAccountCached){
				final DashboardProductCardMobileOutput cardOutput = productCardOutput;
				showLoadingAlert();
				BaseActivity ba = (BaseActivity)getContext();
				// On success the response goes to the two-argument onEventBlockStateChanged.read,
				// then the detail and activities loads use branch and account numbers from the
				// response instead of productCardOutput. AccountDetailsMobileInput takes branch
				// then account, while AccountActivitiesInput takes account then branch.
				new setAlignmentMode(new WeakReference<BaseActivity>(ba)).RemoteActionCompatParcelizer(new BaseGsonInput(), new getY(), new ServiceLauncher.ItemReceiver() {
					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
						DashboardAccountMobileOutput mobileOutput = (DashboardAccountMobileOutput)baseOutputBean;
						onEventBlockStateChanged.read((BaseActivity)getContext(), mobileOutput);
						cardShimmerLayout.stopShimmerAnimation();
						cardShimmerLayout.setVisibility(GONE);

						final boolean callAsyncDashAccDetail = cardOutput.isCallAsyncDashAccDetail();
						// Decided on cardOutput, the product output captured when the request was
						// sent, not the field's value when the response arrives.
						if(isAccountCall(callAsyncDashAccDetail, cardOutput.productType)) {
							AccountDetailsMobileInput accountDetailsMobileInput = new AccountDetailsMobileInput(null,
									mobileOutput.getBranchNumber(),
									mobileOutput.getAccountNumber(),
									readFlag(TransactionCompleteActivity.fromMediaItemList));
							loadAccountDetail(accountDetailsMobileInput);
						}
						final boolean callAsyncDashAccActivities = cardOutput.isCallAsyncDashAccActivities();
						if(isAccountCall(callAsyncDashAccActivities, cardOutput.productType)) {
							AccountActivitiesInput accountActivitiesInput = new AccountActivitiesInput(null,
									mobileOutput.getAccountNumber(),
									mobileOutput.getBranchNumber(),
									readFlag(TransactionCompleteActivity.MediaBrowserCompat$MediaItem));
							loadAccountActivities(accountActivitiesInput);
						}
						// updateLayout receives negated flags, so it redraws only the parts not
						// being loaded. Type "A" with both async flags set gives
						// updateLayout(false, false), which only refreshes offers; type "C" gives
						// updateLayout(true, true).
						updateLayout(!isAccountCall(callAsyncDashAccActivities, cardOutput.productType),
								!isAccountCall(callAsyncDashAccDetail, cardOutput.productType));

					}
				}, new ServiceLauncher.write() {
					@Override
					public void write(ErrorOutput errorOutput) {
						// The error fallback reads the productCardOutput field at callback time
						// and uses its own branch and account numbers and productItemValue, which
						// the success path passes as null.
						boolean isDetailCall = isAccountCall(productCardOutput.isCallAsyncDashAccDetail(),
								productCardOutput.productType);
						boolean isActivitiesCall = isAccountCall(productCardOutput.isCallAsyncDashAccActivities(),
								productCardOutput.productType);
						if (isDetailCall) {
							AccountDetailsMobileInput accountDetailsMobileInput = new AccountDetailsMobileInput(null,
									productCardOutput.branchNumber,
									productCardOutput.accountNumber,
									readFlag(TransactionCompleteActivity.fromMediaItemList));
							loadAccountDetail(accountDetailsMobileInput);
						}
						if (isActivitiesCall) {
							AccountActivitiesInput accountActivitiesInput = new AccountActivitiesInput(productCardOutput.productItemValue,
									productCardOutput.accountNumber,
									productCardOutput.branchNumber,
									readFlag(TransactionCompleteActivity.MediaBrowserCompat$MediaItem));
							loadAccountActivities(accountActivitiesInput);
						}
						updateLayout(!isActivitiesCall, !isDetailCall);
						cardShimmerLayout.stopShimmerAnimation();
						cardShimmerLayout.setVisibility(GONE);
					}
				});
			} else {
				// Synchronous path: numbers come from productCardOutput unless the async account
				// was requested and one is stored, in which case the stored account's numbers
				// replace them.
				final boolean isDetailCall = isAccountCall(productCardOutput.isCallAsyncDashAccDetail(),
						productCardOutput.productType);
				final boolean isActivitiesCall = isAccountCall(productCardOutput.isCallAsyncDashAccActivities(),
						productCardOutput.productType);
				if(isDetailCall) {
					AccountDetailsMobileInput accountDetailsMobileInput = new AccountDetailsMobileInput(null,
							productCardOutput.branchNumber,
							productCardOutput.accountNumber,
							readFlag(TransactionCompleteActivity.fromMediaItemList));

					if(callAsyncDashboardAccount && isDashboardAccountCached){
						DashboardAccountMobileOutput da = onEventBlockStateChanged.IconCompatParcelizer((BaseActivity) getContext());
						 accountDetailsMobileInput = new AccountDetailsMobileInput(null,
								 da.getBranchNumber(),
								 da.getAccountNumber(),
								 readFlag(TransactionCompleteActivity.fromMediaItemList));
					}
					loadAccountDetail(accountDetailsMobileInput);
				}
				if(isActivitiesCall) {
					AccountActivitiesInput accountActivitiesInput = new AccountActivitiesInput(productCardOutput.productItemValue,
							productCardOutput.accountNumber,
							productCardOutput.branchNumber,
							readFlag(TransactionCompleteActivity.MediaBrowserCompat$MediaItem));

					if(callAsyncDashboardAccount && isDashboardAccountCached){
						DashboardAccountMobileOutput da = onEventBlockStateChanged.IconCompatParcelizer((BaseActivity) getContext());
						// With a stored account the activities input gets null instead of
						// productItemValue, matching the async success path.
						accountActivitiesInput = new AccountActivitiesInput(null,
								da.getAccountNumber(),
								da.getBranchNumber(),
								readFlag(TransactionCompleteActivity.MediaBrowserCompat$MediaItem));
					}
					loadAccountActivities(accountActivitiesInput);
				}
				updateLayout(!isActivitiesCall, !isDetailCall);
			}
		}

		// Runs whether or not a product output is present.
		ViewGroup alertLinearLayout = (ViewGroup) findViewById(R.id.dashboard_info_card_layout);
		if (alertLinearLayout != null) {
			alertLinearLayout.setVisibility(GONE);
		}
	}

	/**
	 * True only for a set async flag on an account product: (true, "a") gives true, (true, "C")
	 * false, (true, null) false because the constant is the receiver of equalsIgnoreCase.
	 */
	public static boolean isAccountCall(boolean b, String s) {
		return (b && "A".equalsIgnoreCase(s));
	}

	/**
	 * Used by loadProduct when lockScreen is set; progressIndicator is bound in
	 * MediaBrowserCompat$ItemReceiver, so that setup must have run first.
	 */
	public final void showLoading() {
		fromMediaDescription.setVisibility(INVISIBLE);
		progressIndicator.setVisibility(VISIBLE);
	}

	/**
	 * Reverses showLoading; showLoading uses INVISIBLE rather than GONE, so the title container
	 * keeps its space while the indicator shows.
	 */
	public final void showContent() {
		fromMediaDescription.setVisibility(VISIBLE);
		progressIndicator.setVisibility(GONE);
	}

	@Override
	protected final void MediaBrowserCompat$ItemReceiver() {
		offerContainer = (DTYContainerView) findViewById(R.id.dashboard_offer_container);

		LastLoginInfoView lastLoginInfoView = (LastLoginInfoView) findViewById(R.id.last_login_info_view);
		if(lastLoginInfoView != null) {
			lastLoginInfoView.setVisibility(lastLoginVisible ? View.VISIBLE : View.GONE);
		}

		progressIndicator = (ProgressBar)findViewById(R.id.progress_indicator);
		warningMessageTitle = (TextView) findViewById(R.id.warningMessageTitle);
		warningExplanationMessageText = (TextView) findViewById(R.id.warningExplanationMessageText);
		write();
		productActivitiesTitle = (TextView) findViewById(R.id.productActivitiesTitle);
		productActivitiesDateTitle = (TextView) findViewById(R.id.productActivitiesDateTitle);
		productActivitiesTitleLayout = (LinearLayout) findViewById(R.id.productActivitiesTitleLayout);
		shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// A RecyclerView lays out no items without a layout manager, so one is set as soon as it
		// is bound.
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		showProductActivities = (TextView) findViewById(R.id.showProductActivities);
		showProductActivitiesLayout = (LinearLayout) findViewById(R.id.showProductActivitiesLayout);
		// Same analytics rule as productDetailClickListener, applied to
		// showAllActivitiesButtonTitle; onProductActivitiesClicked runs in every case.
		showProductActivities.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String productDetailTitle = null;
				AppConnectInternal.collectButtonClickEvent(v);
				if(productCardOutput != null){
					if(productCardOutput.showAllActivitiesButtonTitle != null && !productCardOutput.showAllActivitiesButtonTitle.trim().equals(""))
						productDetailTitle = setDelayStart.IconCompatParcelizer(productCardOutput.showAllActivitiesButtonTitle.trim());
				}
				if(productDetailTitle == null || productDetailTitle.trim().equals("")){
				}else{
					new InAppMessageBroadcastModel((BaseActivity) getContext())
							.read(getContext().getString(R.string.page_name_dashboard),
									productDetailTitle, new HashMap<String, Object>());
					unsubscribe.read("productactivities_click", productDetailTitle);
				}
				onProductActivitiesClicked();
			}
		});

		getIconBitmap();

		// These views are looked up inside MediaBrowserCompat$SearchResultReceiver, not this
		// view's own hierarchy.
		windowContent = AppConnectInternal.findViewById(MediaBrowserCompat$SearchResultReceiver, R.id.windowContent);
		bubbleTailImage = (ImageView) AppConnectInternal.findViewById(MediaBrowserCompat$SearchResultReceiver, R.id.bubble_top_tail);

		productTitleSelection = (DashboardCardProductTitleView) AppConnectInternal
				.findViewById(MediaBrowserCompat$SearchResultReceiver, R.id.productTitleLayoutSelection);
		// The panel's copy of the product title gets a white icon tint and white text.
		productTitleSelection.MediaBrowserCompat$CustomActionResultReceiver
				.setImageTintList(ColorStateList.valueOf(Color.WHITE));
		productTitleSelection.RemoteActionCompatParcelizer.setTextColor(Color.WHITE);

		// Every branch of read with false is non-animated, so the panel starts zero-scaled, hidden
		// and detached from the content view.
		read(false);

		// Both stay invisible until a show method or updateLayout reveals them with data.
		fromMediaDescription.setVisibility(View.INVISIBLE);
		productTitleLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final void write() {
		super.write();
		cardShimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayoutCardView);
		secondaryTitle = (TextView) findViewById(R.id.secondaryTitle);
		alertLayout = findViewById(R.id.alertLayout);
		salaryCustomerLayout = findViewById(R.id.salaryCustomerLayout);
		// The alert title id comes from a different library's R class than the other ids here.
		alertTitle = (TextView)findViewById(com.ralvara.iksdk.R.id.alertTitle);
		alertDate = (TextView)findViewById(R.id.alertDate);
		fromMediaDescription = findViewById(R.id.main_linearlayout_title);
		amountLayout = (DashboardCardAmountView)findViewById(R.id.amountLayout);
		productTitleLayout = (DashboardCardProductTitleView)findViewById(R.id.productTitleLayout);
		quickActionButtonContainer = (DashboardQuickActionButtonContainer) findViewById(R.id.quickActionButtonContainer);
	}

	protected final void removeCardView() {

		ViewGroup mainContent = ((ViewGroup)AppConnectInternal.findViewById((((BaseActivity)getContext()).getWindow().getDecorView()), android.R.id.content));

		mainContent.removeView(MediaBrowserCompat$SearchResultReceiver);
		getTitle = true;
	}

	/**
	 * Used for a missing authorization (false) and, from updateLayout, for no product (true). Only
	 * with true is the activities title hidden; onActivitiesUpdated then lets the subclass draw
	 * the empty state before offers are refreshed.
	 */
	private void showNoProduct(boolean isAuthorized){
		writeToParcel = productCardOutput.productCardTitle;
		secondaryTitle.setVisibility(View.GONE);
		warningMessageTitle.setVisibility(View.VISIBLE);
		warningMessageTitle.setText(productCardOutput.hasNoProductMessage);
		warningExplanationMessageText.setVisibility(View.VISIBLE);
		warningExplanationMessageText.setText(productCardOutput.hasNoProductExplanationMessage);
		productTitleLayout.setVisibility(View.GONE);
		getIconBitmap.setVisibility(View.INVISIBLE);
		if(isAuthorized) productActivitiesTitleLayout.setVisibility(View.GONE);
		amountLayout.setVisibility(View.INVISIBLE);
		onActivitiesUpdated();
		if(productCardOutput.quickActionsList!=null)
			quickActionButtonContainer.RemoteActionCompatParcelizer(productCardOutput);
		fromMediaItemList();
	}

	/**
	 * Used by loadAccountDetail when the product has none. Unlike showNoProduct it keeps the
	 * product title visible with the select-account text and leaves the warning explanation as it
	 * was.
	 */
	private void showNoProductView() {
		fromMediaDescription.setVisibility(View.VISIBLE);
		writeToParcel = productCardOutput.productCardTitle;
		secondaryTitle.setVisibility(View.GONE);
		warningMessageTitle.setVisibility(View.GONE);
		productTitleLayout.setVisibility(View.VISIBLE);
		getIconBitmap.setVisibility(View.VISIBLE);
		productTitleLayout.RemoteActionCompatParcelizer.setText(getResources().getString(R.string.select_account_title));
		amountLayout.setVisibility(View.INVISIBLE);
		quickActionButtonContainer.setVisibility(View.VISIBLE);
		if(productCardOutput.quickActionsList!=null)
			quickActionButtonContainer.RemoteActionCompatParcelizer(productCardOutput);
		fromMediaItemList();
	}

	/**
	 * Shown when the detail request fails; with a null hasNoProductMessage the
	 * error_message_account_detail string is used instead, and the warning explanation keeps its
	 * visibility.
	 */
	private void showErrorState() {
		fromMediaDescription.setVisibility(View.VISIBLE);
		writeToParcel = productCardOutput.productCardTitle;
		secondaryTitle.setVisibility(View.GONE);
		warningMessageTitle.setVisibility(View.VISIBLE);
		warningMessageTitle.setText(productCardOutput.hasNoProductMessage != null
				? productCardOutput.hasNoProductMessage
				: getResources().getString(R.string.error_message_account_detail));
		productTitleLayout.setVisibility(View.GONE);
		getIconBitmap.setVisibility(View.INVISIBLE);
		amountLayout.setVisibility(View.INVISIBLE);
		quickActionButtonContainer.setVisibility(View.VISIBLE);
		if(productCardOutput.quickActionsList!=null)
			quickActionButtonContainer.RemoteActionCompatParcelizer(productCardOutput);
		fromMediaItemList();
	}
	
	/**
	 * For types "A" and "C" dashboardNotifyDataOutput is dereferenced without a check, so it must
	 * be non-null on those outputs.
	 */
	private void showProductDetails(){
		// Product is authorized and has at least one product, therefore unhide and fill detail data.
		fromMediaDescription.setVisibility(View.VISIBLE);
		quickActionButtonContainer.setVisibility(View.VISIBLE);
		writeToParcel = productCardOutput.productCardTitle;
		secondaryTitle.setText(productCardOutput.amountTitle);
		secondaryTitle.setVisibility(View.VISIBLE);
		setExpandActivityOverflowButtonContentDescription.MediaBrowserCompat$ItemReceiver(secondaryTitle, 2);
		warningMessageTitle.setVisibility(View.GONE);
		warningExplanationMessageText.setVisibility(View.GONE);
		productTitleLayout.setVisibility(View.VISIBLE);
		getIconBitmap.setVisibility(View.VISIBLE);
		amountLayout.setVisibility(View.VISIBLE);

		// For types other than "A" and "C" neither branch runs, so the alert and salary layouts
		// keep their earlier visibility.
		if ("A".equalsIgnoreCase(AbstractProductsUserCardView.this.productCardOutput.productType)) {
			// Account card

			if (productCardOutput.dashboardNotifyDataOutput.isNotifyAccounts()) {
				alertLayout.setVisibility(View.VISIBLE);
				// 8 dp converted to pixels with rounding: at density 2.75, 8 * 2.75 + 0.5 = 22.5,
				// truncated to 22 px top and bottom.
				alertDate.setPadding(0,(int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f), 0, (int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f));
				alertDate.setText(productCardOutput.dashboardNotifyDataOutput.getMessage());
				alertTitle.setVisibility(View.GONE);

				alertLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						onNotifyAccountsClicked();
					}
				});
			}else{
				alertLayout.setVisibility(View.INVISIBLE);
				// The salary banner shows only when all of these hold: the output is present, the
				// Android dashboard flag is on, CoachmarkUtils.write returns true for the welcome
				// mark, the customer is a salary customer, and the customer is not special.
				if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null &&
						performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSalaryDashboardAndroidVisible() &&
						CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME) &&
						performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomer &&
						!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.salaryCustomerInfoOutput.getIsSpecialCustomer()) {
					salaryCustomerLayout.setVisibility(View.VISIBLE);

					salaryCustomerLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppConnectInternal.collectButtonClickEvent(v);
							onSalaryCustomerClicked();
						}
					});
				} else {
					salaryCustomerLayout.setVisibility(View.INVISIBLE);
				}
			}
		} else if ("C".equalsIgnoreCase(AbstractProductsUserCardView.this.productCardOutput.productType)) {
			// Card product

			if (productCardOutput.dashboardNotifyDataOutput.isNotifyCards()) {
				alertLayout.setVisibility(View.VISIBLE);
				alertDate.setPadding(0,(int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f), 0, (int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f));
				alertDate.setText(productCardOutput.dashboardNotifyDataOutput.getMessage());
				alertTitle.setVisibility(View.GONE);

				alertLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						onNotifyCardsClicked();
					}
				});
			} else if (productCardOutput.productAlertText != null && !productCardOutput.productAlertText.equalsIgnoreCase("")) {
				alertLayout.setVisibility(View.VISIBLE);
				alertTitle.setText(productCardOutput.productAlertText);
				alertDate.setText(productCardOutput.productAlertDate);
				alertLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						onCardAlertClicked();
					}
				});
			} else {
				alertLayout.setVisibility(View.INVISIBLE);
			}

		}

		View oLayout = findViewById(R.id.indicatorOrientedLayout);

		// The alert layout wins over the salary banner; with neither visible there is no anchor.
		final View anchor = (alertLayout.getVisibility() == View.VISIBLE) ?
				alertLayout : (salaryCustomerLayout.getVisibility() == View.VISIBLE ?
				salaryCustomerLayout : null);

		if (anchor != null) {
			// Widths are known only after layout, so the padding is set in a posted runnable; an
			// anchor 120 px wide gives the indicator row 120 px of right padding. Without an
			// anchor the padding is reset to 0 so an earlier value does not linger.
			anchor.post(new Runnable() {
				@Override
				public void run() {
					oLayout.setPadding(0, 0, anchor.getWidth(), 0);
				}
			});
		} else {
			oLayout.setPadding(0, 0, 0, 0);
		}

		amountLayout.setAmount(productCardOutput);

		amountLayout.IconCompatParcelizer.setClickable(true);
		// Tapping the amount runs productDetailClickListener, which ends in
		// onProductDetailClicked.
		amountLayout.IconCompatParcelizer.setOnClickListener(productDetailClickListener);

		if(productCardOutput.quickActionsList!=null)
			quickActionButtonContainer.RemoteActionCompatParcelizer(productCardOutput);

		setupProductTitle();
	}

	/**
	 * Resets the activities area and shows its shimmer, then requests activities with a setY
	 * service; results land in productCardOutput.
	 */
	public final void loadAccountActivities(BaseGsonInput accountActivitiesInput) {

		final LinearLayout noDataContainer = (LinearLayout)findViewById(R.id.no_dataContainer);
		noDataContainer.setVisibility(View.GONE);
		showProductActivitiesLayout.setVisibility(View.GONE);
		productActivitiesTitleLayout.setVisibility(VISIBLE);
		productActivitiesTitle.setText(getResources().getString(R.string.last_activity));
		// Clearing the date title makes getProductActivitiesVisibility return GONE until a
		// subclass sets the text again.
		productActivitiesDateTitle.setText("");
		if(recyclerView != null){
			recyclerView.setVisibility(View.GONE);
		}

		shimmerLayout.setVisibility(View.VISIBLE);
		shimmerLayout.startShimmerAnimation();

		BaseActivity ba = (BaseActivity)getContext();
		setAlignmentMode iRequest = new setAlignmentMode(new WeakReference<BaseActivity>(ba));
		iRequest.RemoteActionCompatParcelizer((BaseGsonInput) accountActivitiesInput, new setY(), new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
				AccountActivitiesMobileOutput accountActivitiesMobileOutput = (AccountActivitiesMobileOutput) baseOutputBean;
				productCardOutput.accountActivityDetailList = (accountActivitiesMobileOutput.getAccountActivityDetailList());
				// A null or empty list both mark the product as having no activities; for example,
				// an empty list gives true.
				productCardOutput.hasNoProductActivities = productCardOutput.accountActivityDetailList == null || productCardOutput.accountActivityDetailList.isEmpty();
				onActivitiesUpdated();
				shimmerLayout.stopShimmerAnimation();
				shimmerLayout.setVisibility(View.GONE);
				updateShowAllActivitiesButton();
				// False is passed to setExitTransition.read under the same key that readFlag looks
				// up for activities.
				setExitTransition.read(TransactionCompleteActivity.MediaBrowserCompat$MediaItem, false);
			}
		}, new ServiceLauncher.write() {
			@Override
			public void write(ErrorOutput errorOutput) {
				shimmerLayout.stopShimmerAnimation();
				shimmerLayout.setVisibility(View.GONE);
				// Old children are removed first, so repeated failures leave exactly one error
				// view in the container.
				if(noDataContainer.getChildCount() > 0) {
					noDataContainer.removeAllViews();
				}
				noDataContainer.addView(addDateInMilliseconds.IconCompatParcelizer(getContext(),
						R.layout.no_data_content_dashboard, 0, getResources().getString(R.string.error_message_account_activities_service), null, null));
				noDataContainer.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(GONE);
				updateShowAllActivitiesButton();
			}
		});
	}

	/**
	 * Any exception from the lookup or the cast, including unboxing a null value, leaves the
	 * result false; an unknown key therefore reads as false.
	 */
	public static boolean readFlag(String getFlag){
		boolean requestActivitiesSummary = false;
		try {
			requestActivitiesSummary = (boolean) setExitTransition.IconCompatParcelizer(getFlag);
		} catch (Exception e) {
		}
		return requestActivitiesSummary;
	}

	/**
	 * VISIBLE only when the date title holds non-empty text, and GONE for null or "".
	 */
	public final int getProductActivitiesVisibility() {
		return productActivitiesDateTitle.getText() != null && productActivitiesDateTitle.getText().length() > 0 ?
				View.VISIBLE : View.GONE;
	}

	/**
	 * Called after activities load, from showNoProduct, and from updateLayout when activities need
	 * redrawing.
	 */
	protected abstract void onActivitiesUpdated();

	/**
	 * The detail branch checks in order: missing authorization, then no product, then full
	 * details. Offers are refreshed at the end whatever the flags.
	 */
	public void updateLayout(boolean needUpdateActivities, boolean needUpdateDetail){
		if(needUpdateDetail){
			// Product is authorized and has at least one product, therefore unhide and fill detail data.
			fromMediaDescription.setVisibility(View.VISIBLE);
			quickActionButtonContainer.setVisibility(View.VISIBLE);
			if (productCardOutput.hasNoAuthorizationForThisProductType) {
				showNoProduct(false);
			} else if (productCardOutput.hasNoProduct) {
				showNoProduct(true);
			} else {
				showProductDetails();
			}
		}
		if(needUpdateActivities) {
			onActivitiesUpdated();
			updateShowAllActivitiesButton();
		}
	    fromMediaItemList();
	}

	/**
	 * Without activities the button row gets no padding; otherwise default_padding on both sides,
	 * so 16 px gives (16, 0, 16, 0).
	 */
	private void updateShowAllActivitiesButton() {
		if(productCardOutput.showAllActivitiesButtonVisible){
			if(productCardOutput.hasNoProductActivities){
				showProductActivitiesLayout.setPadding(0, 0, 0, 0);
			}else {
				int defaultPadding = getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
				showProductActivitiesLayout.setPadding(defaultPadding, 0, defaultPadding, 0);
			}
			showProductActivitiesLayout.setVisibility(View.VISIBLE);
			showProductActivities.setText(productCardOutput.showAllActivitiesButtonTitle);
		}else{
			showProductActivitiesLayout.setVisibility(View.GONE);
		}					
	}

	/**
	 * Hides the card content and shows the shimmer while the dashboard account is loaded.
	 */
	private void showLoadingAlert() {
		fromMediaDescription.setVisibility(INVISIBLE);
		quickActionButtonContainer.setVisibility(INVISIBLE);

		// show shimmer
		amountLayout.setVisibility(INVISIBLE);
		warningMessageTitle.setVisibility(GONE);
		productTitleLayout.setVisibility(INVISIBLE);
		cardShimmerLayout.setVisibility(View.VISIBLE);
		cardShimmerLayout.startShimmerAnimation();
	}

	/**
	 * Hides the card body behind the shimmer and requests details with a getBottomLeft service. On
	 * success the listed fields are copied into productCardOutput;
	 * hasNoAuthorizationForThisProductType is not among them, so its existing value picks the
	 * branch.
	 */
	public final void loadAccountDetail(BaseGsonInput loadAccountDetailInput) {

		fromMediaDescription.setVisibility(INVISIBLE);
		quickActionButtonContainer.setVisibility(INVISIBLE);

		// show shimmer
		amountLayout.setVisibility(INVISIBLE);
		warningMessageTitle.setVisibility(GONE);
		productTitleLayout.setVisibility(INVISIBLE);
		cardShimmerLayout.setVisibility(View.VISIBLE);
		cardShimmerLayout.startShimmerAnimation();

		BaseActivity ba = (BaseActivity)getContext();
		setAlignmentMode iRequest = new setAlignmentMode(new WeakReference<BaseActivity>(ba));
		getBottomLeft accountDetailService = new getBottomLeft();
		iRequest.RemoteActionCompatParcelizer(loadAccountDetailInput, accountDetailService, new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
				DashboardProductCardMobileOutput outputBean = (DashboardProductCardMobileOutput)baseOutputBean;
				productCardOutput.accountNumber = outputBean.accountNumber;
				productCardOutput.branchNumber = outputBean.branchNumber;

				productCardOutput.productType = outputBean.productType;
				productCardOutput.productTitle = outputBean.productTitle;
				productCardOutput.productDetailTitle = outputBean.productDetailTitle;

				productCardOutput.productCardTitle = outputBean.productCardTitle;
				productCardOutput.hideAmountInfo = outputBean.hideAmountInfo;
				productCardOutput.amountStringValue = outputBean.amountStringValue;
				productCardOutput.amountPrimaryPart = outputBean.amountPrimaryPart;
				productCardOutput.amountSecondaryPart = outputBean.amountSecondaryPart;
				productCardOutput.amountThirdPart = outputBean.amountThirdPart;
				productCardOutput.amountTitle = outputBean.amountTitle;
				productCardOutput.personalizedQuickActionProductGroup = outputBean.personalizedQuickActionProductGroup;
				productCardOutput.quickActionsList = outputBean.quickActionsList;
				productCardOutput.dashboardNotifyDataOutput = outputBean.dashboardNotifyDataOutput;
				productCardOutput.shouldShowWarningPopupForRefQuotaAccounts = outputBean.shouldShowWarningPopupForRefQuotaAccounts;
				productCardOutput.shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts = outputBean.shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts;
				productCardOutput.hasNoProduct = outputBean.hasNoProduct;
				productCardOutput.hasError = outputBean.hasError;
				productCardOutput.hasNoProductMessage = outputBean.hasNoProductMessage;
				productCardOutput.hasNoProductExplanationMessage = outputBean.hasNoProductExplanationMessage;

				// This path uses showNoProductView for the no-product case, not showNoProduct as
				// updateLayout does.
				if (productCardOutput.hasNoAuthorizationForThisProductType) {
					showNoProduct(false);
				} else if (productCardOutput.hasNoProduct) {
					showNoProductView();
				} else {
					// Product is authorized and has at least one product, therefore unhide and fill detail data.
					showProductDetails();
				}

				cardShimmerLayout.stopShimmerAnimation();
				cardShimmerLayout.setVisibility(GONE);
				// False is passed to setExitTransition.read under the key readFlag looks up for
				// details.
				setExitTransition.read(TransactionCompleteActivity.fromMediaItemList, false);
			}
		}, new ServiceLauncher.write() {
			@Override
			public void write(ErrorOutput errorOutput) {
				// On failure hasError is set before the error state is drawn, and the
				// single-argument onEventBlockStateChanged.read is called with the activity, as in
				// isBrowsable.
				productCardOutput.hasError = true;
				showErrorState();
				cardShimmerLayout.stopShimmerAnimation();
				cardShimmerLayout.setVisibility(GONE);

				BaseActivity b = (BaseActivity)getContext();
				onEventBlockStateChanged.read(b);
			}
		});
	}

	public final void requestRefresh() {
		// Only marks the card; the refresh happens when showProductList next passes the flag to
		// refreshProductCard.
		getMediaUri = true;
	}

	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(BaseGsonOutput output) {
		productCardOutput = (output instanceof DashboardProductCardMobileOutput) ? (DashboardProductCardMobileOutput) output : null;
		if (productCardOutput != null) {
			boolean isDetailCall = isAccountCall(productCardOutput.isCallAsyncDashAccDetail(),
					productCardOutput.productType);
			boolean isActivitiesCall = isAccountCall(productCardOutput.isCallAsyncDashAccActivities(),
					productCardOutput.productType);
			if(isDetailCall) {
				AccountDetailsMobileInput accountDetailsMobileInput = new AccountDetailsMobileInput(null,
						productCardOutput.branchNumber,
						productCardOutput.accountNumber,
						readFlag(TransactionCompleteActivity.fromMediaItemList));
				loadAccountDetail(accountDetailsMobileInput);
			}
			if(isActivitiesCall) {
				AccountActivitiesInput accountActivitiesInput = new AccountActivitiesInput(productCardOutput.productItemValue,
						productCardOutput.accountNumber,
						productCardOutput.branchNumber,
						readFlag(TransactionCompleteActivity.MediaBrowserCompat$MediaItem));
				loadAccountActivities(accountActivitiesInput);
			}
			updateLayout(!isActivitiesCall, !isDetailCall);
		}
	}

	/**
	 * Loads the product of this card and shows it; with lockScreen set, a progress indicator
	 * replaces the card content while loading.
	 */
	public final void loadProduct(final DashboardProductCardMobileInput productInput,
								  final BaseGsonOutput serviceOutput,
								  final boolean lockScreen) {
		// The request is sent through setAlignmentMode.read with a ServerMessageBuilder service.
		BaseActivity ba = (BaseActivity)getContext();
		final AbstractProductsUserCardView view = this;
		setAlignmentMode iRequest = new setAlignmentMode(new WeakReference<BaseActivity>(ba));
		iRequest.read(productInput, new ServerMessageBuilder(), new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
				// The third callback shows the progress indicator when lockScreen is set, and both
				// result callbacks undo it, so content returns on success and on failure.
				if(lockScreen) {
					showContent();
				}
				DashboardProductCardMobileOutput productCardMobileOutput = (DashboardProductCardMobileOutput)baseOutputBean;
				setupTitleAnalytics(productCardMobileOutput.productType);
				if(serviceOutput != null
						&& serviceOutput instanceof CardListMobileOutput) {
					productCardMobileOutput.debitCard = (CardListMobileOutput)serviceOutput;
				}

				// Replaces productCardOutput with the response and starts any detail and
				// activities loads it asks for.
				MediaBrowserCompat$CustomActionResultReceiver(productCardMobileOutput);
			}
		}, new ServiceLauncher.write() {
			@Override
			public void write(ErrorOutput errorOutput) {
				// On failure the content is restored when locked, and the error goes to the
				// activity's read with the DISMISS close type.
				if(lockScreen) {
					view.showContent();
				}
				((BaseActivity)view.getContext()).read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
			}
		}, new ServiceLauncher.CustomActionResultReceiver() {
			@Override
			public void write() {
				if(lockScreen) {
					showLoading();
				}
			}
		});
	}

	private void setupTitleAnalytics(String productType) {
		// The page names are looked up but not used further.
		if (productType != null && productType.equalsIgnoreCase("A")) {
			getResources().getString(R.string.page_name_dashboard);
			getResources().getString(R.string.page_name_account_accounts_list);
			getResources().getString(R.string.page_name_change_product_different);
		} else if (productType != null && productType.equalsIgnoreCase("C")) {
			getResources().getString(R.string.page_name_dashboard);
			getResources().getString(R.string.page_name_card_cards_list);
			getResources().getString(R.string.page_name_change_product_different);
		}
		getContext();
	}
	
	/**
	 * Sends the chosen default product with a listeners service, no error callback and default
	 * error handling, after setting the request's MediaBrowserCompat$CustomActionResultReceiver
	 * flag to false. On success, only for the accounts type with a TransAccountMobileOutput, an
	 * account built from its account and branch numbers goes to the two-argument
	 * onEventBlockStateChanged.read.
	 */
	public void setDefaultProductForThisCard(final DashboardProductCardMobileInput input, final BaseGsonOutput accountOutput) {
		BaseActivity ba = (BaseActivity)getContext();
		setAlignmentMode iRequest = new setAlignmentMode(new WeakReference<BaseActivity>(ba));
		iRequest.MediaBrowserCompat$CustomActionResultReceiver = false;
		iRequest.MediaBrowserCompat$CustomActionResultReceiver(input, new listeners(), new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
				if(SmeActivitiesConstants.ProductType.ACCOUNTS.getProductTypeName().equals(input.productCardType) && accountOutput instanceof TransAccountMobileOutput){
					TransAccountMobileOutput tempOutput = (TransAccountMobileOutput)accountOutput;
			    	DashboardAccountMobileOutput dashboardCustomerProfileDetailsOutput = new DashboardAccountMobileOutput(tempOutput.accountNum, tempOutput.branchNum);
			    	onEventBlockStateChanged.read((BaseActivity)getContext(), dashboardCustomerProfileDetailsOutput);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	/**
	 * A null productTitle leaves the previous title text. The accessibility text is the card
	 * variant only when productCardTitle equals the cardsHeaderTitle string, and the account
	 * variant otherwise.
	 */
	private void setupProductTitle() {

		if(productCardOutput.productTitle != null) {
			productTitleLayout.setText(productCardOutput.productTitle.toString());
		}
		productTitleLayout.MediaBrowserCompat$CustomActionResultReceiver
				.setOnClickListener(titleClickListener);

		if (productCardOutput != null && productCardOutput.productCardTitle != null) {
			if (productCardOutput.productCardTitle.equals(getResources()
					.getString(R.string.cardsHeaderTitle))) {
				productTitleLayout.setCardAccessibilityText(productCardOutput.productTitle);
			} else {
				productTitleLayout.setAccountAccessibilityText(productCardOutput.productTitle);
			}
		}

	}

	@Override
	public final void fromMediaItemList() {
		// The APMRecordRoomDao instance is created on first use before offers are queried with "0"
		// and false; an empty result hides the container.
		if(offerContainer != null) {
			if (APMRecordRoomDao.read == null){
				APMRecordRoomDao.read = new APMRecordRoomDao();
			}
	    	ArrayList<DTYDetailOutput> dtyOffers = APMRecordRoomDao.RemoteActionCompatParcelizer("0", false);
	    	if(dtyOffers.size() != 0) {
	    		offerContainer.MediaBrowserCompat$CustomActionResultReceiver(dtyOffers, false, null, null, -1);
	    		offerContainer.setVisibility(View.VISIBLE);
	    	} else {
	    		offerContainer.setVisibility(View.GONE);
	    	}
		}
	}

	// Sets the horizontal scale, going through the animator proxy where one is needed.
	private static void applyScaleX(View view, float scale) {
		if (DigitalCrossSellingCreditCardOutput.write) {
			DigitalCrossSellingCreditCardOutput proxy = DigitalCrossSellingCreditCardOutput.RemoteActionCompatParcelizer(view);
			if (proxy.fromMediaItemList != scale) {
				View target = proxy.describeContents.get();
				if (target != null) {
					proxy.RemoteActionCompatParcelizer(proxy.IconCompatParcelizer, target);
				}
				proxy.fromMediaItemList = scale;
				proxy.IconCompatParcelizer();
			}
		} else {
			view.setScaleX(scale);
		}
	}

	// Sets the vertical scale, going through the animator proxy where one is needed.
	private static void applyScaleY(View view, float scale) {
		if (DigitalCrossSellingCreditCardOutput.write) {
			DigitalCrossSellingCreditCardOutput proxy = DigitalCrossSellingCreditCardOutput.RemoteActionCompatParcelizer(view);
			if (proxy.onReceiveResult != scale) {
				View target = proxy.describeContents.get();
				if (target != null) {
					proxy.RemoteActionCompatParcelizer(proxy.IconCompatParcelizer, target);
				}
				proxy.onReceiveResult = scale;
				proxy.IconCompatParcelizer();
			}
		} else {
			view.setScaleY(scale);
		}
	}

	@Override
	public final void read(final boolean forceClose_) {
		if (this.getIconBitmap == null) {
			return;
		}
			if(getExtras) {
				// Forced close while open: fades and shrinks to zero over animationDuration, then
				// hides and detaches on animation end. getExtras is cleared right away, so a
				// showCard during the close sees a closed panel and animates open again.
				if(forceClose_) {
					getIconBitmap.animate()
							.setInterpolator(new AccelerateInterpolator())
							.setDuration(animationDuration)
							.alpha(0)
							.scaleX(0)
							.scaleY(0)
							.setListener(new Animator.AnimatorListener() {
								@Override
								public void onAnimationStart(Animator animation) {
								}

								@Override
								public void onAnimationRepeat(Animator animation) {
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									getIconBitmap.setVisibility(View.GONE);
									MediaBrowserCompat$SearchResultReceiver.setVisibility(View.GONE);
									removeCardView();
								}

								@Override
								public void onAnimationCancel(Animator animation) {
								}
							})
							.start();
				} else {

					// Non-forced close while open snaps to zero scale and alpha, then hides and
					// detaches at once.
					applyScaleX(getIconBitmap, 0);
					applyScaleY(getIconBitmap, 0);
					getIconBitmap.setAlpha(0);
					getIconBitmap.setVisibility(View.GONE);
					MediaBrowserCompat$SearchResultReceiver.setVisibility(View.GONE);
					removeCardView();
				}
				getExtras = false;
				MediaMetadataCompat.IconCompatParcelizer();
			} else {
				// Already closed: the same immediate hiding and detaching, with getExtras
				// untouched.
				applyScaleX(getIconBitmap, 0);
				applyScaleY(getIconBitmap, 0);
				getIconBitmap.setAlpha(0);
				getIconBitmap.setVisibility(View.GONE);
				MediaBrowserCompat$SearchResultReceiver.setVisibility(View.GONE);
				removeCardView();
			}
	}

	public final void showCard() {
		// Does nothing until getIconBitmap is bound; otherwise it is made visible before
		// positioning.
		if (this.getIconBitmap == null) {
			return;
		}
			getIconBitmap.setVisibility(View.VISIBLE);

			// Positions are read after the next layout pass, when measured widths and screen
			// locations are valid.
			windowContent.post(() -> {
				final int paddingLeftRight =
						productTitleSelection.MediaBrowserCompat$CustomActionResultReceiver.getPaddingStart();
				final int measuredWidth =
						productTitleSelection.MediaBrowserCompat$CustomActionResultReceiver.getMeasuredWidth();
				final int[] imageLayoutLocation = new int[2];
				productTitleLayout.MediaBrowserCompat$CustomActionResultReceiver
						.getLocationOnScreen(imageLayoutLocation);
				// The tail centre is the icon's screen x plus half its content width: x 40,
				// padding 16, width 96 gives 40 + 16 + 40 = 96, and a 24 px tail is placed at 84.
				final float tailCenterX =
						imageLayoutLocation[0] + paddingLeftRight + ((measuredWidth - paddingLeftRight) / 2.0f);
				bubbleTailImage.setX(tailCenterX - bubbleTailImage.getMeasuredWidth() / 2.0f);
				final int[] productTitleLayoutLocation = new int[2];
				productTitleLayout.getLocationOnScreen(productTitleLayoutLocation);
				// The panel's content is aligned with the top of the card's product title on
				// screen.
				windowContent.setY(productTitleLayoutLocation[1]);

				final int[] layoutLocation = new int[2];
				productTitleLayout.getLocationOnScreen(layoutLocation);
				productTitleSelection.setX(layoutLocation[0]);
				// The panel's title copy takes the card title's x position and width so the two
				// overlap.
				productTitleSelection.getLayoutParams().width =
						productTitleLayout.getWidth();
				productTitleSelection.requestLayout();
				// Pivots at the top edge and the tail x, so the scale animation grows from the
				// bubble tail.
				getIconBitmap.setPivotY(0.0f);
				getIconBitmap.setPivotX(tailCenterX);
			});

			// First open animates alpha and scale to 1 with deceleration, showing the panel at
			// animation start; getExtras is set at once. When already open, the values are set to
			// 1 immediately.
			if (!getExtras) {
				getIconBitmap.animate()
						.setInterpolator(new DecelerateInterpolator())
						.setDuration(animationDuration)
						.alpha(1)
						.scaleX(1)
						.scaleY(1)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
								MediaBrowserCompat$SearchResultReceiver.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
							}

							@Override
							public void onAnimationCancel(Animator animation) {
							}
						})
						.start();
				getExtras = true;
			} else {
				getIconBitmap.setAlpha(1.0f);

				applyScaleX(getIconBitmap, 1.0f);
				applyScaleY(getIconBitmap, 1.0f);
				MediaBrowserCompat$SearchResultReceiver.setVisibility(View.VISIBLE);
			}
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		super.onOffsetChanged(appBarLayout, verticalOffset);
	}

	/**
	 * Stores the flag, then updates the last-login view inside the widgets layout, returning early
	 * when that layout is missing or performStop.MediaBrowserCompat$CustomActionResultReceiver()
	 * returns true.
	 */
	public void setLastLoginInfoVisible(boolean visible) {
		lastLoginVisible = visible;

		final View widgetPageContent = findViewById(R.id.widgetsLayout);
		if (widgetPageContent == null || performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
			return;
		}

		final LastLoginInfoView lastLoginInfoView =
				(LastLoginInfoView) AppConnectInternal.findViewById(widgetPageContent, R.id.lastLoginInfoView);
		if (lastLoginInfoView != null) {
			// Hidden first, so every later early return leaves it hidden.
			lastLoginInfoView.setVisibility(View.GONE);
		}

		if (!lastLoginVisible) {
			return;
		}

		final DashboardFailedLoginAttemptsOutput loginOutput =
				performStop.write().MediaBrowserCompat$CustomActionResultReceiver.failedLoginAttemptsOutput;
		if (loginOutput == null) {
			return;
		}

		// Stays hidden when both texts are null or blank, for example a "" success text with a
		// null failure text.
		if ((loginOutput.lastSuccessfulLoginText == null || loginOutput.lastSuccessfulLoginText.trim().equals("")) &&
				(loginOutput.lastFailedLoginAttemptText == null || loginOutput.lastFailedLoginAttemptText.trim().equals(""))) {
			return;
		}

		if (lastLoginInfoView != null) {
			lastLoginInfoView.setVisibility(View.VISIBLE);

			lastLoginInfoView.setData(loginOutput.lastSuccessfulLoginText,
					loginOutput.lastFailedLoginAttemptText,
					loginOutput.lastFailedAttempts,
					true);

			// set this view explicitly to nested scroll view as its parent
			NestedScrollView nestedScrollView =
					(NestedScrollView) findViewById(R.id.widgetsScrollView);
			lastLoginInfoView.setScrollView(nestedScrollView);
		}
	}

	/**
	 * Runs after every tap on the amount view, with or without a product output.
	 */
	public abstract void onProductDetailClicked();

	/**
	 * Runs after every tap on the show-all activities button.
	 */
	public abstract void onProductActivitiesClicked();

	/**
	 * Fires only from the card alert that shows productAlertText, not from the card notification
	 * alert.
	 */
	protected abstract void onCardAlertClicked();

	/**
	 * No-op by default; fires from the account notification alert set up in showProductDetails.
	 */
	public void onNotifyAccountsClicked() {}

	/**
	 * No-op by default; fires from the card notification alert.
	 */
	public void onNotifyCardsClicked() {}

	/**
	 * Called once, on the first showProductList that passes its gate.
	 */
	public abstract void onListOpened();

	/**
	 * Receives getMediaUri from showProductList, which is true after setup or requestRefresh.
	 */
	public abstract void refreshProductCard(boolean forceRefresh);

	/**
	 * No-op by default; fires from the salary banner when it is visible.
	 */
	public void onSalaryCustomerClicked() {}
}
