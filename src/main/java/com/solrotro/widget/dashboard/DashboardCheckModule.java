/*
 * Builds a dashboard card that shows payment and collateral check totals, filtered by a date-range
 * drop-down and a currency drop-down. The constructors call initViews, which binds the child
 * views, wires the click handlers, and sets debitOption and section visibility from moduleType. A
 * response passed to read fills the totals and rebuilds both drop-downs. A response passed to
 * RemoteActionCompatParcelizer(BaseOutputBean) only refreshes the totals. summaryOutput keeps the
 * last response for the count views' click handlers. The footer banner requests check activities
 * filtered by debitOption and hands the result to the navigator.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.input.dashboard.ChecksDashboardSummaryInput;
import com.solrotro.output.dashboard.DashboardProductFilterOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.output.dashboard.sme.ChecksDashboardSummaryOutput;
import com.solrotro.pfm.output.dashboard.sme.SMECheckComboOutput;
import com.solrotro.pfm.services.sme.SmeActivitiesService;
import com.solrotro.utils.CoachmarkUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import o.deleteMessage;
import o.getWorkInfosByTagLiveData;
import o.isForceStopped;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;

public class DashboardCheckModule extends AbstractDashboardModule implements deleteMessage {

	DropDown dateDropDown;
	DropDown currencyDropDown;

	GBTextView paymentAmountView;
	GBTextView paymentCountView;
	GBTextView incomeAmountView;
	GBTextView incomeCountView;

	LinearLayout paymentChecksLayout;
	LinearLayout collateralChecksLayout;

	setAlignmentMode navigator;

	/**
	 * Default status filter, but initViews always overwrites it, so ALL_OF_THEM never survives the
	 * constructor body.
	 */
	String debitOption = SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue();

	DashboardSmeModuleEnum moduleType;
	/**
	 * Last response seen by populateSummary; the count-view click handlers read their detail URLs
	 * from it.
	 */
	ChecksDashboardSummaryOutput summaryOutput;

	public DashboardCheckModule(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	public DashboardCheckModule(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public DashboardCheckModule(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * moduleType is assigned before initViews because initViews reads it to pick debitOption and
	 * the section to hide. The other constructors leave it null, which gives an empty debitOption
	 * and both sections visible.
	 */
	public DashboardCheckModule(Context context, DashboardSmeModuleEnum moduleType) {
		super(context);
		this.moduleType = moduleType;
		initViews(context);
	}

	@Override
	protected final void MediaBrowserCompat$MediaItem() {
		// Initial request with an empty BaseGsonInput and 0 as the third argument;
		// loadChecksSummary uses a filled input and 100.
		read(new BaseGsonInput(), new getWorkInfosByTagLiveData(), 0);
	}

	@Override
	protected final void fromMediaItemList() {
		loadChecksSummary();
	}

	@Override
	protected final void RemoteActionCompatParcelizer(BaseOutputBean result) {
		populateSummary(result);
	}

	@Override
	public final boolean MediaBrowserCompat$CustomActionResultReceiver() {
		// True while CoachmarkUtils.write reports false for SME_TOOLTIP_CHECK, the same key
		// getDescription records.
		return !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_CHECK);
	}

	@Override
	public final void getDescription() {
		// Passes the tooltip string to the base class first, then records the SME_TOOLTIP_CHECK
		// key that the method above checks.
		RemoteActionCompatParcelizer(write(), getResources().getString(R.string.sme_tooltip_check));
		CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_CHECK);
	}

	@Override
	public final void describeContents() {
		// The inherited flag lets only the first call start the initial request; later calls
		// return early while the flag stays true.
		if (RemoteActionCompatParcelizer_3) {
			return;
		}
		RemoteActionCompatParcelizer_3 = true;
		MediaBrowserCompat$MediaItem();
	}

	private void populateSummary(BaseOutputBean output) {
		// Unchecked cast: any other BaseOutputBean subtype throws ClassCastException. Each section
		// below is updated only when present, so a missing section keeps its earlier text.
		summaryOutput = (ChecksDashboardSummaryOutput) output;

		if (summaryOutput.paymentChecksSummary != null) {
			paymentAmountView.setText(summaryOutput.paymentChecksSummary.checksAmount);
			if (summaryOutput.paymentChecksSummary.shouldDisplayChecksCount) {
				paymentCountView.setText(summaryOutput.paymentChecksSummary.numberOfChecks);	
			} else {
				// Clears the count so an earlier number isn't left showing when the response turns
				// the count off.
				paymentCountView.setText("");
			}
		}

		if (summaryOutput.collateralChecksSummary != null) {
			incomeAmountView.setText(summaryOutput.collateralChecksSummary.checksAmount);
			if (summaryOutput.collateralChecksSummary.shouldDisplayChecksCount) {
				incomeCountView.setText(summaryOutput.collateralChecksSummary.numberOfChecks);	
			} else {
				incomeCountView.setText("");
			}
		}
	}

	/**
	 * Rebuilds a drop-down from response items. If several items are marked selected, the last one
	 * wins; if none is, the selected item is null and the index is 0. Example: three items with
	 * only the second selected give index 1 and the second ComboItem.
	 */
	private void fillDropDown(ArrayList<SMECheckComboOutput> dataList, DropDown dropDown) {
		List<ComboItem> comboBoxItems = new ArrayList<ComboItem>();
		ComboItem selectedValue = null;
		int selected = 0;
		for (int i = 0; i < dataList.size(); i++) {
			ComboItem item = new ComboItem();
			item.setDisplayName(dataList.get(i).displayName);
			item.setDisplayValue(dataList.get(i).itemValue);

			if (dataList.get(i).isSelected()) {
				selectedValue = item;
				selected = i;
			}
			item.setSelectedItem(dataList.get(i).isSelected());
			comboBoxItems.add(item);
		}
		
		// Data and selection are set before the listener is replaced. Each call installs one new
		// listener, so repeated responses don't stack handlers.
		dropDown.setData(comboBoxItems);
		dropDown.setSelectedItem(selectedValue);
		dropDown.setSelectedItem(selected);
		
		dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any selection reloads using the current values of both drop-downs, not only the
				// one that changed.
				loadChecksSummary();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	/**
	 * Builds the request from the currency and date drop-downs' current selections and sends it
	 * with 100 as the third argument.
	 */
	private void loadChecksSummary() {
		ChecksDashboardSummaryInput input = new ChecksDashboardSummaryInput();
		input.currencyItemValue = currencyDropDown.write().displayValue;
		input.dateItemValue = dateDropDown.write().getDisplayValue();
		RemoteActionCompatParcelizer(input, new getWorkInfosByTagLiveData(), 100);
	}

	private void initViews(final Context context) {
		// The context must be a BaseActivity or this cast throws. The navigator holds the activity
		// only through a WeakReference.
		BaseActivity activity = (BaseActivity) context;
		navigator = new setAlignmentMode(new WeakReference<>(activity));

		// Every lookup here searches under the inherited
		// MediaBrowserCompat$CustomActionResultReceiver view.
		dateDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.dateRangeDropDown);
		currencyDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.currencySelectionDropDown);
		
		paymentAmountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.paymentAmountView);
		paymentCountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.paymentCountView);
		paymentCountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Returns without navigating when the last response had no payment section;
				// otherwise it opens that section's detailURL.
				if (summaryOutput.paymentChecksSummary == null) {
					return;
				}
				URLNavigationInput inputBean = new URLNavigationInput();
				inputBean.navigationURL = summaryOutput.paymentChecksSummary.detailURL;
				navigator.write(new isForceStopped(), inputBean);
			}
		});

		incomeAmountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeAmountView);
		incomeCountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.incomeCountView);
		incomeCountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Same as the payment handler, but it uses the collateral section's detailURL.
				if (summaryOutput.collateralChecksSummary == null) {
					return;
				}
				URLNavigationInput inputBean = new URLNavigationInput();
				inputBean.navigationURL = summaryOutput.collateralChecksSummary.detailURL;
				navigator.write(new isForceStopped(), inputBean);				
			}
		});

		paymentChecksLayout = (LinearLayout) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.paymentChecksLayout);
		collateralChecksLayout = (LinearLayout) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.collateralChecksLayout);

		AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.footerBanner).setVisibility(View.VISIBLE);
		GBTextView showAllBannerTextView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.showAllBannerTextView);
		showAllBannerTextView.setText(R.string.sme_show_all_check_activities);

		// INCOME_MONEY maps to CREDIT and OUTGOING_MONEY to DEBT; any other value, including null,
		// gives an empty status. The footer request sends this value.
		if (moduleType == DashboardSmeModuleEnum.INCOME_MONEY) {
			debitOption = SmeActivitiesConstants.DebitOption.CREDIT.getValue();
		} else if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
			debitOption = SmeActivitiesConstants.DebitOption.DEBT.getValue();
		} else {
			debitOption = "";
		}

		// Dynamic proxy: every SmeActivitiesService call is routed to the setCallbackParameters
		// handler built with the activity.
		final SmeActivitiesService service = (SmeActivitiesService) Proxy.newProxyInstance(SmeActivitiesService.class.getClassLoader(), new Class[]{SmeActivitiesService.class}, new setCallbackParameters(activity));
        AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.footerBanner).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	AppConnectInternal.collectButtonClickEvent(view);
                SmeAllActivitiesMobileInput input = new SmeAllActivitiesMobileInput();
                // The tab, product type and search type are fixed; only the status option varies,
                // through debitOption.
                input.setTab(SmeActivitiesConstants.Tab.FUTURE.getName());
                input.setProductType(SmeActivitiesConstants.ProductType.CHECK.getProductTypeName());
                input.setSearchType(SmeActivitiesConstants.SearchType.SIMPLE.getType());
                input.setStatusOption(debitOption);

				service.callAllActivitiesService(input).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
					@Override
					public void MediaBrowserCompat$CustomActionResultReceiver(Object response) {

						// The response is cast unchecked and passed to the navigator, with page
						// data matching the request's future tab and check product type.
						SmeAllActivitiesMobileOutput output = (SmeAllActivitiesMobileOutput) response;
						SmeAllActivitiesPageData pageData = new SmeAllActivitiesPageData();
						pageData.setTab(SmeActivitiesConstants.Tab.FUTURE);
						pageData.setProductType(SmeActivitiesConstants.ProductType.CHECK.getProductTypeName());

						navigator.IconCompatParcelizer("cs//sme/dashboard/activities/alltransactions", output, pageData);
					}
				});
            }
        });

        // INCOME_MONEY hides the payment section and OUTGOING_MONEY hides the collateral section;
        // any other type shows both.
        if (moduleType == DashboardSmeModuleEnum.INCOME_MONEY) {
        	paymentChecksLayout.setVisibility(View.GONE);
        } else if (moduleType == DashboardSmeModuleEnum.OUTGOING_MONEY) {
        	collateralChecksLayout.setVisibility(View.GONE);
        }
	}

	@Override
	public final void write(DashboardProductFilterOutput message) {
		// The module is shown for product types X, A or H, ignoring case, and hidden for any
		// other. Only a GONE view is switched back to visible, so an INVISIBLE one stays
		// invisible.
		if(message.productType.equalsIgnoreCase("X") || message.productType.equalsIgnoreCase("A") || message.productType.equalsIgnoreCase("H")){
			if(getVisibility() == View.GONE){
				setVisibility(View.VISIBLE);
				invalidate();
			}
		}else{
			setVisibility(View.GONE);
			invalidate();
		}			
	} 

	@Override
	protected final void read(BaseOutputBean result, int methodId) {
		// Unlike RemoteActionCompatParcelizer(BaseOutputBean), this also rebuilds both drop-downs,
		// reading summaryOutput right after populateSummary sets it.
		populateSummary(result);
		fillDropDown(summaryOutput.dateItems, dateDropDown);
		fillDropDown(summaryOutput.currencyItems, currencyDropDown);
	}

	@Override
	protected final int IconCompatParcelizer() {
		return R.string.dashboard_module_title_check;
	}

	@Override
	public final int getFlags() {
		return R.layout.module_content_check;
	}

	@Override
	public final int isBrowsable() {
		return 0;
	}
	
}
