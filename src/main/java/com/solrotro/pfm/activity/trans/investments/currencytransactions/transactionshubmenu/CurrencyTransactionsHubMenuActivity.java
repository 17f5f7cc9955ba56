/*
 * Builds a sectioned selection screen for currency transactions: a menu of actions, then an
 * optional buy/sell parity table, both backed by a CurrencyTransactionsMenuMobileOutput. The
 * output arrives either through read(BaseOutputBean, BaseOutputBean) or through the service
 * callback that u_ starts, and each path stores it in menuOutput and rebuilds the adapter
 * arguments with prepareList. Taps are routed by MediaBrowserCompat$CustomActionResultReceiver,
 * which compares a menu item's title resource id or takes a parity item's code and opens the
 * matching service path through setAlignmentMode. The parity rows' buy and sell actions arrive
 * through fromMediaItemList and fromMediaItem. The reloadOnResume flag, set by t_ and cleared by
 * u_, decides whether u_ requests the menu again.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.transactionshubmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderListMobileInput;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.adapters.investments.parity.ParityListAdapterHolderImp;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeEntryMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.parity.ParityDetailMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.parity.ParityListMobileInput;
import com.solrotro.pfm.output.investments.currencytransactions.CurrencyTransactionsMenuMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityItemMobileOutput;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.widget.investments.currencytransactions.parity.ParityItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.RetentionPolicy;
import o.collectSwipeEvent;
import o.deleteJobInfoByPushMessageId;
import o.getDeviceId;
import o.pack;
import o.performStop;
import o.resetPeriodicAndResolve;
import o.setAlignmentMode;
import o.setAllowEnterTransitionOverlap;
import o.setExitTransition;

public class CurrencyTransactionsHubMenuActivity extends SectionedSelectionListActivity implements ParityItemView.read
{
    /**
     * Stays null until one of the two read paths assigns it; prepareList and buildMenuList
     * dereference it, so they must not run before then.
     */
    CurrencyTransactionsMenuMobileOutput menuOutput;
    /**
     * Reused across rebuilds; buildMenuList clears it first so repeated calls replace the entries
     * rather than append to them.
     */
    private List<MenuItem> menuItems;
    /**
     * Set by t_ and consumed by u_, together with the inherited getLong flag, to trigger one menu
     * request.
     */
    private boolean reloadOnResume;

    public CurrencyTransactionsHubMenuActivity() {
        super();
        this.reloadOnResume = false;
        this.menuItems = new ArrayList<MenuItem>();
    }

    @Override
    public final collectSwipeEvent i_() {
        // This screen reports no how-to type.
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final View isPlayable() {
        // Inflated with a null parent and kept in the inherited getRatingStyle field, which u_'s
        // callback later passes back when redrawing.
        this.getRatingStyle = (ViewGroup)LayoutInflater.from((Context)this).inflate(R.layout.activity_content_currency_transactions_hub_menu_view, (ViewGroup)null);
        this.MediaBrowserCompat$CustomActionResultReceiver(this.getRatingStyle);
        return (View)this.getRatingStyle;
    }

    /**
     * Rebuilds the inherited newStarRating arguments from menuOutput. The menu section is always
     * first; the header and parity sections are added only when parityList is non-null and
     * non-empty. For example, a parity list of 3 pairs gives 3 sections (menu, header, rows),
     * while a null or empty list gives 1 section.
     */
    final void prepareList() {
        final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listData = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        listData.add(this.buildMenuList());
        if (this.menuOutput.parityList != null && !this.menuOutput.parityList.isEmpty()) {
            listData.add(this.buildParityHeader());
            listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.menuOutput.parityList, "", null, true));
        }
        // One ParityListAdapterHolderImp renders every section and is tied to the sell-button
        // coachmark.
        this.newStarRating = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ParityListAdapterHolderImp(this, CoachmarkUtils.CoachMarkEnum.CURRENCY_TRANS_HUB_SELL_BUTTON_COACHMARK), (List)listData);
    }

    /**
     * Produces between 3 and 7 entries. Portfolio, rate-freeze buy/sell and converter are always
     * present, auto-exchange and alarms depend on one flag each, and summary and activities share
     * a single flag. With every flag off the order is portfolio, rate freeze, converter.
     */
    private BaseRecyclerViewAdapter.ListContainerModel buildMenuList() {
        this.menuItems.clear();
        this.menuItems.add(new MenuItem(R.string.item_title_my_portfolio, Boolean.valueOf(false)));
        this.menuItems.add(new MenuItem(R.string.item_title_exchange_buy_sell_with_rate_freeze, Boolean.valueOf(false)));
        if (this.menuOutput.segmentOKForAutoExchange) {
            this.menuItems.add(new MenuItem(R.string.auto_exchange_orders, Boolean.valueOf(false)));
        }
        if (this.menuOutput.enableCurrencyAlarm) {
            // Only the alarms entry's enabled value is read from shared state; every other entry
            // passes false.
            this.menuItems.add(new MenuItem(R.string.item_title_exchange_alarms, Boolean.valueOf(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate)));
        }
        if (this.menuOutput.enableBuySellActivitiesAndSummary) {
            this.menuItems.add(new MenuItem(R.string.item_title_exchange_transaction_summary, Boolean.valueOf(false)));
            this.menuItems.add(new MenuItem(R.string.item_title_exchange_buy_sell_activities, Boolean.valueOf(false)));
        }
        this.menuItems.add(new MenuItem(R.string.activity_title_currency_converter, Boolean.valueOf(false)));
        return new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.menuItems, "", null, true);
    }

    private BaseRecyclerViewAdapter.ListContainerModel buildParityHeader() {
        // A single-row section whose item carries the buy and sell column labels.
        final List parityHeader = new ArrayList();
        parityHeader.add(new getDeviceId(this.getString(R.string.parity_table_header_buy_label), this.getString(R.string.parity_table_header_sell_label)));
        return new BaseRecyclerViewAdapter.ListContainerModel(false, "0", parityHeader, "", null, true);
    }

    /**
     * Takes the tapped object through a static lookup on setExitTransition after the superclass
     * handling has run. Any Throwable, including the causes rethrown from the reflective calls
     * below, leaves through sneakyThrow without being wrapped.
     */
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(final View view, final int firstIndex, final int secondIndex, final int thirdIndex) {
        try {
            super.MediaBrowserCompat$CustomActionResultReceiver(view, firstIndex, secondIndex, thirdIndex);
            final Object item = setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem);
            if (item != null) {
                // Menu entries are matched by titleRes rather than title text, so a MenuItem whose
                // titleRes equals none of these ids does nothing when tapped.
                if (item instanceof MenuItem) {
                    final MenuItem menuItem = (MenuItem)item;
                    if (R.string.item_title_my_portfolio == menuItem.titleRes) {
                        new setAlignmentMode(new WeakReference<>(this)).read("cs//investments/currencytransactions/myportfolio", (BaseInputBean)new BaseGsonInput(), (BaseOutputBean)null);
                    }
                    else if (R.string.item_title_exchange_buy_sell_with_rate_freeze == menuItem.titleRes) {
                        new setAlignmentMode(new WeakReference<>(this)).read("cs//investments/currencytransactions/paritylist", (BaseInputBean)new ParityListMobileInput(), (BaseOutputBean)null);
                    }
                    else if (R.string.auto_exchange_orders == menuItem.titleRes) {
                        final AutoExchangeBuySellOrderListMobileInput autoExchangeBuySellOrderListMobileInput = new AutoExchangeBuySellOrderListMobileInput();
                        // Uses the RemoteActionCompatParcelizer launcher variant with its own
                        // input bean, unlike the read calls used by the other entries that take
                        // inputs.
                        new setAlignmentMode(new WeakReference<>(this)).RemoteActionCompatParcelizer("cs//invst/exchange/autoexchangeorder/list", (BaseInputBean)autoExchangeBuySellOrderListMobileInput, (BaseOutputBean)null);
                    }
                    else if (R.string.item_title_exchange_alarms == menuItem.titleRes) {
                        // The alarm, summary and activities entries pass only a path, without an
                        // input bean.
                        new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//investments/currencytransactions/alarm/list");
                    }
                    else if (R.string.item_title_exchange_transaction_summary == menuItem.titleRes) {
                        new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//investments/currencytransactions/buysell/transactionsummary/list");
                    }
                    else if (R.string.item_title_exchange_buy_sell_activities == menuItem.titleRes) {
                        new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//investments/currencytransactions/buysell/activities/entry");
                    }
                    else if (R.string.activity_title_currency_converter == menuItem.titleRes) {
                        final CurrencyConverterMobileInput currencyConverterMobileInput = new CurrencyConverterMobileInput();
                        // Helper classes are resolved and called through reflection; tokenization info is
                        // attached only when both checks pass.
                        Object firstChecker;
                        try {
                            // Each reflective call unwraps the invocation failure: when the
                            // Throwable has a cause, the cause is thrown in its place, otherwise
                            // the original is thrown.
                            firstChecker = ((Class)RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char)0)).getMethod("read").invoke(null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        boolean firstCheckPassed;
                        try {
                            Object[] arguments = {this};
                            firstCheckPassed = (Boolean)((Class)RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char)0)).getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(firstChecker, arguments);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // If either check returns false, tokenizationInfo stays unset and the
                        // converter still opens with the plain input.
                        if (firstCheckPassed) {
                            Object secondChecker;
                            try {
                                secondChecker = ((Class)RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char)0)).getMethod("read").invoke(null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            boolean secondCheckPassed;
                            try {
                                Object[] arguments = {this};
                                secondCheckPassed = (Boolean)((Class)RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char)0)).getMethod("onReceiveResult", Context.class).invoke(secondChecker, arguments);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (secondCheckPassed) {
                                TokenizationInfoInput tokenizationInfo;
                                try {
                                    Object[] arguments = {this};
                                    tokenizationInfo = (TokenizationInfoInput)((Class)RetentionPolicy.RemoteActionCompatParcelizer(0, 51, (char)0)).getMethod("read", Context.class).invoke(null, arguments);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // This value comes from a static read(Context) on a second
                                // reflectively resolved class; the two checks before it use
                                // instance methods on an object returned by a static read().
                                currencyConverterMobileInput.tokenizationInfo = tokenizationInfo;
                            }
                        }
                        new setAlignmentMode(new WeakReference<>(this)).read("cs//dashboard/currencyconverter", (BaseInputBean)currencyConverterMobileInput, (BaseOutputBean)null);
                    }
                }
                else if (item instanceof ParityItemMobileOutput) {
                    final ParityDetailMobileInput parityDetailMobileInput = new ParityDetailMobileInput();
                    parityDetailMobileInput.parityCode = ((ParityItemMobileOutput)item).currencyPair.parityCode;
                    new setAlignmentMode(new WeakReference<>(this)).read("cs//investments/currencytransactions/paritydetail", (BaseInputBean)parityDetailMobileInput, (BaseOutputBean)null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Casts the first bean, so a bean of another type fails with ClassCastException; the second
     * bean is ignored. Unlike u_'s callback, this path rebuilds the list but does not call the
     * redraw.
     */
    @Override
    public final void read(final BaseOutputBean baseOutputBean, final BaseOutputBean secondBean) {
        this.menuOutput = (CurrencyTransactionsMenuMobileOutput)baseOutputBean;
        this.prepareList();
    }

    @Override
    public final void u_() {
        // Both values are stored on every call, whether or not a reload follows.
        setExitTransition.read("SUB_MENU_ITEM", new pack("cs//investments/currencytransactions"));
        setExitTransition.read("SUB_MENU_TITLE", this.getResources().getString(R.string.ic_operation_buy_sell_base));
    	// Issues at most one request per flagged state, because both flags are cleared right after
    	// the request is dispatched rather than when its response arrives.
    	if (this.getLong || this.reloadOnResume) {
	        new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new resetPeriodicAndResolve(), new ServiceLauncher.ItemReceiver() {
	            @Override
	            public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
	                CurrencyTransactionsHubMenuActivity.this.menuOutput = (CurrencyTransactionsMenuMobileOutput)baseOutputBean;
	                // prepareList has to run before the redraw, because it replaces the
	                // newStarRating object that the next line passes in.
	                CurrencyTransactionsHubMenuActivity.this.prepareList();
	                CurrencyTransactionsHubMenuActivity.this.read(CurrencyTransactionsHubMenuActivity.this.getRatingStyle, CurrencyTransactionsHubMenuActivity.this.newStarRating, true);
	            }
	        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	        // Clearing here, outside the callback, means a second u_ before the response arrives
	        // sends no duplicate request.
	        this.getLong = false;
	        this.reloadOnResume = false;
    	}
    }

    @Override
    public final void t_() {
        super.t_();
        // Set after the superclass call so that the next u_ fetches the menu again.
        this.reloadOnResume = true;
    }

    @Override
    public final void fromMediaItemList(final String parityCode) {
        final setAlignmentMode serviceRequest = new setAlignmentMode(new WeakReference<>(this));
        final ExchangeBuySellRateFreezeEntryMobileInput input = new ExchangeBuySellRateFreezeEntryMobileInput();
        input.parityCode = parityCode;
        input.customerBuySellMode = "CB";
        input.firstPageEntry = true;
        // The built input and a launcher bound through a weak reference to this activity are
        // handed to a static helper, which performs the navigation.
        deleteJobInfoByPushMessageId.RemoteActionCompatParcelizer(input, serviceRequest);
    }

    @Override
    public final void fromMediaItem(final String parityCode) {
        final setAlignmentMode serviceRequest = new setAlignmentMode(new WeakReference<>(this));
        final ExchangeBuySellRateFreezeEntryMobileInput input = new ExchangeBuySellRateFreezeEntryMobileInput();
        input.parityCode = parityCode;
        input.customerBuySellMode = "CS";
        input.firstPageEntry = true;
        deleteJobInfoByPushMessageId.RemoteActionCompatParcelizer(input, serviceRequest);
    }

    /**
     * Relies on erasure of T so that a checked Throwable can be thrown from methods that declare
     * no checked exceptions; the return type only lets callers write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class so that its constructor can resolve the title through the enclosing activity's
     * resources.
     */
    public final class MenuItem
    {
        public Drawable icon;
        public String title;
        /**
         * Used as the dispatch key in the click handler, so it must hold the resource id and not a
         * derived value.
         */
        int titleRes;
        public Boolean enabled;

        public MenuItem(final int titleRes, final Boolean enabled) {
            super();
            this.titleRes = titleRes;
            this.title = null;
            this.enabled = enabled;
            // A titleRes of zero or below leaves title null instead of attempting a resource
            // lookup; icon is never assigned here.
            if (titleRes > 0) {
                this.title = CurrencyTransactionsHubMenuActivity.this.getResources().getString(titleRes);
            }
        }
    }
}
