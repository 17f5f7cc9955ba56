/*
 * Shows a dashboard card for card products that lists at most one recent activity, and starts the
 * card pages when the user taps. Which list is shown depends on what the inherited model
 * MediaBrowserCompat$CustomActionResultReceiver holds: a debit card, an SME all-cards summary, or
 * credit card provisioning or billing-cycle activity. The tap handlers check the same model in a
 * fixed order (transCard, then debitCard, then allCardsSummary) and pass a route key such as
 * "cs//crds/details" to setAlignmentMode. A CardsHubFragment is placed into
 * fragment_container_card and is filled by an all-cards request on the first load. The
 * default-product and swipe handlers build a DashboardProductCardMobileInput whose productType is
 * "D" for debit, "CS" for summary and left unset for a trans card.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentCallerParameters;
import com.solrotro.android.common.pageinitializationparameters.CardListPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;
import com.solrotro.pageinitializationparameters.CreditVirtualCardDetailPageOutput;
import com.solrotro.pageinitializationparameters.DebitPrepaidComparisionPageOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.CardsHubFragment;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPackageDetailInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardChangeInfoEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.input.dashboard.DashboardProductCardMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput;
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService;
import com.solrotro.pfm.services.sme.SmeActivitiesService;
import com.solrotro.pfm.viewholder.DashboardSmeActivitiesAdapterHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.AppCompatSpinner;
import o.AudioAttributesImplApi21;
import o.MediaBrowserServiceCompat;
import o.RateLimitingContainer;
import o.SessionDurationRule;
import o.addDateInMilliseconds;
import o.addRequestProperty;
import o.hasHost;
import o.performPictureInPictureModeChanged;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;
import o.setLastBaselineToBottomHeight;

/**
 * Relies on inherited members: the model MediaBrowserCompat$CustomActionResultReceiver, the view
 * IconCompatParcelizer that takes the adapter, the text views write (date) and
 * RemoteActionCompatParcelizer (title), the view fromMediaItem, and the flag getMediaUri.
 */
public class DashboardCreditCardsCardView extends AbstractProductsUserCardView {
    /**
     * Created lazily in MediaBrowserCompat$MediaItem(). RemoteActionCompatParcelizer(boolean) and
     * the RecyclerView getter dereference it without a null check, so
     * MediaBrowserCompat$MediaItem() must run before either of them.
     */
    CardsHubFragment cardsHubFragment;
    /**
     * Holds the last all-cards response from the first-request call; it stays null until that
     * response arrives.
     */
    AllCardsMobileModelOutput allCardsOutput;
    /**
     * Flat rows built from the section containers in read(). The same object is handed to
     * BaseRecyclerViewAdapter after a cast to ArrayList, so it must keep holding an ArrayList;
     * both the initializer and the re-creation in read() use one.
     */
    List listItems = new ArrayList();
    /**
     * One entry per non-empty container, each holding the start index of that section in listItems
     * together with the header text.
     */
    List<performPictureInPictureModeChanged.read> sectionHeaders = new ArrayList();

    public DashboardCreditCardsCardView(Context context) {
        super(context);
    }

    public DashboardCreditCardsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the product card and product type straight to the superclass, which keeps the model
     * that the methods below read.
     */
    public DashboardCreditCardsCardView(Context context, AttributeSet attrs, DashboardProductCardMobileOutput productCard, String productType) {
        super(context, attrs, productCard, productType);
    }

    @Override
    public final void RemoteActionCompatParcelizer(boolean firstReq) {
        if (firstReq) {
            // An empty offset with firstRequest true, totals requested and the non-virtual list
            // makes the same starting request that getDescription() sends for the summary route;
            // only fromDashboard is added here.
            TransCardsMobileInput reqModel = new TransCardsMobileInput();
            reqModel.currentOffset = "";
            reqModel.totalLimitNeed = true;
            reqModel.firstRequest = true;
            reqModel.virtualCardList = false;
            reqModel.sessionKey = "ANDROIDtransCARDkey";
            reqModel.fromDashboard = true;
            // getContext() must be a BaseActivity, otherwise the cast throws ClassCastException;
            // every handler in this view depends on this. The navigator holds the activity through
            // a WeakReference only.
            BaseActivity baseActivity = (BaseActivity) getContext();
            new setAlignmentMode(new WeakReference<>(baseActivity)).MediaBrowserCompat$CustomActionResultReceiver(reqModel, new MediaBrowserServiceCompat(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutput) {
                    // A response of another type throws ClassCastException here. A null response
                    // skips the block and sets getMediaUri to true.
                    DashboardCreditCardsCardView.this.allCardsOutput = (AllCardsMobileModelOutput) baseOutput;
                    if (DashboardCreditCardsCardView.this.allCardsOutput != null) {
                        DashboardCreditCardsCardView.this.getIconUri();
                        // The response is passed to setExitTransition.read under the key
                        // CardsHubFragment.RemoteActionCompatParcelizer before the call on the hub
                        // fragment, so the data is stored by the time that call runs.
                        setExitTransition.read(CardsHubFragment.RemoteActionCompatParcelizer, DashboardCreditCardsCardView.this.allCardsOutput);
                        boolean reloadHub = true;
                        if (reloadHub) {
                            DashboardCreditCardsCardView.this.cardsHubFragment.getMediaId();
                        }
                        // A successful non-null response clears the flag; a null response (below)
                        // or an error callback sets it.
                        DashboardCreditCardsCardView.this.getMediaUri = false;
                        return;
                    }
                    DashboardCreditCardsCardView.this.getMediaUri = true;
                }
            }, new ServiceLauncher.write() {
                @Override
                public final void write(ErrorOutput errorOutput) {
                    // On error, the flag is set first and then the inherited read(true) runs.
                    DashboardCreditCardsCardView.this.getMediaUri = true;
                    DashboardCreditCardsCardView.this.read(true);
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        // Follow-up path: no request is sent and the hub is redrawn from what it already has.
        getIconUri();
        this.getMediaUri = false;
        // This is the same RecyclerView that MediaBrowserCompat$CustomActionResultReceiver()
        // returns at the end of this class.
        this.cardsHubFragment.isBrowsable.getAdapter().notifyDataSetChanged();
        this.cardsHubFragment.fromMediaItem();
    }

    @Override
    public final void MediaBrowserCompat$MediaItem() {
        if (this.cardsHubFragment == null) {
            this.cardsHubFragment = CardsHubFragment.fromMediaItemList();
        }
        FragmentManager fragmentManager = ((BaseActivity) getContext()).describeContents();
        // AppCompatSpinner wraps the activity's FragmentManager. The four-argument call receives
        // the container id, the fragment, null and 1, and the no-argument call is made after it in
        // that order.
        setLastBaselineToBottomHeight transaction = new AppCompatSpinner(fragmentManager);
        transaction.MediaBrowserCompat$CustomActionResultReceiver(R.id.fragment_container_card, this.cardsHubFragment, null, 1);
        transaction.MediaBrowserCompat$CustomActionResultReceiver();
    }

    @Override
    public final void RemoteActionCompatParcelizer(Context context, View view, int position) {

    }

    @Override
    public final void write(View view, int first, int second, int third, boolean flag) {

    }

    @Override
    protected final void read() {
        LinearLayout noDataContainer = (LinearLayout) findViewById(R.id.no_dataContainer);
        // 8 is View.GONE and 0 is View.VISIBLE, both here and below.
        noDataContainer.setVisibility(8);
        if (this.IconCompatParcelizer != null) {
            if (!this.MediaBrowserCompat$CustomActionResultReceiver.hasNoProductActivities) {
                if (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard != null) {
                    if (!(this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel == null || this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList == null || this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList.size() <= 0)) {
                        // subList(0, 1) gives a view of the first element and writes it back into
                        // the shared model, so anything that reads this model later sees one item.
                        // For example, five activities become one.
                        this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList = this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList.subList(0, 1);
                        String debitDateText = this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList.get(0).dayMonthAndTimeText;
                        // The date text is set only when it is non-null and not blank after
                        // trimming; otherwise write keeps whatever text it already had.
                        if (!(debitDateText == null || debitDateText.trim().equals(""))) {
                            this.write.setText(this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList.get(0).dayMonthAndTimeText.trim());
                        }
                    }
                    // The adapter takes a new ArrayList copy of the one-item activity list, or an
                    // empty list when there is no activity list.
                    BaseRecyclerViewAdapter debitAdapter = new BaseRecyclerViewAdapter(getContext(), new addRequestProperty(this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel, null, null, this.MediaBrowserCompat$CustomActionResultReceiver.debitCard, (byte) 0), (this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel == null || this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList == null) ? new ArrayList() : new ArrayList(this.MediaBrowserCompat$CustomActionResultReceiver.debitCardActivityModel.activityList));
                    this.IconCompatParcelizer.setAdapter(debitAdapter);
                } else if (this.MediaBrowserCompat$CustomActionResultReceiver.allCardsSummary != null) {
                    // SME summary branch: it trims the list to one item the same way, and the list
                    // reaches DashboardSmeActivitiesAdapterHolder as is, whether null, empty or
                    // trimmed.
                    if (!(this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList == null || this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList.size() <= 0)) {
                        this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList = this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList.subList(0, 1);
                        String summaryDateText = this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList.get(0).getDayMonthAndTimeText();
                        if (!(summaryDateText == null || summaryDateText.trim().equals(""))) {
                            this.write.setText(this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList.get(0).getDayMonthAndTimeText().trim());
                        }
                    }
                    DashboardSmeActivitiesAdapterHolder smeAdapter = new DashboardSmeActivitiesAdapterHolder(getContext(), this.MediaBrowserCompat$CustomActionResultReceiver.summaryItemMobileOutputList, (byte) 0);
                    this.IconCompatParcelizer.setAdapter(smeAdapter);
                } else {
                    // Credit branch: provisioning activity takes precedence over billing-cycle
                    // activity, so containers ends with zero or one entry. Only the provisioning
                    // container carries a header, the credit_card_open_provision string.
                    ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containers = new ArrayList<>();
                    // creditCardProvisioningModel.activityList and
                    // creditCardActivityModel.activityList are used without a null check, unlike
                    // the model objects themselves.
                    if (!(this.MediaBrowserCompat$CustomActionResultReceiver.creditCardProvisioningModel == null || this.MediaBrowserCompat$CustomActionResultReceiver.creditCardProvisioningModel.activityList.size() <= 0)) {
                        String provisionDateText = this.MediaBrowserCompat$CustomActionResultReceiver.creditCardProvisioningModel.activityList.get(0).dayMonthAndTimeText;
                        if (!(provisionDateText == null || provisionDateText.trim().equals(""))) {
                            this.write.setText(this.MediaBrowserCompat$CustomActionResultReceiver.creditCardProvisioningModel.activityList.get(0).dayMonthAndTimeText.trim());
                        }
                        List<CardPendingProvisionActivityMobileOutput> provisionList = this.MediaBrowserCompat$CustomActionResultReceiver.creditCardProvisioningModel.activityList;
                        // The container holds only the first provisioning item. Unlike the debit
                        // branch, the model's own list is left at full length.
                        containers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", provisionList.subList(0, 1), getResources().getString(R.string.credit_card_open_provision), ""));
                    } else if (!(this.MediaBrowserCompat$CustomActionResultReceiver.creditCardActivityModel == null || this.MediaBrowserCompat$CustomActionResultReceiver.creditCardActivityModel.activityList.size() <= 0)) {
                        String activityDateText = this.MediaBrowserCompat$CustomActionResultReceiver.creditCardActivityModel.activityList.get(0).dayMonthAndTimeText;
                        if (!(activityDateText == null || activityDateText.trim().equals(""))) {
                            this.write.setText(this.MediaBrowserCompat$CustomActionResultReceiver.creditCardActivityModel.activityList.get(0).dayMonthAndTimeText.trim());
                        }
                        List<CardCurrentBillingCycleActivityMobileOutput> activityList = this.MediaBrowserCompat$CustomActionResultReceiver.creditCardActivityModel.activityList;
                        containers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", activityList.subList(0, 1), "", ""));
                    }
                    // This branch never clears write, so the divider follows the date set above
                    // or, when no container was added, any text left from an earlier call.
                    if (this.write.getText() == null || this.write.getText().length() <= 0) {
                        findViewById(io.codevo.octopus.R.id.divider).setVisibility(8);
                    } else {
                        findViewById(io.codevo.octopus.R.id.divider).setVisibility(0);
                    }
                    // The list is emptied and reused rather than replaced, so the object handed to
                    // the adapter keeps the same identity across calls.
                    if (this.listItems != null) {
                        this.listItems.clear();
                    } else {
                        this.listItems = new ArrayList();
                    }
                    // Flattens every container's rows in order. With the single one-item container
                    // this branch creates, listItems ends with one row.
                    Iterator<BaseRecyclerViewAdapter.ListContainerModel> it = containers.iterator();
                    while (it.hasNext()) {
                        this.listItems.addAll(it.next().list);
                    }
                    if (this.sectionHeaders != null) {
                        this.sectionHeaders.clear();
                    } else {
                        this.sectionHeaders = new ArrayList();
                    }
                    Iterator<BaseRecyclerViewAdapter.ListContainerModel> it2 = containers.iterator();
                    // Running row offset: each non-empty container adds a header at the current
                    // offset and then advances by its size. Sizes 3 and 2 would give headers at 0
                    // and 3. A null or empty container adds no header and does not advance.
                    int sectionStart = 0;
                    while (it2.hasNext()) {
                        BaseRecyclerViewAdapter.ListContainerModel currentContainer = it2.next();
                        if (!(currentContainer.list == null || currentContainer.list.size() <= 0)) {
                            this.sectionHeaders.add(new performPictureInPictureModeChanged.read(sectionStart, currentContainer.sectionHeader, true));
                            sectionStart += currentContainer.list.size();
                        }
                    }
                    // Holds exactly one element, creditCardActivityModel, which may be null when
                    // only provisioning data exists.
                    List<CardCurrentBillingCycleActivityModelMobileOutput> activityModels = new ArrayList<>();
                    activityModels.add(this.MediaBrowserCompat$CustomActionResultReceiver.creditCardActivityModel);
                    // The cast to ArrayList holds because listItems is only ever assigned
                    // ArrayList instances.
                    BaseRecyclerViewAdapter baseAdapter = new BaseRecyclerViewAdapter(getContext(), new hasHost(null, null, this.MediaBrowserCompat$CustomActionResultReceiver.transCard, activityModels, false, true), (ArrayList) this.listItems);
                    // The array is sized to the header count, so toArray fills it in place. The
                    // RecyclerView receives the sectioned wrapper around baseAdapter, not
                    // baseAdapter itself.
                    performPictureInPictureModeChanged.read[] sections = new performPictureInPictureModeChanged.read[this.sectionHeaders.size()];
                    performPictureInPictureModeChanged dateAdapter = new performPictureInPictureModeChanged(getContext(), R.layout.section_view, R.id.listTextView, baseAdapter);
                    dateAdapter.RemoteActionCompatParcelizer(this.sectionHeaders.toArray(sections));
                    this.IconCompatParcelizer.setAdapter(dateAdapter);
                }
                // All three list branches end here: the list and fromMediaItem become visible and
                // the title becomes the last_activity string.
                noDataContainer.setVisibility(8);
                this.IconCompatParcelizer.setVisibility(0);
                this.fromMediaItem.setVisibility(0);
                this.RemoteActionCompatParcelizer.setText(getResources().getString(R.string.last_activity));
                return;
            }
            // Old children are removed first, so repeated calls leave exactly one no-data view in
            // the container.
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            // The inflated content uses no_data_content_dashboard and shows the model's
            // hasNoProductActivityMessage.
            noDataContainer.addView(addDateInMilliseconds.IconCompatParcelizer(getContext(), R.layout.no_data_content_dashboard, 0, this.MediaBrowserCompat$CustomActionResultReceiver.hasNoProductActivityMessage, null, null));
            noDataContainer.setVisibility(0);
            this.IconCompatParcelizer.setVisibility(8);
            this.fromMediaItem.setVisibility(0);
            this.RemoteActionCompatParcelizer.setText(getResources().getString(R.string.last_activity));
            // The date is cleared in the no-data case, so an earlier activity date does not stay
            // on screen.
            this.write.setText("");
        }
    }

    @Override
    protected final void RemoteActionCompatParcelizer() {
        if (this.MediaBrowserCompat$CustomActionResultReceiver.transCard != null) {
            CardDebtPaymentCallerParameters parameters = new CardDebtPaymentCallerParameters();
            parameters.card = this.MediaBrowserCompat$CustomActionResultReceiver.transCard;
            parameters.fromQuickAction = false;
            parameters.isEasyCard = this.MediaBrowserCompat$CustomActionResultReceiver.transCard.isEasyCard != null && this.MediaBrowserCompat$CustomActionResultReceiver.transCard.isEasyCard.equals("E");
            RateLimitingContainer.RemoteActionCompatParcelizer(new WeakReference<BaseActivity>((BaseActivity) getContext()), parameters);
        }
    }

    @Override
    public final void onReceiveResult() {
        super.onReceiveResult();
        BaseActivity baseActivity = (BaseActivity) getContext();
        PaymentPromiseService paymentPromiseService = (PaymentPromiseService) Proxy.newProxyInstance(PaymentPromiseService.class.getClassLoader(), new Class[]{PaymentPromiseService.class}, new setCallbackParameters(baseActivity));
        paymentPromiseService.getPaymentPromiseList(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                // The result must be a PaymentPromiseListOutput or the cast throws. The activity
                // is read from getContext() again at callback time, not captured earlier.
                PaymentPromiseOutput.PaymentPromiseListOutput paymentPromiseList = (PaymentPromiseOutput.PaymentPromiseListOutput) obj;
                BaseActivity baseActivity2 = (BaseActivity) DashboardCreditCardsCardView.this.getContext();
                new setAlignmentMode(new WeakReference<>(baseActivity2)).read("cs//payments/paymentpromiselist", paymentPromiseList);
            }
        });
    }

    @Override
    public final void isPlayable() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(baseActivity));
        if (this.MediaBrowserCompat$CustomActionResultReceiver.transCard != null && (this.MediaBrowserCompat$CustomActionResultReceiver.transCard instanceof TransCardMobileOutput)) {
            navigator.read("cs//crds/crdactivies", this.MediaBrowserCompat$CustomActionResultReceiver.transCard);
        } else if (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard != null && (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard instanceof CardListMobileOutput)) {
            CardListMobileOutput debitCard = this.MediaBrowserCompat$CustomActionResultReceiver.debitCard;
            DebitCardTransactionsMobileInput transactionsInput = new DebitCardTransactionsMobileInput();
            // The debit route gets the card's itemValue as input and the whole card wrapped in
            // DebitCardOperationsPageInitializationParameters as page data.
            transactionsInput.card = debitCard.itemValue;
            navigator.read("cs//prdcts/igcrds/igcrdact", (BaseInputBean) transactionsInput, (BaseOutputBean) new DebitCardOperationsPageInitializationParameters(debitCard));
        } else if (this.MediaBrowserCompat$CustomActionResultReceiver.allCardsSummary != null) {
            // Captured as final so the asynchronous callback below casts the same context.
            final Context viewContext = getContext();
            BaseActivity activity = (BaseActivity) viewContext;
            SmeActivitiesService smeActivitiesService = (SmeActivitiesService) Proxy.newProxyInstance(SmeActivitiesService.class.getClassLoader(), new Class[]{SmeActivitiesService.class}, new setCallbackParameters(activity));
            // The request asks for the RECENT tab, CARDS product type, no tag option and the
            // ALL_OF_THEM status option, with the all-product flag set to true.
            SmeAllActivitiesMobileInput activitiesInput = new SmeAllActivitiesMobileInput();
            activitiesInput.setTab(SmeActivitiesConstants.Tab.RECENT.getName());
            activitiesInput.setProductType(SmeActivitiesConstants.ProductType.CARDS.getProductTypeName());
            activitiesInput.setTagOption("");
            activitiesInput.setStatusOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());
            activitiesInput.setAllProductActivitiesActivity(true);
            smeActivitiesService.callAllActivitiesService(activitiesInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                    SmeAllActivitiesMobileOutput activitiesOutput = (SmeAllActivitiesMobileOutput) obj;
                    // pageData repeats the tab, product type and debit option values that were
                    // sent in the request, and travels with the response to
                    // "cs//crds/smecrdactivies".
                    SmeAllActivitiesPageData pageData = new SmeAllActivitiesPageData();
                    pageData.setTab(SmeActivitiesConstants.Tab.RECENT);
                    pageData.setProductType(SmeActivitiesConstants.ProductType.CARDS.getProductTypeName());
                    pageData.setCreditDebitOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());
                    BaseActivity callbackActivity = (BaseActivity) viewContext;
                    new setAlignmentMode(new WeakReference<>(callbackActivity)).IconCompatParcelizer("cs//crds/smecrdactivies", activitiesOutput, pageData);
                }
            });
        }
    }

    @Override
    public final void getDescription() {
        BaseActivity navigatorActivity = (BaseActivity) getContext();
        final setAlignmentMode navigator = new setAlignmentMode(new WeakReference<>(navigatorActivity));
        if (this.MediaBrowserCompat$CustomActionResultReceiver.transCard != null && (this.MediaBrowserCompat$CustomActionResultReceiver.transCard instanceof TransCardMobileOutput)) {
            TransCardMobileOutput transCard = this.MediaBrowserCompat$CustomActionResultReceiver.transCard;
            CardDetailMobileInput detailInput = new CardDetailMobileInput();
            detailInput.card = transCard.itemValue;
            // Virtual trans cards skip both SessionDurationRule checks and open details directly,
            // through the block after this if.
            if (!transCard.cardVirtualOrNot) {
                // If both checks return false, details open at once. If either returns true,
                // package detail is fetched first and the details page gets
                // CardDetailPoseidonCustomArgs instead of CreditVirtualCardDetailPageOutput.
                if (!SessionDurationRule.IconCompatParcelizer(transCard) && !SessionDurationRule.MediaBrowserCompat$CustomActionResultReceiver(transCard)) {
                    CreditVirtualCardDetailPageOutput cardPageOutput = new CreditVirtualCardDetailPageOutput();
                    cardPageOutput.selectedCard = transCard;
                    cardPageOutput.isFromRGADashboard = true;
                    navigator.read("cs//crds/details", (BaseInputBean) detailInput, (BaseOutputBean) cardPageOutput);
                    return;
                }
                CardPackageDetailInput packageInput = new CardPackageDetailInput();
                packageInput.card = transCard.itemValue;
                // Final copies are what the anonymous receiver captures, and the same navigator
                // instance is used for the later call.
                final CardDetailMobileInput finalInput = detailInput;
                final TransCardMobileOutput finalTransCard = transCard;
                BaseActivity baseActivity = (BaseActivity) getContext();
                // No error receiver is passed (null), so failures rely on
                // ErrorHandlingBehaviourDefault alone. Navigation happens only in the success
                // receiver.
                new setAlignmentMode(new WeakReference<>(baseActivity)).MediaBrowserCompat$CustomActionResultReceiver(packageInput, new AudioAttributesImplApi21(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutput) {
                        CardDetailPoseidonCustomArgs detailArgs = new CardDetailPoseidonCustomArgs();
                        detailArgs.card = finalTransCard;
                        CardPackageInfoWithTotalDebtMobileOutput cardPackageInfoWithTotalDebtMobileOutput = (CardPackageInfoWithTotalDebtMobileOutput) baseOutput;
                        detailArgs.packageList = cardPackageInfoWithTotalDebtMobileOutput.packageList;
                        // numberOfPack is taken from the list just assigned; for example, three
                        // packages give 3.
                        detailArgs.numberOfPack = cardPackageInfoWithTotalDebtMobileOutput.packageList.size();
                        detailArgs.isFromRGADashboard = true;
                        navigator.read("cs//crds/details", finalInput, detailArgs);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            CreditVirtualCardDetailPageOutput virtualCardPageOutput = new CreditVirtualCardDetailPageOutput();
            virtualCardPageOutput.selectedCard = transCard;
            virtualCardPageOutput.isFromRGADashboard = true;
            navigator.read("cs//crds/details", (BaseInputBean) detailInput, (BaseOutputBean) virtualCardPageOutput);
        } else if (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard != null && (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard instanceof CardListMobileOutput)) {
            CardListMobileOutput debitCard = this.MediaBrowserCompat$CustomActionResultReceiver.debitCard;
            if (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard.isDebitWithoutAccount) {
                // Debit cards without an account get a three-button vertical dialog with cancel,
                // no and yes labels instead of navigation. EXTRA_PRIMARY_BUTTONS is set only when
                // the dialog already has an arguments bundle.
                GTDialog dialog = GTDialog.MediaBrowserCompat$CustomActionResultReceiver(getResources().getString(R.string.debit_without_account_message_title), getResources().getString(R.string.debit_without_account_message), GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.paracard_cancel_button), getResources().getString(R.string.no_dont_want_text), getResources().getString(R.string.yes_i_want_text));
                if (dialog.getArguments() != null) {
                    dialog.getArguments().putBoolean("EXTRA_PRIMARY_BUTTONS", true);
                }
                final GTDialog shownDialog = dialog;
                Context context = getContext();
                try {
                    dialog.show(((FragmentActivity) context).describeContents(), "APP_RATE_DIALOG");
                } catch (Throwable e) {
                    // failures to show the dialog are ignored
                }
                // The listener is assigned after show, whether or not show threw. Every button
                // only dismisses the dialog, whatever buttonId it reports.
                shownDialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                    @Override
                    public final void read(int buttonId) {
                        shownDialog.dismiss();
                    }
                };
            } else if (this.MediaBrowserCompat$CustomActionResultReceiver.debitCard.virtualDebitCard) {
                // The virtual and plain debit branches build identical page data and input, with
                // needServiceCall false. They differ only in the route key: paravirtualdetail
                // versus paradetail.
                DebitPrepaidComparisionPageOutput virtualPageOutput = new DebitPrepaidComparisionPageOutput();
                virtualPageOutput.isTrial = false;
                virtualPageOutput.isPrepaidCard = false;
                virtualPageOutput.prepaidCardParam = null;
                virtualPageOutput.atmCardParam = debitCard;
                virtualPageOutput.isFromRGADashboard = true;
                DebitCardChangeInfoEntryMobileInput virtualInput = new DebitCardChangeInfoEntryMobileInput();
                virtualInput.card = debitCard.itemValue;
                virtualInput.needServiceCall = false;
                navigator.read("cs//prdcts/igcrds/paravirtualdetail", (BaseInputBean) virtualInput, (BaseOutputBean) virtualPageOutput);
            } else {
                DebitPrepaidComparisionPageOutput debitPageOutput = new DebitPrepaidComparisionPageOutput();
                debitPageOutput.isTrial = false;
                debitPageOutput.isPrepaidCard = false;
                debitPageOutput.prepaidCardParam = null;
                debitPageOutput.atmCardParam = debitCard;
                debitPageOutput.isFromRGADashboard = true;
                DebitCardChangeInfoEntryMobileInput debitInput = new DebitCardChangeInfoEntryMobileInput();
                debitInput.card = debitCard.itemValue;
                debitInput.needServiceCall = false;
                navigator.read("cs//prdcts/igcrds/paradetail", (BaseInputBean) debitInput, (BaseOutputBean) debitPageOutput);
            }
        } else if (this.MediaBrowserCompat$CustomActionResultReceiver.allCardsSummary != null) {
            // Same starting request as the first all-cards load in
            // RemoteActionCompatParcelizer(boolean), except that fromDashboard is not set.
            TransCardsMobileInput reqModel = new TransCardsMobileInput();
            reqModel.currentOffset = "";
            reqModel.totalLimitNeed = true;
            reqModel.firstRequest = true;
            reqModel.virtualCardList = false;
            reqModel.sessionKey = "ANDROIDtransCARDkey";
            navigator.read("cs//crds", (BaseInputBean) reqModel, (BaseOutputBean) new CardListPageInitializationParameters());
        }
    }

    @Override
    public final void read(BaseGsonOutput baseGsonOutput, int swipedPosition) {
        read(true);
        if (baseGsonOutput != null && (baseGsonOutput instanceof TransCardMobileOutput)) {
            DashboardProductCardMobileInput transCardInput = new DashboardProductCardMobileInput();
            transCardInput.productCardType = this.MediaBrowserCompat$CustomActionResultReceiver.productType;
            transCardInput.productItemValue = ((TransCardMobileOutput) baseGsonOutput).itemValue;
            MediaBrowserCompat$CustomActionResultReceiver(transCardInput, baseGsonOutput, true);
        } else if (baseGsonOutput != null && (baseGsonOutput instanceof CardListMobileOutput)) {
            DashboardProductCardMobileInput debitCardInput = new DashboardProductCardMobileInput();
            debitCardInput.productCardType = this.MediaBrowserCompat$CustomActionResultReceiver.productType;
            debitCardInput.productItemValue = ((CardListMobileOutput) baseGsonOutput).itemValue;
            // productType codes: "D" here, "CS" for the summary below, and none for trans cards.
            debitCardInput.productType = "D";
            MediaBrowserCompat$CustomActionResultReceiver(debitCardInput, baseGsonOutput, true);
            // The model's debitCard is replaced only after the call above, so that call runs while
            // the model still holds the previous debit card.
            this.MediaBrowserCompat$CustomActionResultReceiver.debitCard = (CardListMobileOutput) baseGsonOutput;
        } else if (baseGsonOutput != null && (baseGsonOutput instanceof AllCardsAccountsSummaryMobileModelOutput)) {
            DashboardProductCardMobileInput summaryInput = new DashboardProductCardMobileInput();
            summaryInput.productCardType = this.MediaBrowserCompat$CustomActionResultReceiver.productType;
            summaryInput.productType = "CS";
            summaryInput.productItemValue = ((AllCardsAccountsSummaryMobileModelOutput) baseGsonOutput).itemValue;
            MediaBrowserCompat$CustomActionResultReceiver(summaryInput, baseGsonOutput, true);
        }
    }

    @Override
    public final void IconCompatParcelizer(BaseGsonOutput defaultCard) {
        DashboardProductCardMobileInput productInput = new DashboardProductCardMobileInput();
        productInput.productCardType = this.MediaBrowserCompat$CustomActionResultReceiver.productType;
        if (defaultCard instanceof TransCardMobileOutput) {
            productInput.productItemValue = ((TransCardMobileOutput) defaultCard).itemValue;
        } else if (defaultCard instanceof CardListMobileOutput) {
            productInput.productItemValue = ((CardListMobileOutput) defaultCard).itemValue;
            productInput.productType = "D";
        } else if (defaultCard instanceof AllCardsAccountsSummaryMobileModelOutput) {
            productInput.productItemValue = ((AllCardsAccountsSummaryMobileModelOutput) defaultCard).itemValue;
            productInput.productType = "CS";
        }
        setDefaultProductForThisCard(productInput, defaultCard);
    }

    @Override
    public final RecyclerView MediaBrowserCompat$CustomActionResultReceiver() {
        return this.cardsHubFragment.isBrowsable;
    }
}
