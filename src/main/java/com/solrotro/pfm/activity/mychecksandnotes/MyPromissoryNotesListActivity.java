/*
 * Shows a paged list of promissory notes in one of three modes, picked by the runtime type of
 * listInput: a payment list with radio rows (MyNotePaymentListMobileInput), a per-date totals list
 * (MyNotesDetailedListInput with listeTipi "T"), or a detailed list (every other input).
 * applySavedData must run first. It stores the container output, the flags and listInput that
 * every other method reads, and builds listArgs around a NoteRowAdapter. The adapter picks row
 * layouts, builds next-page requests from containerOutput.currentOffset and merges each response
 * back, writing the new offset into containerOutput. NoteRowViewHolder fills the rows. Payment-row
 * taps go to onPaymentNoteSelected, and other taps go to onItemClick, which opens a follow-up
 * page.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.NotePaymentListPageOutput;
import com.solrotro.android.common.pageinitializationparameters.SelfNotePaymentPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoDatesMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyNotePaymentListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyNotesDetailedListInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyPromissoryNotesDetailedInfoMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyPromissoryNotesDetailedListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyPromissoryNotesMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.SelfNotePaymentEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesDetailedListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyPromissoryNotesTotalListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.NotePaymentListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.CardSelectionKeys;
import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.MyPromissoryNotesContainer2Binding;
import app.core.MyPromissoryNotesContainerAltBinding;
import app.core.MyPromissoryNotesContainerBinding;
import core.NavigationTarget;
import app.core.NumberFormatter;
import app.core.ListItemFactory;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class MyPromissoryNotesListActivity extends RecyclerViewListActivity
{
    public enum InstanceType
    {
	RADIO, DISABLED_RADIO, PLAIN_WITH_ARROW
    }

    /**
     * Adapter shared by all three modes. It branches on the outer listInput each time instead of
     * keeping its own mode. rowPosition is fixed at construction: 0 for self payment lists and
     * every non-payment list, 1 for other-person payment lists. It is returned as the view type
     * for every row.
     */
    private final class NoteRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
    {
	public InstanceType rowType;
	public int rowPosition;

	/**
	 * The position argument becomes the constant view type; see getViewTypeFor.
	 */
	public NoteRowAdapter(int position)
	{
	    rowPosition = position;
	}

	@Override
	public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int position,
		BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener)
	{
	    // The int handed in is forwarded as the holder's view type, which the holder compares to 0
	    // to choose 7 or 8 label rows.
	    return new NoteRowViewHolder(view, delegate, clickListener, position);
	}

	@Override
	public final int getItemLayoutId(int i)
	{
	    // The layout comes from rowType, which only getViewTypeFor assigns, so getViewTypeFor must
	    // have run before this. The layout then matches whichever row was classified most
	    // recently.
	    int result = 0;
	    switch (rowType)
	    {
	    case RADIO:
		result = R.layout.corporate_row_view_radio;
		break;
	    case DISABLED_RADIO:
		result = R.layout.corporate_row_view_disabledradio;
		break;
	    case PLAIN_WITH_ARROW:
		result = R.layout.corporate_row_view_plain_with_arrow;
		break;
	    }
	    return result;
	}

	@Override
	public final int getViewTypeFor(int i, Object obj)
	{
	    // Classifies the row and stores the result in rowType as a side effect; the returned view
	    // type is always rowPosition. Rows outside payment mode all get the plain-with-arrow
	    // layout.
	    if (!(listInput instanceof MyNotePaymentListMobileInput))
	    {
		rowType = InstanceType.PLAIN_WITH_ARROW;
	    }
	    else
	    {
		NotePaymentListMobileOutput output = (NotePaymentListMobileOutput) obj;
		// A payment row is selectable only when its statusCode is "I" and its bankCode is not
		// "10". Any other combination gets the disabled radio layout.
		if (output.statusCode.equals("I") && !output.bankCode.toString().equals("10"))
		{
		    rowType = InstanceType.RADIO;
		}
		else
		{
		    rowType = InstanceType.DISABLED_RADIO;
		}
	    }
	    return rowPosition;
	}

	@Override
	public final BaseGsonInput buildRequest(String s, String s1)
	{
	    // Builds the next-page request, continuing from the offset that mapModel last stored in
	    // containerOutput.
	    MyPromissoryNotesMobileInput notesListInput = new MyPromissoryNotesMobileInput();
	    notesListInput.currentOffset = containerOutput.currentOffset;
	    if (listInput instanceof MyNotePaymentListMobileInput)
	    {
		notesListInput.listCode = "";
	    }
	    else if (((listInput instanceof MyNotesDetailedListInput) && "D".equals(((MyNotesDetailedListInput) listInput).listeTipi))
		    || (listInput instanceof MyPromissoryNotesDetailedListMobileInput))
	    {
		notesListInput.listCode = "D";
	    }
	    else
	    {
		notesListInput.listCode = "T";
	    }
	    return notesListInput;
	}

	@Override
	public final ListItemFactory getLayoutForType(int i)
	{
	    if (listInput instanceof MyNotePaymentListMobileInput)
	    {
		return new MyPromissoryNotesContainer2Binding();
	    }
	    else
	    {
		return new MyPromissoryNotesContainerAltBinding();
	    }
	}

	@Override
	public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean output, BaseRecyclerViewAdapter.ListContainerModel model)
	{
	    // Appends the page's list that matches the current mode, and only when that list is
	    // non-null and non-empty. Offset and hasMore are copied in either case, so a page with no
	    // items still advances paging.
	    if (listInput instanceof MyNotePaymentListMobileInput)
	    {
		if (((MyPromissoryNotesMobileContainerOutput) output).notesPaymentList != null
			&& ((MyPromissoryNotesMobileContainerOutput) output).notesPaymentList.size() > 0)
		{
		    model.list.addAll(((MyPromissoryNotesMobileContainerOutput) output).notesPaymentList);
		}
		model.currentOffset = ((MyPromissoryNotesMobileContainerOutput) output).currentOffset;
		model.hasMore = ((MyPromissoryNotesMobileContainerOutput) output).hasMore;
	    }
	    else
	    {
		if (((listInput instanceof MyNotesDetailedListInput) && "D".equals(((MyNotesDetailedListInput) listInput).listeTipi))
			|| (listInput instanceof MyPromissoryNotesDetailedListMobileInput))
		{
		    if (((MyPromissoryNotesMobileContainerOutput) output).notesDetailList != null
			    && ((MyPromissoryNotesMobileContainerOutput) output).notesDetailList.size() > 0)
		    {
			model.list.addAll(((MyPromissoryNotesMobileContainerOutput) output).notesDetailList);
		    }
		}
		else
		{
		    if (((MyPromissoryNotesMobileContainerOutput) output).notesTotalList != null
			    && ((MyPromissoryNotesMobileContainerOutput) output).notesTotalList.size() > 0)
		    {
			model.list.addAll(((MyPromissoryNotesMobileContainerOutput) output).notesTotalList);
		    }
		}
		model.currentOffset = ((MyPromissoryNotesMobileContainerOutput) output).currentOffset;
		model.hasMore = ((MyPromissoryNotesMobileContainerOutput) output).hasMore;
	    }
	    // Writing the offset back into the shared containerOutput is what lets the next
	    // buildRequest continue where this page ended.
	    containerOutput.currentOffset = model.currentOffset;
	    return model;
	}
    }

    /**
     * Binds one row by turning the matching output bean into label/value CorporateRowItems, which
     * CorporateRowView.applyDataToModels writes into the label views resolved in the constructor.
     */
    private final class NoteRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
	public View selectionRadio;
	public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowLabels;

	@Override
	public final void bindData(Context context, Object data, int position1, boolean isLastRowView,
		BaseRecyclerViewAdapter.ViewHolder viewHolder)
	{
	    if (listInput instanceof MyNotePaymentListMobileInput)
	    {
		final NotePaymentListMobileOutput paymentOutput = (NotePaymentListMobileOutput) data;
		// The due date is reformatted in place on the bean, so "12345678" becomes "12/34/5678". A
		// later bind sees 10 characters and leaves it alone. The comparator and
		// onPaymentNoteSelected accept both forms.
		if (paymentOutput.dueDate.length() == 8)
		{
		    paymentOutput.dueDate = paymentOutput.dueDate.substring(0, 2) + "/" + paymentOutput.dueDate.substring(2, 4) + "/"
			    + paymentOutput.dueDate.substring(4, 8);
		}
		ArrayList<CorporateRowItem> rowData = new ArrayList<CorporateRowItem>();
		rowData.add(new CorporateRowItem("", paymentOutput.creditorNameSurnameText));
		rowData.add(new CorporateRowItem(getString(2131102956), paymentOutput.dueDate));
		rowData.add(new CorporateRowItem(getString(2131102954), NumberFormatter.format(paymentOutput.transactionAmount,
			"###,###,###,###,##0.00") + " " + paymentOutput.currencyCode));
		rowData.add(new CorporateRowItem(getString(2131102957), paymentOutput.referenceNum.toString()));
		rowData.add(new CorporateRowItem(getString(2131102958), paymentOutput.statusText));
		rowData.add(new CorporateRowItem(getString(2131104929), paymentOutput.bankNameText));
		rowData.add(new CorporateRowItem(getString(2131104933), paymentOutput.unitNameText));
		// View type 1 (other-person payments) inserts the debtor name as the second row, giving 8
		// items. This matches the 8 row ids resolved in the constructor, versus 7 for view type 0.
		if (viewHolder.viewType == 1)
		{
		    rowData.add(1, new CorporateRowItem(getString(2131102955), paymentOutput.debtorNameSurnameText));
		}
		// The radio and the row listener are set up only in payment mode. Other modes rely on the
		// adapter's item click, which reaches onItemClick.
		CorporateRowView.setRowSelection(selectionRadio, isLastRowView);
		CorporateRowView.applyDataToModels(rowLabels, rowData);
		((CorporateRowView) itemView).setCorporateEventListener(new PaymentRowEventListener(position1, data));
	    }
	    else
	    {
		if ((listInput instanceof MyNotesDetailedListInput) && "T".equals(((MyNotesDetailedListInput) listInput).listeTipi))
		{
		    MyPromissoryNotesTotalListMobileOutput output0 = (MyPromissoryNotesTotalListMobileOutput) data;
		    // Totals rows show the selected account's currency, falling back to "TL" when no
		    // account was passed. applySavedData fills selectedAccount only for "T" lists.
		    String notesResultDataSetAccountCurrency = "TL";
		    if (selectedAccount != null)
		    {
			notesResultDataSetAccountCurrency = selectedAccount.currency;
		    }
		    ArrayList<CorporateRowItem> rowData = new ArrayList<CorporateRowItem>();
		    rowData.add(new CorporateRowItem("", output0.dueDate));
		    rowData.add(new CorporateRowItem(getString(2131104776), output0.recordCount.toString()));
		    rowData.add(new CorporateRowItem(getString(2131104781), NumberFormatter.format(output0.totalAmount,
			    "###,###,###,###,##0.00") + " " + notesResultDataSetAccountCurrency));
		    rowData.add(new CorporateRowItem(getString(2131104780), output0.statusText));
		    CorporateRowView.applyDataToModels(rowLabels, rowData);
		}
		else
		{
		    MyPromissoryNotesDetailedListMobileOutput output0 = (MyPromissoryNotesDetailedListMobileOutput) data;
		    ArrayList<CorporateRowItem> rowData = new ArrayList<CorporateRowItem>();
		    // Name and surname are each trimmed before joining, so padded values still show with a
		    // single space between them.
		    rowData.add(new CorporateRowItem("", output0.nameText.trim() + " " + output0.surnameText.trim()));
		    rowData.add(new CorporateRowItem(getString(2131104777), output0.dueDate));
		    rowData.add(new CorporateRowItem(getString(2131104775), output0.collectName));
		    rowData.add(new CorporateRowItem(getString(2131104779), output0.referenceNum.toString()));
		    rowData.add(new CorporateRowItem(getString(2131104774), NumberFormatter.format(
			    output0.transactionAmount, "###,###,###,###,##0.00") + " " + output0.currencyCode));
		    rowData.add(new CorporateRowItem(getString(2131104780), output0.statusText));
		    CorporateRowView.applyDataToModels(rowLabels, rowData);
		}
	    }
	}

	public NoteRowViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
		BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, int viewType)
	{
	    // The label row count resolved here must equal the number of items bindData builds for the
	    // same mode: 7 or 8 for payments, 4 for totals, 6 for detailed rows.
	    super(view, adapterDelegate, itemClickListener, viewType);
	    ((TextView) itemView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
	    if (listInput instanceof MyNotePaymentListMobileInput)
	    {
		selectionRadio = ((CorporateRowView) itemView).getRowControl(CorporateRowView.RowType.RADIO);
		if (viewType == 0)
		{
		    rowLabels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(7));
		}
		else
		{
		    rowLabels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(8));
		}
	    }
	    else if ((listInput instanceof MyNotesDetailedListInput) && "T".equals(((MyNotesDetailedListInput) listInput).listeTipi))
	    {
		rowLabels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(4));
	    }
	    else
	    {
		rowLabels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));
	    }
	}

	/**
	 * Listener for payment rows. A row tap and a radio tap both select the note. mViewType
	 * actually holds the row's adapter position, which onPaymentNoteSelected uses as an index into
	 * notesPaymentList.
	 */
	public class PaymentRowEventListener implements CorporateEventListener
	{
	    private Object mItem;
	    private int mViewType;

	    public PaymentRowEventListener(int viewType, Object item)
	    {
		mViewType = viewType;
		mItem = item;
	    }

	    @Override
	    public final void onRowClick(int eventType, int index)
	    {
		onPaymentNoteSelected(mViewType, mItem);
	    }

	    @Override
	    public final void onCheckChanged(boolean isChecked, CheckBox fromCheckBox)
	    {
	    }

	    @Override
	    public final void onSelectionChanged(boolean isChecked, int sequenceIndex)
	    {
	    }

	    @Override
	    public final void onRadioClick(int index)
	    {
		onPaymentNoteSelected(mViewType, mItem);
	    }
	}
    }

    /**
     * Set from the page output: selfNote picks the self versus other-person payment flow, and
     * debtNote takes priority in getHowToType.
     */
    private boolean selfNote;
    private boolean debtNote;
    /**
     * The request bean that produced this list. Its runtime type, plus listeTipi for
     * MyNotesDetailedListInput, selects the mode in nearly every method.
     */
    Object listInput;
    TransAccountMobileOutput selectedAccount;
    /**
     * Holds the lists currently shown and the paging offset that the adapter reads and updates.
     */
    MyPromissoryNotesMobileContainerOutput containerOutput;
    private int selectionIndex = 0;

    private boolean isLoading = false;

    /**
     * Orders payment notes with the latest due date first by comparing item2's key to item1's. As
     * a side effect it caches the key in each item's dueDateStr.
     */
    public final class DueDateComparator implements Comparator
    {
	// latest due date first
	@Override
	public final int compare(Object obj1, Object obj2)
	{
	    NotePaymentListMobileOutput item1 = (NotePaymentListMobileOutput) obj1;
	    NotePaymentListMobileOutput item2 = (NotePaymentListMobileOutput) obj2;
	    // Needs an eight-character date or at least three "/"-separated parts. Both "12345678" and
	    // "12/34/5678" sort by the key "56783412".
	    final String[] parts1 = item1.dueDate.split("/");
	    final String[] parts2 = item2.dueDate.split("/");
	    item1.dueDateStr = item1.dueDate.length() == 8 ? item1.dueDate.substring(4, 8) + item1.dueDate.substring(2, 4)
		    + item1.dueDate.substring(0, 2) : parts1[2] + parts1[1] + parts1[0];
	    item2.dueDateStr = item2.dueDate.length() == 8 ? item2.dueDate.substring(4, 8) + item2.dueDate.substring(2, 4)
		    + item2.dueDate.substring(0, 2) : parts2[2] + parts2[1] + parts2[0];
	    return (item2.dueDateStr.compareTo(item1.dueDateStr));
	}
    }

    /**
     * Passed to the custom detail page from onItemClick; applySavedData defaults it to
     * MY_NOTES_SEARCH when the page output has none.
     */
    CustomDetailActivity.OperationType operationType = null;

    @Override
    public final String getDefaultTitle()
    {
	return getResources().getString(2131102404);
    }

    @Override
    public final String getCustomTitle()
    {
	return getResources().getString(2131103852);
    }

    @Override
    public final void applySavedData(BaseOutputBean containerOutput, BaseOutputBean pageOutput)
    {
	// Must run before the list is shown, since every other method reads the fields set here.
	this.containerOutput = (MyPromissoryNotesMobileContainerOutput) containerOutput;
	this.selfNote = ((NotePaymentListPageOutput) pageOutput).selfNote;
	this.debtNote = ((NotePaymentListPageOutput) pageOutput).debtNote;
	this.listInput = ((NotePaymentListPageOutput) pageOutput).listInput;
	this.operationType = ((NotePaymentListPageOutput) pageOutput).type;
	if (operationType == null)
	{
	    operationType = CustomDetailActivity.OperationType.MY_NOTES_SEARCH;
	}
	// Only totals lists ("T") keep the selected account, which is used for the currency label and
	// the follow-up request's account.
	boolean addAccountNoColumn = (listInput instanceof MyNotesDetailedListInput)
		&& "T".equals(((MyNotesDetailedListInput) listInput).listeTipi) ? true : false;
	if (addAccountNoColumn)
	{
	    this.selectedAccount = ((NotePaymentListPageOutput) pageOutput).selectedAccount;
	}
	List notesList;
	BaseRecyclerViewAdapter.ListContainerModel listContainerModel;
	if (listInput instanceof MyNotePaymentListMobileInput)
	{
	    notesList = this.containerOutput.notesPaymentList;
	    // Sorts the payment list in place, latest due date first, before it is wrapped in the list
	    // model. The list must be non-null here.
	    Collections.sort(notesList, new DueDateComparator());
	    this.containerOutput.notesPaymentList = notesList;
	    listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.containerOutput.hasMore.booleanValue(),
		    this.containerOutput.currentOffset, this.containerOutput.notesPaymentList, null);
	    // Self payment lists get view type 0 (7 rows), and other-person lists get 1 (8 rows, with
	    // the debtor name).
	    if (selfNote)
	    {
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new NoteRowAdapter(0), listContainerModel);
	    }
	    else
	    {
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new NoteRowAdapter(1), listContainerModel);
	    }
	}
	else
	{
	    // Any non-payment input that is not a "T" totals request, including the summary-dates
	    // input, is shown from notesDetailList.
	    if ((listInput instanceof MyNotesDetailedListInput) && "T".equals(((MyNotesDetailedListInput) listInput).listeTipi))
	    {
		listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.containerOutput.hasMore.booleanValue(), this.containerOutput.currentOffset,
			this.containerOutput.notesTotalList, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new NoteRowAdapter(0), listContainerModel);
	    }
	    else
	    {
		listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.containerOutput.hasMore.booleanValue(), this.containerOutput.currentOffset,
			this.containerOutput.notesDetailList, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new NoteRowAdapter(0), listContainerModel);
	    }
	}
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
	// The empty state is driven by the list the current mode displays. A
	// MyPromissoryNotesDetailedListMobileInput matches none of these clauses, so it yields false.
	// The checked list must be non-null.
	boolean hasEmptyContent = ((listInput instanceof MyNotesDetailedListInput) && "T".equals(((MyNotesDetailedListInput) listInput).listeTipi)
		&& containerOutput.notesTotalList.size() == 0)
		|| ((listInput instanceof MyNotesDetailedListInput) && "D".equals(((MyNotesDetailedListInput) listInput).listeTipi)
			&& containerOutput.notesDetailList.size() == 0) || listInput instanceof MyNotePaymentListMobileInput
		&& containerOutput.notesPaymentList.size() == 0 || listInput instanceof ChecksAndNotesSummaryInfoDatesMobileInput
		&& containerOutput.notesDetailList.size() == 0;
	EmptyStateModel result = new EmptyStateModel(hasEmptyContent, 2131103067, 2130838249, false);
	return result;
    }
    
    /**
     * Marks only the note at index viewType as selected, refreshes the list, then starts the
     * payment entry service and closes this screen. viewType must be a valid index into
     * notesPaymentList.
     */
    public final void onPaymentNoteSelected(int viewType, Object item)
    {
	for (NotePaymentListMobileOutput it : containerOutput.notesPaymentList)
	{
	    it.selected = false;
	}
	containerOutput.notesPaymentList.get(viewType).selected = true;
	recyclerView.getAdapter().notifyDataSetChanged();

	if (item instanceof NotePaymentListMobileOutput)
	{
	    NotePaymentListMobileOutput paymentListMobileOutput = (NotePaymentListMobileOutput) item;
	    SelfNotePaymentEntryMobileInput mobileInput = new SelfNotePaymentEntryMobileInput();
	    mobileInput.paymentNote = paymentListMobileOutput.itemValue;
	    // Strips the slashes that bindData added, so "12/34/5678" goes back to "12345678" before
	    // the bean is sent. This overwrites the bean's dueDate in place.
	    final String[] parts = paymentListMobileOutput.dueDate.split("/");
	    String dueDateStr = "";
	    for (int ii = 0; ii < parts.length; ii++)
	    {
		dueDateStr += parts[ii];
	    }
	    paymentListMobileOutput.dueDate = dueDateStr;
	    mobileInput.notePaymentListOutput = paymentListMobileOutput;
	    SelfNotePaymentPageOutput selfNotePaymentPageOutput = new SelfNotePaymentPageOutput();
	    selfNotePaymentPageOutput.paymentItem = paymentListMobileOutput;
	    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
	    // selfNote chooses between the self entry service and the other-person entry service, and
	    // the flag is mirrored in isFromSelf.
	    if (selfNote)
	    {
		selfNotePaymentPageOutput.isFromSelf = true;
		launcher.launchServiceAndFinish("cs//pymnt/notes/entry", mobileInput, selfNotePaymentPageOutput);
	    }
	    else
	    {
		selfNotePaymentPageOutput.isFromSelf = false;
		launcher.launchServiceAndFinish("cs//pymnt/notes/otherperson/entry", mobileInput, selfNotePaymentPageOutput);
	    }
	}
    }

    @Override
    public final void onItemClick(View view, int viewType, int position, int flags)
    {
	super.onItemClick(view, viewType, position, flags);
	// The tapped item and its index are read from SessionStore after the superclass handles the
	// click, not taken from the parameters.
	final Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
	int position1 = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
	// Tapping a totals row opens a detailed list for that date and status. The new page's
	// listInput is a MyPromissoryNotesDetailedListMobileInput, so it runs in detailed mode and
	// pages with listCode "D".
	if (selectedItem instanceof MyPromissoryNotesTotalListMobileOutput)
	{
	    NotePaymentListPageOutput output = new NotePaymentListPageOutput();
	    MyPromissoryNotesTotalListMobileOutput output0 = (MyPromissoryNotesTotalListMobileOutput) selectedItem;
	    MyPromissoryNotesDetailedListMobileInput notePaymentListMobileInput = new MyPromissoryNotesDetailedListMobileInput();
	    notePaymentListMobileInput.date = output0.dueDate;
	    notePaymentListMobileInput.notesType = output0.statusCode;

	    if (selectedAccount != null)
	    {
		notePaymentListMobileInput.account = selectedAccount.itemValue;
	    }

	    output.listInput = notePaymentListMobileInput;
	    output.selfNote = false;
	    output.debtNote = false;
	    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
	    launcher.launchServiceAndFinish("cs//acandpr/mypnotes/totaldetail",
		    (BaseInputBean) (MyPromissoryNotesDetailedListMobileInput) output.listInput, (BaseOutputBean) output);
	}
	else
	{
	    // Otherwise the row is treated as a detailed note: its details are fetched first, and only
	    // a successful response navigates to the custom detail page. The stored index must be
	    // within notesDetailList.
	    final MyPromissoryNotesDetailedListMobileOutput output = containerOutput.notesDetailList.get(position1);
	    final MyPromissoryNotesDetailedInfoMobileInput myPromissoryNotesDetailedInfoMobileInput = new MyPromissoryNotesDetailedInfoMobileInput();
	    myPromissoryNotesDetailedInfoMobileInput.mItem = output.itemValue;
	    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
	    launcher.launch(myPromissoryNotesDetailedInfoMobileInput, new MyPromissoryNotesContainerBinding(), new ServiceLauncher.SuccessCallback()
	    {
		@Override
		public final void onSuccess(final BaseOutputBean output)
		{
		    CustomDetailCommonParameter paramOperationType = new CustomDetailCommonParameter();
		    paramOperationType.hasFooterButton = false;
		    // The detail page gets no footer button and uses the operation type resolved in
		    // applySavedData.
		    paramOperationType.type = operationType;
		    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(MyPromissoryNotesListActivity.this));
		    launcher.navigateToPage("cs//acandpr/mypnotes/customdetail",
			    ((MyPromissoryNotesMobileContainerOutput) output).notesRecordDetail, paramOperationType,
			    NavigationTarget.findRequestCode("cs//acandpr/mypnotes/customdetail"));
		}
	    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
    }

    @Override
    public final void clearSelections()
    {
	super.clearSelections();
    }

    @Override
    public final IntValued getHowToType()
    {
	// Checks run in priority order: debtNote, then summary-dates input ("PN" versus any other
	// type), then detailed or totals lists, then selfNote. The other-person payment help type is
	// the fallback.
	if (debtNote)
	{
	    return HowToType.HowToTypeDebtPaymentNote;
	}
	else
	{
	    if (listInput instanceof ChecksAndNotesSummaryInfoDatesMobileInput)
	    {
		if ((((ChecksAndNotesSummaryInfoDatesMobileInput) listInput).type).equals("PN"))
		{
		    return HowToType.HowToTypeDailyPendingNotes;
		}
		else
		{
		    return HowToType.HowToTypeDailyChargedNotes;
		}

	    }
	    if (((((listInput instanceof MyNotesDetailedListInput) && "D".equals(((MyNotesDetailedListInput) listInput).listeTipi))
		    || ((listInput instanceof MyNotesDetailedListInput) && "T".equals(((MyNotesDetailedListInput) listInput).listeTipi))) || (listInput instanceof MyPromissoryNotesDetailedListMobileInput)))
	    {
		return HowToType.HowToTypeMyPromissoryNotes;
	    }
	    if (selfNote)
	    {
		return HowToType.HowToTypeSelfNotePayment;
	    }
	}
	return HowToType.HowToTypeOtherPersonPaymentNote;
    }
}
