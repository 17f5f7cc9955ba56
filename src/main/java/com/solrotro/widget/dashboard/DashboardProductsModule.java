/*
 * Shows a dashboard card of product sections as an expandable, searchable RecyclerView list whose
 * data comes from a service response. Loading starts in loadData, reloadData or describeContents,
 * all of which pass a getWorkInfosByTag collector to read; the result arrives in onDataLoaded and
 * is handed to setServiceData. setServiceData stores the response in modelOutput, wires the
 * show-more toggle and header callbacks, and builds the adapter through buildListModels and
 * setupAdapter. Expanding a section or typing a search sends a further request, then writes the
 * returned rows back into modelOutput and rebuilds the list with refreshList. modelOutput is the
 * one piece of state every later step reads and changes, so nothing after setServiceData works
 * until a response has arrived.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.pfm.basedatacollector.AbstractBaseGsonDataCollector;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.dashboard.DashboardProductsSummaryMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragment.base.BaseSmeFragment;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryDetailMobileOutput;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryItemMobileOutput;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryListRowMobileOutput;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryModelOutput;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummarySectionMobileOutput;
import com.solrotro.utils.CoachmarkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.getAdvertisingInfoObject;
import o.getHeaderFields;
import o.getWorkInfoById;
import o.getWorkInfosByTag;
import o.performPictureInPictureModeChanged;
import o.setAlignmentMode;
import o.teardownAttributionS;
import o.trackSubscriptionI;

/**
 * Card built on AbstractDashboardModule; the embedded flag switches off the show-more limit and
 * picks a different section-detail collector.
 */
public class DashboardProductsModule extends AbstractDashboardModule {

    /**
     * Callback fired when the header fields report a selection change; it is invoked from both
     * setServiceData and refreshList.
     */
    public interface SelectionChangedListener {
        void onSelectionChanged();
    }

    private SelectionChangedListener selectionChangedListener;
    /**
     * The listener is called without a null check whenever getHeaderFields reports a selection
     * change, so it has to be set before the list can be used.
     */
    public void setNotiftActivityOnSelectionChangedListener(final SelectionChangedListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }

    /**
     * Comes only from the styled attribute at index 0 (default false), so the fragment constructor
     * always leaves it false.
     */
    boolean embedded = false;
    RecyclerView recyclerView;
    /**
     * Set only by the fragment constructor; in the XML-inflated constructors it stays null and the
     * scroll-to-top on collapse is skipped.
     */
    BaseSmeFragment fragment;

    /**
     * Holds the latest response and is changed in place by toggles, section expansion and search
     * results.
     */
    public DashboardProductsSummaryModelOutput modelOutput;

    public DashboardProductsModule(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setupViews(context, attrs);
    }

    public DashboardProductsModule(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context, attrs);
    }

    /**
     * fragment is assigned before setupViews runs; attrs is null here, so the styled-attribute
     * lookup is skipped.
     */
    public DashboardProductsModule(final Context context, final BaseSmeFragment fragment) {
        super(context);
        this.fragment = fragment;

        setupViews(context, null);
    }

    @Override
    protected final int IconCompatParcelizer() {
        return R.string.sme_products_widget_title;
    }

    @Override
    public final int getFlags() {
        return R.layout.module_content_products;
    }

    @Override
    public final int isBrowsable() {
        return R.layout.module_content_products_subtitle;
    }

    /**
     * loadData and reloadData build the same request, so a reload fetches the whole summary again
     * from scratch.
     */
    @Override
    protected final void loadData() {
        final BaseGsonInput inParam = new BaseGsonInput();
        final getWorkInfosByTag gson = new getWorkInfosByTag();

        read(inParam, gson, 0);
    }

    @Override
    protected final void reloadData() {
        final BaseGsonInput inParam = new BaseGsonInput();
        final getWorkInfosByTag gson = new getWorkInfosByTag();

        read(inParam, gson, 0);
    }

    @Override
    protected final void onDataLoaded(final BaseOutputBean result, final int loadingIndex) {
        setServiceData((DashboardProductsSummaryModelOutput) result);
    }

    @Override
    protected final void onDataLoaded(final BaseOutputBean result) {
        setServiceData((DashboardProductsSummaryModelOutput) result);
    }

    @Override
    public final boolean shouldShowCoachmark() {
        // Negates the CoachmarkUtils.write check, so the tooltip is offered only while that check
        // is false for SME_TOOLTIP_PRODUCTS.
        return !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_PRODUCTS);
    }

    @Override
    public final void getDescription() {
        // The tooltip points to the same cs//settings/productselection path that the title's click
        // listener in setupViews opens.
        IconCompatParcelizer(write(), getResources().getString(R.string.sme_tooltip_products_for_android), "cs//settings/productselection");
        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_PRODUCTS);
    }

    @Override
    public final void describeContents() {
        // dataRequested makes this a one-shot request; later calls do nothing until something
        // clears the flag.
        if (dataRequested) {
            // do nothing
        } else {
            // request data from server.
            dataRequested = true;

            final BaseGsonInput inParam = new BaseGsonInput();
            final getWorkInfosByTag gson = new getWorkInfosByTag();

            read(inParam, gson, 0);
        }
    }

    /**
     * Must receive a non-null result; every later step reads modelOutput.sections and
     * showLessProducts.
     */
    public void setServiceData(final DashboardProductsSummaryModelOutput result) {

        modelOutput = result;
        
        final GBTextView view = (GBTextView) AppConnectInternal.findViewById(rootView,R.id.showAllProducts);

        // The toggle is wired only for a non-embedded card whose response asks for the shortened
        // list; otherwise the view keeps its layout visibility.
        if (!embedded) {
            if (modelOutput.showLessProducts) {
                view.setVisibility(VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View clickedView) {
                        AppConnectInternal.collectButtonClickEvent(clickedView);
                        // Each click flips showLessProducts, swaps the label and closes every
                        // section, so the list rebuilt by refreshList shows only headers.
                        if (modelOutput.showLessProducts) {
                            modelOutput.showLessProducts = false;

                            view.setText(R.string.sme_products_list_show_less);
                        } else {
                            modelOutput.showLessProducts = true;

                            // scroll to top before close.
                            new Handler().post(new Runnable() {

                                @Override
                                public void run() {
                                    if (fragment != null) {
                                        // Scrolls whatever the fragment's IconCompatParcelizer()
                                        // returns back to its origin.
                                        fragment.IconCompatParcelizer().scrollTo(0, 0);
                                    }
                                }
                            });

                            view.setText(R.string.sme_products_list_show_more);
                        }

                        for (final DashboardProductsSummarySectionMobileOutput sectionModelOutput : modelOutput.sections) {
                            sectionModelOutput.open = false;
                        }

                        refreshList();
                    }
                });
            }
        }

        // A fresh getHeaderFields is built over the current modelOutput each time, with the
        // embedded flag passed through.
        final getHeaderFields headerFields = new getHeaderFields(modelOutput, (BaseActivity) getContext(), embedded);
        headerFields.IconCompatParcelizer = new getHeaderFields.read() {
            @Override
            public void write() {
                selectionChangedListener.onSelectionChanged();
            }
        };

        // search is delayed so that only the last input triggers a request
        headerFields.read = new getHeaderFields.write() {
            @Override
            public void read(final String searchText, final String productType, final int delay) {
                // A single shared SearchRunnable is reused: removeCallbacks cancels any pending
                // run before its fields are overwritten. For example, typing "ab" and then "abc"
                // within the delay leaves one run, with "abc".
                getHandler(DashboardProductsModule.this).removeCallbacks(delayedSearch);
                delayedSearch.searchText = searchText;
                delayedSearch.productType = productType;
                getHandler(DashboardProductsModule.this).postDelayed(delayedSearch, delay);
            }
        };

        // With no sections there is nothing to list, so onReceiveResult() handles the empty case
        // in place of building an adapter.
        if (modelOutput.sections == null || modelOutput.sections.isEmpty()) {
            onReceiveResult();
        } else {
            final RecyclerViewListCustomArgs args = new RecyclerViewListCustomArgs(headerFields, buildListModels(modelOutput));

            setupAdapter(args);
            fromMediaItem();
        }

        // reset minimum height of the module content.
        findViewById(R.id.moduleContent).setMinimumHeight(0);
    }

    /**
     * Maps each section to one expandable ListContainerModel in the same order, so model index i
     * is section i. A closed section gets an empty list and contributes a header with no rows; an
     * open one carries its rowItems.
     */
    private static ArrayList<ListContainerModel> buildListModels(final DashboardProductsSummaryModelOutput modelOutput) {
        ArrayList<ListContainerModel> returningList = new ArrayList<>();

        for (int i = 0; i < modelOutput.sections.size(); i++) {
            ArrayList<DashboardProductsSummaryListRowMobileOutput> list = new ArrayList<>();

            if (modelOutput.sections.get(i).open) {
                list = modelOutput.sections.get(i).rowItems;
            }

            // Header text and secondary value are left empty because the section header view is
            // filled in by the decoration's binder in setupAdapter.
            final ListContainerModel listContainerModel = new ListContainerModel(false, "", list, "");
            listContainerModel.sectionHeader = "";
            listContainerModel.sectionHeaderInvisible = false;
            listContainerModel.mExpandableSection = true;
            listContainerModel.expanded = modelOutput.sections.get(i).open;

            returningList.add(listContainerModel);
        }

        return returningList;
    }

    /**
     * Runs from every constructor, so rootView and its child views must already exist when the
     * subclass constructor body starts.
     */
    private void setupViews(final Context context, final AttributeSet attrs) {
        recyclerView = (RecyclerView) AppConnectInternal.findViewById(rootView,R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        final LinearLayout linearLayout = (LinearLayout) AppConnectInternal.findViewById(rootView,R.id.titleSubContent);
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                final BaseActivity activity = (BaseActivity) getContext();
                // Tapping the title area opens the product-selection path with an empty
                // BaseGsonInput and no output bean.
                new setAlignmentMode(new WeakReference<>(activity)).read("cs//settings/productselection", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
            }
        });

        if (attrs != null) {
            // Reads the embedded flag from this view's styled attributes; recycle releases the
            // TypedArray after the single read.
            TypedArray a = context.obtainStyledAttributes(attrs, getAdvertisingInfoObject.RemoteActionCompatParcelizer.DashboardProductsModule);
            embedded = a.getBoolean(0, false);
            a.recycle();
        }

        if (embedded) {
            RemoteActionCompatParcelizer();
        }

        // Nested scrolling was disabled earlier, so the list scrolls with its parent and does not
        // scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setFocusableInTouchMode(false);
    }


    /**
     * Static accessor used by the header callbacks to reach the handler that delays searches.
     */
    static Handler getHandler(final DashboardProductsModule dashboardProductsModule) {
        return dashboardProductsModule.handler;
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view, so delayed
     * searches run on that thread.
     */
    private Handler handler = new Handler();
    private SearchRunnable delayedSearch = new SearchRunnable();

    /**
     * Holds the latest search text and product type; run reads them once, when the delay ends.
     */
    final class SearchRunnable implements Runnable {

        String searchText;
        String productType;

        @Override
        public final void run() {
            // Copying to locals lets the service callback keep this request's values even if a
            // later search overwrites the fields before the response arrives.
            final String searchText = this.searchText;
            final String productType = this.productType;
            // A blank or whitespace-only search sends no request; it restores the section's
            // originalItems with an empty search string.
            if (searchText == null || searchText.trim().equals("")) {
                updateSectionRows(modelOutput.sections.get(indexOfSection(productType)).originalItems, productType, "", modelOutput.sections.get(indexOfSection(productType)).deleteItem);
            } else {
                final DashboardProductsSummaryMobileInput sendSms = new DashboardProductsSummaryMobileInput();
                sendSms.productType = productType;
                sendSms.searchText = searchText;

                final BaseActivity activity = (BaseActivity) getContext();
                // Sends the product type and text with a teardownAttributionS collector; the
                // receiver gets the filtered rows and delete item.
                new setAlignmentMode(new WeakReference<>(activity)).MediaBrowserCompat$CustomActionResultReceiver(sendSms, new teardownAttributionS(), new ServiceLauncher.ItemReceiver() {

                    @Override
                    public final void RemoteActionCompatParcelizer(final BaseOutputBean bean) {
                        final DashboardProductsSummaryDetailMobileOutput output = (DashboardProductsSummaryDetailMobileOutput) bean;
                        updateSectionRows(output.rowItems, productType, searchText, output.deleteItem);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    static DashboardProductsSummaryModelOutput getModelOutput(DashboardProductsModule dashboardProductsModule) {
        return dashboardProductsModule.modelOutput;
    }

    /**
     * Restores each incoming row's selected state by matching itemValue against the section's
     * selectedRowItems. A row with no match is set unselected; if several saved rows match, the
     * last one wins. Saved rows whose itemValue is null never match.
     */
    final void updateSectionRows(final ArrayList<DashboardProductsSummaryListRowMobileOutput> rowItems, final String productType, final String searchText, final DashboardProductsSummaryListRowMobileOutput deleteItem) {
        for (final DashboardProductsSummaryListRowMobileOutput listRowModel : rowItems) {
            boolean found = false;
            for (final DashboardProductsSummaryListRowMobileOutput listRowModelSaved : modelOutput.sections.get(indexOfSection(productType)).selectedRowItems) {
                if (listRowModelSaved.selectionRowMobileOutput.itemValue != null && listRowModelSaved.selectionRowMobileOutput.itemValue.equals(listRowModel.selectionRowMobileOutput.itemValue)) {
                    listRowModel.selected = listRowModelSaved.selected;
                    found = true;
                }
            }

            if (!found) {
                listRowModel.selected = false;
            }
        }
        // The search string is carried on the first row only, when there is one.
        if (!rowItems.isEmpty()) {
            rowItems.get(0).searchString = searchText;
        }
        // The section is looked up by productType each time, so a type that matches no section
        // updates section 0.
        modelOutput.sections.get(indexOfSection(productType)).rowItems = rowItems;
        modelOutput.sections.get(indexOfSection(productType)).deleteItem = deleteItem;
        // update list
        refreshList();
    }

    /**
     * Rebuilds the header callbacks and the whole adapter from modelOutput; it is called after
     * every toggle, expansion, collapse and search result.
     */
    final void refreshList() {
        final getHeaderFields headerFields = new getHeaderFields(modelOutput, (BaseActivity) getContext(), embedded);
        headerFields.IconCompatParcelizer = new getHeaderFields.read() {
            @Override
            public void write() {
                selectionChangedListener.onSelectionChanged();
            }
        };

        headerFields.read = new getHeaderFields.write() {
            @Override
            public void read(final String searchText, final String productType, final int delay) {
                getHandler(DashboardProductsModule.this).removeCallbacks(delayedSearch);
                delayedSearch.searchText = searchText;
                delayedSearch.productType = productType;
                getHandler(DashboardProductsModule.this).postDelayed(delayedSearch, delay);

            }
        };

        // Same empty-sections rule as setServiceData, but invalidate takes the place of
        // fromMediaItem() after the adapter is set.
        if (modelOutput.sections == null || modelOutput.sections.isEmpty()) {
            onReceiveResult();
        } else {
            final RecyclerViewListCustomArgs args = new RecyclerViewListCustomArgs(headerFields, buildListModels(modelOutput));

            setupAdapter(args);
            recyclerView.invalidate();
        }
    }

    /**
     * Flattens all section rows into one list for BaseRecyclerViewAdapter and describes each
     * section as a range of that list. Sections of sizes 0, 3 and 2 give ranges 0–0, 0–3 and 3–5.
     */
    private void setupAdapter(final RecyclerViewListCustomArgs args) {
        final ArrayList<BaseOutputBean> arrayList = new ArrayList<BaseOutputBean>();
        for (final ListContainerModel listContainerModel : args.listModelPrms) {

            if (listContainerModel.list != null) {
                arrayList.addAll(listContainerModel.list);
            }
        }
        final BaseRecyclerViewAdapter simpleTextItemRecyclerAdapter = new BaseRecyclerViewAdapter(getContext(), args.listListAdapterHolderImp, arrayList);

        final List<performPictureInPictureModeChanged.read> RemoteActionCompatParcelizerList = new ArrayList<performPictureInPictureModeChanged.read>();

        int index = 0;
        int section = 0;
        for (final ListContainerModel listContainerModel : args.listModelPrms) {
            // Each model gets its position as listModelIndex, even when its list is null and no
            // range is added for it.
            listContainerModel.listModelIndex = index;
            index += 1;

            if (listContainerModel.list == null) {
            } else {
                RemoteActionCompatParcelizerList.add(new performPictureInPictureModeChanged.read(
                        section,
                        listContainerModel.sectionHeader,
                        section + listContainerModel.list.size(),
                        listContainerModel.sectionHeaderInvisible,
                        listContainerModel.shouldShowNoData,
                        listContainerModel.sectionSecondaryValue,
                        listContainerModel.expanded,
                        listContainerModel.mExpandableSection));
                section += listContainerModel.list.size();
            }
            // In the shortened, non-embedded list the loop stops once index reaches
            // productCountToShow. With a count of 2, only the first two sections get ranges,
            // though the flat row list still holds every row.
            if (!embedded) {
                if (modelOutput.showLessProducts) {
                    if (index >= modelOutput.productCountToShow) {
                        break;
                    }
                }
            }
        }

        final performPictureInPictureModeChanged.read[] sections = new performPictureInPictureModeChanged.read[RemoteActionCompatParcelizerList.size()];


        // Add the sections to the adapter
        final performPictureInPictureModeChanged mRecyclerSectionItemDecoration = new performPictureInPictureModeChanged(
                getContext(), R.layout.section_view,
                simpleTextItemRecyclerAdapter,
                true,
                -1,
                R.id.iconImageView,
                R.layout.row_type_sme_product_list_section_view, true);
        mRecyclerSectionItemDecoration.RemoteActionCompatParcelizer(RemoteActionCompatParcelizerList.toArray(sections));
        // Set click listener for section rows
        mRecyclerSectionItemDecoration.fromMediaItem_2 = new performPictureInPictureModeChanged.write() {

            @Override
            public void read(final View view, final int position, final int ignoredFirst, final int ignoredSecond, final boolean expanded) {
                // Maps the clicked adapter position to a section index through the adapter's
                // IconCompatParcelizer.
                final int sectionIndex = ((performPictureInPictureModeChanged) recyclerView.getAdapter()).IconCompatParcelizer(position);

                if (!expanded) {
                    // Collapsing is local: only the open flag changes, and the cached rows stay
                    // for later searches.
                    modelOutput.sections.get(sectionIndex).open = false;
                    refreshList();
                } else {
                    final DashboardProductsSummaryMobileInput sendSms = new DashboardProductsSummaryMobileInput();
                    sendSms.productType = modelOutput.sections.get(sectionIndex).productType;

                    // The embedded card fetches section rows with trackSubscriptionI; the
                    // dashboard card uses getWorkInfoById.
                    AbstractBaseGsonDataCollector smeAllMessagesDataCollector = embedded ? new trackSubscriptionI() : new getWorkInfoById();

                    final BaseActivity activity = (BaseActivity) getContext();
                    new setAlignmentMode(new WeakReference<>(activity)).MediaBrowserCompat$CustomActionResultReceiver(sendSms, smeAllMessagesDataCollector, new ServiceLauncher.ItemReceiver() {
                        @Override
                        public void RemoteActionCompatParcelizer(BaseOutputBean bean) {
                            // The section opens only after the response arrives. originalItems
                            // keeps this unfiltered set as the baseline a blank search restores,
                            // and selectedRowItems feeds updateSectionRows.
                            modelOutput.sections.get(sectionIndex).open = true;
                            DashboardProductsSummaryDetailMobileOutput output = (DashboardProductsSummaryDetailMobileOutput) bean;
                            modelOutput.sections.get(sectionIndex).rowItems = output.rowItems;
                            modelOutput.sections.get(sectionIndex).originalItems = output.rowItems;
                            modelOutput.sections.get(sectionIndex).selectedRowItems = output.selectedRowItems;
                            modelOutput.sections.get(sectionIndex).deleteItem = output.deleteItem;
                            refreshList();
                        }

                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        };

        // Fills up to four two-column lines of a section header view from that section's
        // sectionRow.items.
        mRecyclerSectionItemDecoration.RemoteActionCompatParcelizer = new performPictureInPictureModeChanged.CustomActionResultReceiver() {

            @Override
            public void read(Context context, View view, int sectionIndex) {
                GBTextView line1TextView1 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line1TextView1);
                GBTextView line1TextView2 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line1TextView2);

                GBTextView line2TextView1 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line2TextView1);
                GBTextView line2TextView2 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line2TextView2);

                GBTextView line3TextView1 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line3TextView1);
                GBTextView line3TextView2 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line3TextView2);

                GBTextView line4TextView1 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line4TextView1);
                GBTextView line4TextView2 = (GBTextView) AppConnectInternal.findViewById(view,R.id.line4TextView2);

                int index = 0;

                for (DashboardProductsSummaryItemMobileOutput items : modelOutput.sections.get(sectionIndex).sectionRow.items) {
                    if ((items.rightTextValue != null && !items.rightTextValue.trim().equals("")) ||
                            (items.leftTextValue != null && !items.leftTextValue.trim().equals(""))) {
                        index += 1;
                    }

                    if (index == 1) {
                        bindLeftText(line1TextView1, items);
                    } else if (index == 2) {
                        bindLeftText(line2TextView1, items);
                    } else if (index == 3) {
                        bindLeftText(line3TextView1, items);
                    } else if (index == 4) {
                        bindLeftText(line4TextView1, items);
                    }

                    if (index == 1) {
                        bindRightText(line1TextView2, items);
                    } else if (index == 2) {
                        bindRightText(line2TextView2, items);
                    } else if (index == 3) {
                        bindRightText(line3TextView2, items);
                    } else if (index == 4) {
                        bindRightText(line4TextView2, items);
                    }
                }
            }
        };

        recyclerView.setAdapter(mRecyclerSectionItemDecoration);
        ((performPictureInPictureModeChanged) recyclerView.getAdapter()).read.notifyDataSetChanged();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only ever shows the view; it never hides one. leftTextSize must parse as a float and
     * leftTextColor must be accepted by Color.parseColor, or those calls throw.
     */
    private static void bindLeftText(final GBTextView textView, final DashboardProductsSummaryItemMobileOutput items) {
        if (items.leftTextValue != null && !items.leftTextValue.trim().equals("")) {
            textView.setText(items.leftTextValue);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(items.leftTextSize));
            textView.setTextColor(Color.parseColor(items.leftTextColor));
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same rules as bindLeftText, applied to the right-hand text, size and color.
     */
    private static void bindRightText(final GBTextView textView, final DashboardProductsSummaryItemMobileOutput item) {
        if (item.rightTextValue != null && !item.rightTextValue.trim().equals("")) {
            textView.setText(item.rightTextValue);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(item.rightTextSize));

            textView.setTextColor(Color.parseColor(item.rightTextColor));
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Linear search by productType over sections; an unmatched type falls back to 0 and never to
     * -1, so callers always get a valid index while any section exists.
     */
    private int indexOfSection(final String productType) {
        for (int i = 0; i < modelOutput.sections.size(); i++) {
            if (modelOutput.sections.get(i).productType.equals(productType)) {
                return i;
            }
        }

        return 0;
    }
}
