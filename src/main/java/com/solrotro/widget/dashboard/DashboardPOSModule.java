/*
 * Shows a POS summary card on the dashboard: two rows of title, date and amount labels filled from
 * an SMEPOSSummaryOutput, plus date-range and currency drop-downs whose choices drive new summary
 * requests. Every constructor runs initViews, which looks up each view, picks statusOption from
 * moduleType and wires the footer banner and the title area to navigation. A full response through
 * read(BaseOutputBean,int) binds the labels and rebuilds both drop-downs. After that, a drop-down
 * selection calls requestFilteredSummary, which sends the two selected values back through the
 * inherited request method. write(DashboardProductFilterOutput) shows or hides the whole card by
 * product type.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.input.dashboard.POSSummaryInput;
import com.solrotro.output.dashboard.DashboardProductFilterOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.output.dashboard.sme.SMECheckComboOutput;
import com.solrotro.pfm.output.dashboard.sme.SMEPOSSummaryOutput;
import com.solrotro.pfm.services.sme.SmeActivitiesService;
import com.solrotro.utils.CoachmarkUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import o.deleteMessage;
import o.getLastCancelAllTimeMillisLiveData;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;

public class DashboardPOSModule extends AbstractDashboardModule implements deleteMessage {

	private GBTextView paymentTitleLabel;
	private GBTextView paymentDateLabel;
	private GBTextView paymentAmountLabel;
	private GBTextView incomeTitleLabel;
	private GBTextView incomeDateLabel;
	private GBTextView incomeAmountLabel;
	private setAlignmentMode navigator;
	/**
	 * initViews replaces this value in every constructor, so at click time it is CREDIT, DEBT or
	 * an empty string, depending on moduleType.
	 */
	private String statusOption = SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue();
	/**
	 * Only the third constructor sets this; the other two leave it null, which sends initViews to
	 * its empty-string branch.
	 */
	private DashboardSmeModuleEnum moduleType;
	/**
	 * populateDropDown fills both drop-downs from a full summary response, and their current items
	 * supply the values for requestFilteredSummary.
	 */
	private DropDown dateRangeDropDown;
	private DropDown currencyDropDown;


	public DashboardPOSModule(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}


	public DashboardPOSModule(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}


	public DashboardPOSModule(final Context context, final DashboardSmeModuleEnum moduleType) {
		super(context);
		// Assigned before initViews so that method sees the type when it chooses statusOption;
		// with the two lines swapped it would still be null there.
		this.moduleType = moduleType;
		initViews(context);
	}

	/**
	 * Requests an unfiltered summary: an empty POSSummaryInput goes to the inherited read with a
	 * fresh getLastCancelAllTimeMillisLiveData and 0.
	 */
	@Override
	protected final void MediaBrowserCompat$MediaItem() {
		POSSummaryInput posSummaryInput = new POSSummaryInput();
		read(posSummaryInput, new getLastCancelAllTimeMillisLiveData(), 0);
	}

	/**
	 * Sends the request again with whatever the two drop-downs currently hold, rather than the
	 * empty input used above.
	 */
	@Override
	protected final void fromMediaItemList() {
		requestFilteredSummary();
	}

	/**
	 * Rebinds only the six labels; unlike read(BaseOutputBean,int), it leaves the drop-down
	 * contents and selections as they are.
	 */
	@Override
	protected final void RemoteActionCompatParcelizer(BaseOutputBean baseOutput) {
		bindSummary(baseOutput);
	}

	@Override
	protected final int IconCompatParcelizer() {
		return R.string.dashboard_module_title_pos;
	}

	@Override
	public final int getFlags() {
		return R.layout.module_content_pos;
	}

	@Override
	public final int isBrowsable() {
		return R.layout.module_content_pos_subtitle;
	}

	/**
	 * True while CoachmarkUtils.write reports false for SME_TOOLTIP_POS; getDescription passes the
	 * same key to CoachmarkUtils after showing the tooltip text.
	 */
	@Override
	public final boolean MediaBrowserCompat$CustomActionResultReceiver() {
		return !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_POS);
	}

	@Override
	public final void getDescription() {
		String text = getResources().getString(R.string.sme_tooltip_pos);
		RemoteActionCompatParcelizer(write(), text);
		CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_POS);
	}


	/**
	 * The inherited flag is set before the request is sent. Only a call made while the flag is
	 * false sends the unfiltered request; later calls do nothing while it stays true.
	 */
	@Override
	public final void describeContents() {
		if (!RemoteActionCompatParcelizer_3) {
			RemoteActionCompatParcelizer_3 = true;
			POSSummaryInput posSummaryInput = new POSSummaryInput();
			read(posSummaryInput, new getLastCancelAllTimeMillisLiveData(), 0);
		}
	}

	/**
	 * Order matters: bindSummary does the cast first, so an output of another type throws
	 * ClassCastException before any drop-down is touched, and a null output throws
	 * NullPointerException there.
	 */
	@Override
	protected final void read(BaseOutputBean baseOutput, int transactionId) {
		bindSummary(baseOutput);
		SMEPOSSummaryOutput output = (SMEPOSSummaryOutput) baseOutput;
		populateDropDown(output.dateItems, dateRangeDropDown);
		populateDropDown(output.currencyItems, currencyDropDown);
	}

	/**
	 * Builds one ComboItem per entry, copying displayName, itemValue and the selected flag. If
	 * several entries are selected, the last one wins; if none is, selectedItem stays null and
	 * position 0 is selected. Example: flags false, true, true give selectedPosition 2. An empty
	 * list leaves the drop-down with no data, a null item and position 0.
	 */
	private void populateDropDown(List<SMECheckComboOutput> itemsList, DropDown dropDown) {

		List<ComboItem> list = new ArrayList<>();
		ComboItem selectedItem = null;
		int selectedPosition = 0;

		for (int i = 0; i < itemsList.size(); i++) {
			ComboItem newComboItem = new ComboItem();
			newComboItem.setDisplayName(itemsList.get(i).displayName);
			newComboItem.setDisplayValue(itemsList.get(i).itemValue);
			if (itemsList.get(i).isSelected()) {
				selectedItem = newComboItem;
				selectedPosition = i;
			}
			newComboItem.setSelectedItem(itemsList.get(i).isSelected());
			list.add(newComboItem);
		}
		// Data is set before the selection so that the position refers to the new list. The
		// listener is attached after the selection, and each call attaches a new one that triggers
		// requestFilteredSummary.
		dropDown.setData(list);
		dropDown.setSelectedItem(selectedItem);
		dropDown.setSelectedItem(selectedPosition);
		dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				requestFilteredSummary();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Copies the display value of the item that write() returns on each drop-down into the input,
	 * then sends it through the inherited RemoteActionCompatParcelizer with a fresh
	 * getLastCancelAllTimeMillisLiveData and 0.
	 */
	private void requestFilteredSummary() {

		POSSummaryInput posSummaryInput = new POSSummaryInput();
		ComboItem item = dateRangeDropDown.write();
		posSummaryInput.dateItemValue = item.getDisplayValue();

		item = currencyDropDown.write();
		posSummaryInput.currencyItemValue = item.getDisplayValue();
		RemoteActionCompatParcelizer(posSummaryInput, new getLastCancelAllTimeMillisLiveData(), 0);
	}


	/**
	 * The payment row shows the completedTransactions fields and the income row shows the
	 * blockedPayments fields. The cast throws ClassCastException for any other output type.
	 */
	private void bindSummary(BaseOutputBean baseOutput) {
		SMEPOSSummaryOutput smePOSSummaryOutput = (SMEPOSSummaryOutput) baseOutput;
		this.paymentTitleLabel.setText(smePOSSummaryOutput.completedTransactionsExplanation);
		this.paymentDateLabel.setText(smePOSSummaryOutput.completedTransactionsDate);
		this.paymentAmountLabel.setText(smePOSSummaryOutput.completedTransactionsAmount);
		this.incomeTitleLabel.setText(smePOSSummaryOutput.blockedPaymentsExplanation);
		this.incomeDateLabel.setText(smePOSSummaryOutput.blockedPaymentsDate);
		this.incomeAmountLabel.setText(smePOSSummaryOutput.blockedPaymentsAmount);

	}


	/**
	 * Every lookup below searches inside the inherited
	 * MediaBrowserCompat$CustomActionResultReceiver. The context must be a BaseActivity, or the
	 * cast throws ClassCastException.
	 */
	private void initViews(Context context) {

		BaseActivity baseActivity = (BaseActivity) context;
		// The activity is held through a WeakReference, so this navigator does not by itself keep
		// the activity alive.
		navigator = new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity));
		dateRangeDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.dateRangeDropDown);
		currencyDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.currencyDropDown);

		LinearLayout baseLayout = (LinearLayout) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.titleSubContent);
		paymentTitleLabel = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.paymentTitleLabel);
		paymentDateLabel = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.paymentDateLabel);
		paymentAmountLabel = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.paymentAmountLabel);
		incomeTitleLabel = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeTitleLabel);
		incomeDateLabel = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeDateLabel);
		incomeAmountLabel = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeAmountLabel);

		// The footer banner is made visible here and later gets the all-activities click handler.
		AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.footerBanner).setVisibility(View.VISIBLE);
		final GBTextView allActivitiesBannerText = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.showAllBannerTextView);
		allActivitiesBannerText.setText(R.string.dashboard_module_show_all_pos_info);
		// Example: INCOME_MONEY gives CREDIT, OUTGOING_MONEY gives DEBT, and any other type,
		// including null from the two constructors that take an AttributeSet, gives an empty
		// string.
		if (this.moduleType == DashboardSmeModuleEnum.INCOME_MONEY) {
			this.statusOption = SmeActivitiesConstants.DebitOption.CREDIT.getValue();
		} else if (this.moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
			this.statusOption = SmeActivitiesConstants.DebitOption.DEBT.getValue();
		} else {
			this.statusOption = "";
		}
		// Every method called on this proxy is dispatched to the setCallbackParameters handler
		// built with the activity; the final local is captured by the click listener below.
		final SmeActivitiesService service = (SmeActivitiesService) Proxy.newProxyInstance((((SmeActivitiesService.class).getClassLoader())),
				new Class[]{SmeActivitiesService.class},
				new setCallbackParameters(baseActivity));
		AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.footerBanner).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Builds a request for the FUTURE tab of POS activities with a simple search and
				// the statusOption read at click time. The callback casts the response and passes
				// it, with matching page data, to the all-transactions route.
				SmeAllActivitiesMobileInput allActivitiesMobileInput = new SmeAllActivitiesMobileInput();
				allActivitiesMobileInput.setTab(SmeActivitiesConstants.Tab.FUTURE.getName());
				allActivitiesMobileInput.setProductType(SmeActivitiesConstants.ProductType.POS.getProductTypeName());
				allActivitiesMobileInput.setSearchType(SmeActivitiesConstants.SearchType.SIMPLE.getType());
				allActivitiesMobileInput.setStatusOption(statusOption);
				service.callAllActivitiesService(allActivitiesMobileInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
					@Override
					public final void MediaBrowserCompat$CustomActionResultReceiver(final Object output) {
						// Any response that is not a SmeAllActivitiesMobileOutput throws
						// ClassCastException here.
						SmeAllActivitiesMobileOutput allActivitiesMobileOutput = (SmeAllActivitiesMobileOutput) output;
						SmeAllActivitiesPageData pageData = new SmeAllActivitiesPageData();
						pageData.setTab(SmeActivitiesConstants.Tab.FUTURE);
						pageData.setProductType(SmeActivitiesConstants.ProductType.POS.getProductTypeName());
						navigator.IconCompatParcelizer("cs//sme/dashboard/activities/alltransactions", allActivitiesMobileOutput, pageData);
					}
				});
			}
		});

		baseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Unlike the footer handler, this builds a new navigator from getContext() on each
				// click and opens its route with an empty BaseGsonInput and no output.
				BaseActivity mContext = (BaseActivity) getContext();
				final setAlignmentMode navigator = new setAlignmentMode(new WeakReference<BaseActivity>(mContext));
				navigator.read("cs//mmbrcoop/operations/blockagecalendar/list", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
			}
		});
	}

	/**
	 * Shows the card when productType equals X, A or P ignoring case and hides it otherwise.
	 * Example: "p" matches "P", so a GONE card becomes VISIBLE. A matching type leaves an
	 * INVISIBLE or already visible card untouched, and a null productType throws
	 * NullPointerException.
	 */
	@Override
	public final void write(DashboardProductFilterOutput productFilterOutput) {
			if (productFilterOutput.productType.equalsIgnoreCase("X") || productFilterOutput.productType.equalsIgnoreCase("A")
					|| productFilterOutput.productType.equalsIgnoreCase("P")) {
				if (getVisibility() == GONE) {
					setVisibility(View.VISIBLE);
					invalidate();
				}
			} else {
				setVisibility(View.GONE);
				invalidate();
			}
	}
}
