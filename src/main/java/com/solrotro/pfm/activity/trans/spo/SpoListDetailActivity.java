/*
 * Shows one standing payment order in detail: applySavedData stores the detail and page outputs,
 * then createContentView builds a recycler list of the order's name and value rows plus a footer
 * with the description text, the EFT note and the action buttons. The footer buttons and the
 * description link delegate to the SpoListDetailActivity$2 to $5 handlers, which read this
 * activity's detail and pageOutput fields. Tapping the order detail row opens the order detail
 * page through onItemClick. The isEftPage flag on pageOutput chooses between EFT and regular
 * routes and texts throughout.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.ActivityTracker;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoDetailOrderPageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoListPageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransfersSpoListDetailMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.AdapterListeners;
import o.ScreenContract;

public class SpoListDetailActivity extends BaseAppStepActivity implements ScreenContract {
    /**
     * Set in applySavedData from the first bean; a non-null regularList makes the regular fields
     * win over the flexible ones everywhere below.
     */
    MoneyTransfersSpoListDetailMobileModelOutput detail;
    RecyclerView             recyclerView;
    ViewGroup                rootView;
    /**
     * Set from the second bean; it supplies isEftPage, buttonsVisible and the list item value
     * passed on by the change handler.
     */
    MoneyTransferSpoListPageOutput pageOutput;

    @Override
    public void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	// Marks this activity active in ActivityTracker; onDestroy clears the flag again before
	// calling super.
	ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean first, BaseOutputBean second) {
	// Both casts assume the beans arrive in this order; createContentView and getHowToType read
	// these fields, so this must run before either.
	detail = (MoneyTransfersSpoListDetailMobileModelOutput) first;
	pageOutput = (MoneyTransferSpoListPageOutput) second;
    }

    @Override
    public final boolean isNavigationHidden() {

	return false;
    }

    @Override
    public final IntValued getHowToType() {
	if (pageOutput.isEftPage) {
	    return HowToType.HOW_TO_TYPE_SPO_EFT;
	} else
	    return HowToType.HOW_TO_TYPE_SPO;
    }

    @Override
    public final View createContentView() {
	rootView = new LinearLayout(this);
	View.inflate(this, R.layout.activity_content_spo_record_detail, rootView);

	recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
	recyclerView.setLayoutManager(new LinearLayoutManager(this));

	populateDetails();

	return rootView;
    }

	private String getDetailText() {
		// A null detail falls through to the flexible branch and throws NullPointerException;
		// buildDescriptionSpan catches that and guards its second call with a null check.
		return (detail != null && detail.regularList != null) ? detail.regularDetailText : detail.flexibleDetailText;
	}

    @SuppressWarnings("unchecked")
    private void populateDetails() {

	// Uses the regular list when present, otherwise the flexible list, otherwise an empty list, so
	// the loop below never sees null.
	List<ComboItem> returnList = null;
	if (detail != null && detail.regularList != null)
	    returnList = detail.regularList;
	else if (detail != null && detail.flexibleList != null)
	    returnList = detail.flexibleList;
	else
	    returnList = new ArrayList<>();

	List<ComboItem> displayList = new ArrayList<>();
	for (int i = 0; i < returnList.size(); i++) {
		ComboItem newItem = null;

		// The row named by spo_list_detail keeps its name and value and is given type 2, and it is
		// also the row onItemClick reacts to by name; the IBAN row is reduced to its value alone;
		// every other row keeps its name with a trimmed value, a null value becoming empty.
		if (getResources().getString(R.string.spo_list_detail).equalsIgnoreCase(returnList.get(i).getDisplayName())) {
		    newItem = new ComboItem(returnList.get(i).getDisplayName(), returnList.get(i).getDisplayValue(), 2);
		} else if (getResources().getString(R.string.spo_list_Iban).equalsIgnoreCase(returnList.get(i).getDisplayName())) {
		    newItem = new ComboItem(returnList.get(i).getDisplayValue(), 0);
		} else {
		    String rowDisplayValue = "";
		    if (returnList.get(i).getDisplayValue() != null) {
			rowDisplayValue = returnList.get(i).getDisplayValue().trim();
		    }
		    newItem = new ComboItem(returnList.get(i).getDisplayName(), rowDisplayValue, 0);
		}
		displayList.add(newItem);

	}

	// The footer is inflated against the recycler view without being attached, then handed to the
	// adapter through AdapterListeners.
	LinearLayout footerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.spo_record_detail_footer_view, recyclerView, false);
	com.solrotro.android.widget.PrefilledSimpleView description_Text = (PrefilledSimpleView) footerView.findViewById(R.id.detail_text_general);
	description_Text.valueTextView.setText(buildDescriptionSpan());
	// LinkMovementMethod is needed for the ClickableSpan from buildDescriptionSpan to receive
	// taps; without it the link text does not respond.
	description_Text.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
	description_Text.valueTextView.setHighlightColor(Color.RED);

	if (pageOutput.isEftPage) {
	    com.solrotro.android.widget.PrefilledSimpleView description_Text_For_Eft = (PrefilledSimpleView) footerView.findViewById(R.id.detail_text_for_eft);
	    // The EFT note stays hidden unless isEftPage is set, and it follows the same
	    // regular-over-flexible choice as getDetailText.
	    description_Text_For_Eft.valueTextView.setText((detail != null && detail.regularList != null) ? detail.regularDetailTextForEft : detail.flexibleDetailTextForEft);
	    description_Text_For_Eft.setVisibility(View.VISIBLE);
	}

	Button button_Payment_Detail = (Button) footerView.findViewById(R.id.payment_detail_button);
	button_Payment_Detail.setVisibility(View.VISIBLE);
	button_Payment_Detail.setOnClickListener(new SpoListDetailActivity$2(this));
	// Payment details is always shown; with buttonsVisible the cancel button appears too, and the
	// change button appears only when the detail's orderFlag is also set.
	if(pageOutput.buttonsVisible){
	if (detail.orderFlag) {
	    Button orderChangeButton = (Button) footerView.findViewById(R.id.order_change_button);
	    orderChangeButton.setVisibility(View.VISIBLE);
	    orderChangeButton.setOnClickListener(new SpoListDetailActivity$5(this));
	}

	Button orderCancelButton = (Button) footerView.findViewById(R.id.order_cancel_button);
	orderCancelButton.setVisibility(View.VISIBLE);
	orderCancelButton.setOnClickListener(new SpoListDetailActivity$3(this));

	}

	ListContainerModel container1 = new ListContainerModel(false, "", displayList, "");
	ArrayList<ListContainerModel> containers = new ArrayList<>();
	containers.add(container1);

	AdapterListeners callbacks = new AdapterListeners(null, footerView);
	// This activity is set as the listener on the callbacks; onItemClick below is its row handler.
	callbacks.listener = this;

	ArrayList itemList = new ArrayList<>();
	// Flattens every container's list into one item list for the adapter; with the single
	// container here it holds exactly the rows of displayList.
	for (ListContainerModel container : containers) {
	    List subItemList = container.list;
	    itemList.addAll(subItemList);
	}

	BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, callbacks, itemList);
	recyclerView.setAdapter(adapter);
	recyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * Example: "Fee ::details:: apply" splits into ["Fee ", "details", " apply"], giving start 4
     * and end 7. Joined and trimmed, it becomes "Fee  details  apply", and the span covers 5..12,
     * which is "details". If there is no "::", split[1] throws, and the plain text is returned unlinked.
     */
    private SpannableString buildDescriptionSpan() {
	SpannableString span;
	span = new SpannableString("");
	ClickableSpan clickableSpan = new SpoListDetailActivity$4(this);

	try {
	    // The "::" markers are removed; the part between the first two becomes the clickable link.
	    String[] split = getDetailText().split("::");
	    // The first segment ends at start; the space inserted before the second segment pushes the
	    // link to start + 1, and trim removes only the space added before the first segment.
	    int start = getDetailText().indexOf("::");
	    int end = split[1].length();
	    StringBuilder sb = new StringBuilder();
	    for (String singleStr : split) {
		sb.append(" " + singleStr);
	    }
	    String newDetail = sb.toString().trim();
	    span = new SpannableString(newDetail);
	    span.setSpan(clickableSpan, start + 1, end + start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	} catch (Exception e) {
	    // The null check matters because getDetailText throws on a null detail; a null text
	    // becomes an empty span.
	    String plainText = (detail != null) ? getDetailText() : null;
	    span = new SpannableString(plainText != null ? plainText : "");
	}
	return span;
    }

	@Override
	public final void onItemClick(final ComboItem object) {
	// Only the row whose name matches spo_list_detail reacts, and other taps are ignored. The page
	// receives the flexible order detail and the EFT flag, and the request code is looked up with
	// the same route key.
	if (getResources().getString(R.string.spo_list_detail).equalsIgnoreCase(object.getDisplayName())) {
	    MoneyTransferSpoDetailOrderPageOutput orderPageOutput = new MoneyTransferSpoDetailOrderPageOutput();
	    orderPageOutput.flexibleOrderDetail = detail.flexibleOrderDetail;
	    orderPageOutput.isEftPage = pageOutput.isEftPage;
	    if (pageOutput.isEftPage) {
		new AccountDetailNavigator(new WeakReference<>(SpoListDetailActivity.this)).navigateToPage("cs//mntr/spo/spoeftlistdetailsordermoneytransfer", null, orderPageOutput, NavigationTarget.findRequestCode("cs//mntr/spo/spoeftlistdetailsordermoneytransfer"));

	    } else {
		new AccountDetailNavigator(new WeakReference<>(SpoListDetailActivity.this)).navigateToPage("cs//mntr/spo/spolistdetailsordermoneytransfer", null, orderPageOutput, NavigationTarget.findRequestCode("cs//mntr/spo/spolistdetailsordermoneytransfer"));

	    }
	}
    }

    @Override
    public void onDestroy() {
	ActivityTracker.INSTANCE.setActive(this, false);
	super.onDestroy();
    }

    /**
     * Static so SpoListDetailActivity$3 can call it with the activity; it opens the EFT or regular
     * cancel confirmation with an empty input.
     */
    static void cancelOrder(SpoListDetailActivity activity) {
	BaseGsonInput input = new BaseGsonInput();
	if (activity.pageOutput.isEftPage)
	    new AccountDetailNavigator(new WeakReference<>(activity)).launchConfirmPage("cs//mntr/swift/spoeftcancelconfirm", null, input, null, null, null, true);
	else
	    new AccountDetailNavigator(new WeakReference<>(activity)).launchConfirmPage("cs//mntr/spo/spocancelconfirm", null, input, null, null, null, true);
    }

}
