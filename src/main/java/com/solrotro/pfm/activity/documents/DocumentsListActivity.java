/*
 * Shows the user's documents in two tabs, pending and approved, each a list of titled sections
 * built from a DocumentsListMobileOutput. The output arrives first through applySavedData. When
 * the screen is refreshable it arrives again on each resume, through DataLoadReceiver into
 * onDocumentsLoaded. documentsOutput must be set before onLayoutReady, selectInitialTab or any
 * list method runs, since they read it without a null check. refreshList rebuilds the adapter from
 * the selected tab's container on every tab switch, section toggle or reload. Taps are routed by
 * tab, document type and sub-type, either straight to another page or through a service whose
 * reply goes to one of the receiver classes in this package.
 */
package com.solrotro.pfm.activity.documents;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.KmhUtilizationDocumentConfirmMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput;
import com.solrotro.pfm.input.documents.DocumentDetailMobileInput;
import com.solrotro.pfm.input.documents.DocumentUpdateEntryMobileInput;
import com.solrotro.pfm.input.documents.DocumentsGetPdfMobileInput;
import com.solrotro.pfm.input.documents.DocumentsListMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileInput;
import com.solrotro.pfm.output.documents.DocumentListSelectedItemInfoOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateInitializationParams;
import com.solrotro.pfm.output.documents.DocumentsListContainer;
import com.solrotro.pfm.output.documents.DocumentsListGroupContainer;
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem;
import com.solrotro.pfm.output.documents.DocumentsListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CreditUtilizationDocumentConfirmNwBinding;
import app.core.DocumentsListAdapter;
import app.core.DocumentsListService;
import app.core.DomesticBorrowingsServiceConfig;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.SectionedAdapter;
import app.core.SessionStore;
import app.core.SubMenuItem;

public class DocumentsListActivity extends SectionedSelectionListActivity implements SectionedAdapter.ItemOptionsListener, SectionedAdapter.ItemEventListener {
    /**
     * Rebuilt on each requestDocumentPdf call; only documentItemValue is set on it.
     */
    private DocumentsGetPdfMobileInput pdfInput;
    /**
     * Latest service reply; replaced whole by applySavedData and onDocumentsLoaded, never merged.
     */
    private DocumentsListMobileOutput documentsOutput;

    // The headers' open/closed icon.
    @Override
    public final int getExpandIconResId() {
        return R.id.iconImageView;
    }

    @Override
    public final void onPageResume() {
        // When refreshable is false, resuming keeps the list exactly as it was.
        if (refreshable) {
            new ServiceLauncher(new WeakReference(this)).launch(new DocumentsListMobileInput(), new DocumentsListService(), new DataLoadReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.row_type_documents_list_section_view;
    }

    @Override
    public final boolean hasTabLayout() {
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DOCUMENTS;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, 0);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The second bean is ignored; only the first is kept as the documents output.
        this.documentsOutput = (DocumentsListMobileOutput) baseOutputBean;
        // Stores this page's menu path and title in the shared session store under fixed keys, so
        // code reading those keys sees the documents page.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//appl/profile/documents/list"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_documents));
    }

    @Override
    public final View createContentView() {
        this.contentView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_documents_list, (ViewGroup) this.contentView);
        return this.contentView;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // Tabs are added in index order, which getSelectedContainer relies on: pending first at 0,
        // approved at 1.
        addTextTab(getResources().getString(R.string.documents_list_tab_pending));
        addTextTab(getResources().getString(R.string.documents_list_tab_approved));
        // Needs documentsOutput, so the saved data must already be applied at this point.
        selectInitialTab();
    }

    // Opens the approved tab only when nothing is pending but approved documents exist.
    private void selectInitialTab() {
        // For example, an empty pending tab with approved data gives tab 1; both empty, or pending
        // with data, gives tab 0.
        if (this.documentsOutput.pendingContainer.hasNoAvailableData && !this.documentsOutput.approvedContainer.hasNoAvailableData) {
            selectTabByIndex(1);
        } else {
            selectTabByIndex(0);
        }
    }

    /**
     * Group position i indexes the selected tab's groupContainerList in the order refreshList
     * added the sections, so titles match their sections.
     */
    @Override
    public final void bindGroupView(Context context, View view, int i) {
        ((GBTextView) AppConnectInternal.findViewById(view, R.id.titleTextView)).setText(getSelectedContainer().groupContainerList.get(i).title);
    }

    @Override
    public final void onSectionExpandedChanged(View view, int i, int i2, int i3, boolean opened) {
        // Only EXPAND containers track open state; other view types ignore toggles.
        if ("EXPAND".equalsIgnoreCase(getSelectedContainer().viewType)) {
            // i2 is used as the group index; the opened flag is stored on the data itself, so it
            // lasts through refreshList until a reload replaces documentsOutput.
            getSelectedContainer().groupContainerList.get(i2).opened = opened;
            // The scroll state is saved before the rebuild and restored after it, so the visible
            // position is kept while the adapter is replaced.
            Parcelable parcelable = this.recyclerView.getLayoutManager().onSaveInstanceState();
            refreshList();
            this.recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
        }
    }

    private void refreshList() {
        // An EXPAND container keeps empty sections and makes them collapsible; any other view type
        // shows a flat list of all items.
        this.keepEmptySections = "EXPAND".equalsIgnoreCase(getSelectedContainer().viewType);
        this.collapsible = this.keepEmptySections;
        boolean expandableSection = "EXPAND".equalsIgnoreCase(getSelectedContainer().viewType);
        boolean hideClosedItems = "EXPAND".equalsIgnoreCase(getSelectedContainer().viewType);
        DocumentsListContainer container = getSelectedContainer();
        // One model per group, in list order; a null groupContainerList yields no sections at all.
        ArrayList models = new ArrayList();
        if (container.groupContainerList != null) {
            for (int i = 0; i < container.groupContainerList.size(); i++) {
                DocumentsListGroupContainer documentsListGroupContainer = container.groupContainerList.get(i);
                List<DocumentsListGroupListItem> items = new ArrayList<>();
                // Closed sections of an expandable list show no items.
                if (!hideClosedItems || documentsListGroupContainer.opened) {
                    // The group's own itemList is passed by reference, not copied, so the adapter
                    // sees the same list object.
                    items = documentsListGroupContainer.itemList;
                }
                // Example: an EXPAND tab with two groups, the first opened, gives two headed
                // sections, the first expanded with its items and the second collapsed with an
                // empty list.
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, "");
                listContainerModel.sectionHeader = documentsListGroupContainer.title;
                // Headers always show, even for sections with no items.
                listContainerModel.sectionHeaderInvisible = false;
                listContainerModel.mExpandableSection = expandableSection;
                listContainerModel.expanded = expandableSection && documentsListGroupContainer.opened;
                models.add(listContainerModel);
            }
        }
        // A new adapter and new args are built on each call, replacing the previous list.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DocumentsListAdapter(), models);
        setupRecyclerView((ViewGroup) this.contentView);
        bindList((ViewGroup) this.contentView, this.listArgs, true);
        // The headers' open/closed icons follow each section's expanded flag as the sectioned
        // adapter binds them (getExpandIconResId).
    }

    // Tab 0 holds the pending documents, tab 1 the approved ones.
    private DocumentsListContainer getSelectedContainer() {
        // Any position other than 0 maps to the approved container.
        return getSelectedTabPosition2() == 0 ? this.documentsOutput.pendingContainer : this.documentsOutput.approvedContainer;
    }

    @Override
    public final void onItemClick(View view, int position, int count, int viewType) {
        // selectedObject, a base-class field, is read after the super call and cast to a document
        // row.
        super.onItemClick(view, position, count, viewType);
        onItemClicked((DocumentsListGroupListItem) selectedObject);
    }

    private void onItemClicked(DocumentsListGroupListItem documentsListGroupListItem) {
        boolean pendingTab = false;
        // Disabled rows never navigate; they show a warning with the server's message, or a
        // generic server error text when the reply gave none.
        if (documentsListGroupListItem.disabled) {
            String title = getResources().getString(R.string.warning);
            String message = this.documentsOutput.disabledDocumentMessage;
            if (message == null) {
                message = getResources().getString(R.string.server_err);
            }
            showInfoDialog(title, message);
            return;
        }
        if (getSelectedTabPosition2() == 0) {
            pendingTab = true;
        }
        if (pendingTab) {
            // Pending-tab routing, matched case-insensitively: KMH with sub-type B goes through
            // KmhApplicationReceiver, and other KMH opens the utilization confirm page. KRD other
            // than O splits into B, D and the rest, and everything else opens the update entry
            // page.
            if ("KMH".equalsIgnoreCase(documentsListGroupListItem.documentType)) {
                if ("B".equalsIgnoreCase(documentsListGroupListItem.documentSubType)) {
                    StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput = new StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput();
                    standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput.appId = documentsListGroupListItem.applicationId;
                    // The tracking service reply goes to KmhApplicationReceiver with this row,
                    // which picks a redirect from the reply's income-statement flags.
                    new AccountDetailNavigator(new WeakReference(this)).launch(standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput, new DomesticBorrowingsServiceConfig(), new KmhApplicationReceiver(this, documentsListGroupListItem), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                KmhUtilizationDocumentConfirmMobileInput kmhUtilizationDocumentConfirmMobileInput = new KmhUtilizationDocumentConfirmMobileInput();
                kmhUtilizationDocumentConfirmMobileInput.applicationValue = documentsListGroupListItem.documentItemValue;
                kmhUtilizationDocumentConfirmMobileInput.fromMenu = true;
                KmhUtilizationDocumentConfirmMobilePageOutput kmhUtilizationDocumentConfirmMobilePageOutput = new KmhUtilizationDocumentConfirmMobilePageOutput();
                kmhUtilizationDocumentConfirmMobilePageOutput.fromMenu = true;
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/kmhutilization/documentconfirm", kmhUtilizationDocumentConfirmMobileInput, kmhUtilizationDocumentConfirmMobilePageOutput);
            } else if ("KRD".equalsIgnoreCase(documentsListGroupListItem.documentType) && !"O".equalsIgnoreCase(documentsListGroupListItem.documentSubType)) {
                if ("B".equalsIgnoreCase(documentsListGroupListItem.documentSubType)) {
                    StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput = new StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput();
                    standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput.appId = documentsListGroupListItem.applicationId;
                    // Same service as the KMH B case, but the reply goes to CreditAccountReceiver
                    // instead.
                    new AccountDetailNavigator(new WeakReference(this)).launch(standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput, new DomesticBorrowingsServiceConfig(), new CreditAccountReceiver(this, documentsListGroupListItem), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else if ("D".equalsIgnoreCase(documentsListGroupListItem.documentSubType)) {
                    DocumentUpdateInitializationParams documentUpdateInitializationParams = new DocumentUpdateInitializationParams();
                    // The vendor-ok path is carried as init parameters into the vendor entry page.
                    documentUpdateInitializationParams.transactionType = "cs//appl/profile/documents/vendorOk";
                    CreditUtilizationDocumentConfirmNwMobileInput creditUtilizationDocumentConfirmNwMobileInput = new CreditUtilizationDocumentConfirmNwMobileInput();
                    creditUtilizationDocumentConfirmNwMobileInput.applicationValue = documentsListGroupListItem.documentItemValue;
                    creditUtilizationDocumentConfirmNwMobileInput.fromMenu = true;
                    new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/profile/documents/vendorEntry", creditUtilizationDocumentConfirmNwMobileInput, documentUpdateInitializationParams);
                } else {
                    CreditUtilizationDocumentConfirmNwMobileInput creditUtilizationDocumentConfirmNwMobileInput2 = new CreditUtilizationDocumentConfirmNwMobileInput();
                    creditUtilizationDocumentConfirmNwMobileInput2.applicationValue = documentsListGroupListItem.documentItemValue;
                    creditUtilizationDocumentConfirmNwMobileInput2.fromMenu = true;
                    // The confirm reply is handled by DocumentConfirmReceiver, which may first ask
                    // about a same-day cancellation.
                    new AccountDetailNavigator(new WeakReference(this)).launch(creditUtilizationDocumentConfirmNwMobileInput2, new CreditUtilizationDocumentConfirmNwBinding(), new DocumentConfirmReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            } else {
                DocumentUpdateEntryMobileInput documentUpdateEntryMobileInput = new DocumentUpdateEntryMobileInput();
                documentUpdateEntryMobileInput.documentItemValue = documentsListGroupListItem.itemValue;
                DocumentListSelectedItemInfoOutput documentListSelectedItemInfoOutput = new DocumentListSelectedItemInfoOutput();
                documentListSelectedItemInfoOutput.investmentDocumentData = documentsListGroupListItem.investmentDocumentExist;
                new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/profile/documents/update/entry", documentUpdateEntryMobileInput, documentListSelectedItemInfoOutput);
            }
        } else if ("KMH".equalsIgnoreCase(documentsListGroupListItem.documentType)) {
            openApprovedDocuments(documentsListGroupListItem);
        } else if ("KRD".equalsIgnoreCase(documentsListGroupListItem.documentType) && !"O".equalsIgnoreCase(documentsListGroupListItem.documentSubType)) {
            openApprovedDocuments(documentsListGroupListItem);
        } else {
            DocumentDetailMobileInput documentDetailMobileInput = new DocumentDetailMobileInput();
            documentDetailMobileInput.documentItemValue = documentsListGroupListItem.itemValue;
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/profile/documents/detail", (BaseInputBean) documentDetailMobileInput, (BaseOutputBean) null);
        }
    }

    /**
     * Builds a new PDF input for the row and passes it, with a fixed tag, to the PdfDocumentOpener
     * returned by getInstance.
     */
    public final void requestDocumentPdf(DocumentsListGroupListItem documentsListGroupListItem) {
        this.pdfInput = new DocumentsGetPdfMobileInput();
        this.pdfInput.documentItemValue = documentsListGroupListItem.documentItemValue;
        PdfDocumentOpener.getInstance().requestPdf(this, this.pdfInput, "DOCUMENTS_PDF");
    }

    /**
     * Called by DataLoadReceiver; the tab is picked again before the list is rebuilt, so a reload
     * can move the view to the other tab.
     */
    protected final void onDocumentsLoaded(BaseOutputBean baseOutputBean) {
        this.documentsOutput = (DocumentsListMobileOutput) baseOutputBean;
        selectInitialTab();
        refreshList();
    }

    /**
     * Sends both the application id and the workflow instance id, whereas the pending-tab B cases
     * send only the application id.
     */
    private void openApprovedDocuments(DocumentsListGroupListItem documentsListGroupListItem) {
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(this));
        StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput = new StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput();
        standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput.appId = documentsListGroupListItem.applicationId;
        standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput.workFlowInstanceId = documentsListGroupListItem.instanceId;
        navigator.launchServiceAndFinish("cs//appl/standbycreditapplicationtrackingnw/documentsapproved", (BaseInputBean) standbyCreditApplicationTrackingDocumentsApprovedNwMobileInput, (BaseOutputBean) null);
    }

    @Override
    protected final void onTabChanged(String str, int i) {
        // Each tab switch rebuilds the list from the newly selected container, keeping each
        // group's opened flag.
        refreshList();
    }
}
