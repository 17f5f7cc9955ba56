/*
 * Builds the menu of stock actions for a transaction hub screen and handles taps on them. read()
 * fills a list of RemoteActionCompatParcelizer entries in a fixed order. Some entries are shown
 * only when a flag in performStop.write().MediaBrowserCompat$CustomActionResultReceiver is set.
 * For buy/sell and orders, one of two item layouts is chosen depending on whether the shared
 * setProductDescription registry holds a TransactionHubArkParameterListMobileItem for a
 * DynamicTransactionHubType. write(item) identifies the tapped entry by its string resource id. It
 * then either opens a route through setAlignmentMode or starts an SsoRedirectService call through
 * a dynamic proxy, so every id added in read() needs a matching branch in write().
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.performStop;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setProductDescription;

public class TransactionHubStocksFragment extends TransactionHubBaseFragment {

    /**
     * Stores the parameters in the fragment arguments under the key
     * "HubViewInitializationParameters", so any code reading them back must use that exact key.
     */
    public static TransactionHubStocksFragment newInstance(TransactionHubViewInitializationParameters hubViewInitializationParameters){

        TransactionHubStocksFragment frag = new TransactionHubStocksFragment();

        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        frag.setArguments(args);


        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is assigned after super.onCreate returns, so any value the base onCreate wrote to
        // this inherited field is replaced with false.
        MediaBrowserCompat$MediaItem = false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The order of the add calls is the order of the returned list. Each entry's first constructor
     * argument is the string resource id that write() compares against, and every id added here
     * has a branch there.
     */
    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {

        ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();


        // The portfolio entry appears only when this configuration flag is true, and it uses the
        // four-argument constructor with false as the last value.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.stockPortfolioAvailable) {


            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stock_portfolio, 0 , 0, false));
        }


        DynamicTransactionHubType type = DynamicTransactionHubType.STOCK_BUY_SELL;
        // create the shared registry on first use
        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        // The registry is read back after the null check, so it is never null here.
        setProductDescription registry = setProductDescription.read();
        // A non-null result means the registry has data for STOCK_BUY_SELL. Example: with data the
        // list gets two entries, ids ic_operation_stocks_buy (225) and ic_operation_stocks_sell
        // (226); without it, one combined ic_operation_stocks entry (32). Exactly one of these two
        // layouts is added.
        TransactionHubArkParameterListMobileItem arkParamsMobil = registry.RemoteActionCompatParcelizer(type);
        if (arkParamsMobil != null) {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stocks_buy, 0 ,  225));
            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stocks_sell, 0 ,  226));

        } else {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stocks, 0 ,  32));
        }


        // Same either-or choice for MY_STOCK_ORDERS: ic_operation_stock_orders when the registry
        // has data, otherwise ic_operation_stocks_order. The registry null check is repeated
        // before the lookup.
        type = DynamicTransactionHubType.MY_STOCK_ORDERS;
        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        registry = setProductDescription.read();
        arkParamsMobil = registry.RemoteActionCompatParcelizer(type);
        if (arkParamsMobil != null) {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stock_orders, 0 , 227));

        } else {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stocks_order, 0 , 34));
        }

        // Activities and account opening are added unconditionally, after the buy/sell and orders
        // entries.
        items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stock_activities,   0,  169));

        items.add(new RemoteActionCompatParcelizer(R.string.ic_stock_account_openning, 0 , 189));

        // The outer flag decides whether a loan entry appears at all; the inner flag only picks
        // its label. Both labels carry 198, and write() handles both ids in one branch.
        if (isStockLoanEnabled()) {
            if (isStockLoanNewStringEnabled()) {
                items.add(new RemoteActionCompatParcelizer(R.string.ic_share_purchase_loan_bbva_new, 0 , 198));

            } else {
                items.add(new RemoteActionCompatParcelizer(R.string.ic_share_purchase_loan_nw, 0 , 198));
            }
        }

        if(isCommissionTransactionsEnabled()) {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_investments_commission_transactions, 0 , 199));
        }

        // Always present; write() opens a nested stock-operations hub for it instead of a single
        // screen.
        items.add(new RemoteActionCompatParcelizer(R.string.ic_stock_operation,   0,  0));

        if(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.stockCashFlowAndClearingDetailAvailable) {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_cash_flow_clearing_detail, 0, 0, false));
        }

        // Both voluntary sell entries test the same flag, so entry and tracking appear together or
        // not at all. Both pass true as the last argument.
        if ((performStop.write().MediaBrowserCompat$CustomActionResultReceiver).isVoluntaryStocksSellEnable()) {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_garan_stock_sell_request_entry, 0, 285, true));
        }

        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isVoluntaryStocksSellEnable()) {
            items.add(new RemoteActionCompatParcelizer(R.string.ic_garan_stock_sell_request_tracking, 0 , 286, true));
        }

        return items;
    }

    /**
     * Compares the tapped item's id with each branch in turn; the first match wins, and an id
     * matching no branch does nothing. The route branches wrap the host activity, cast to
     * BaseActivity, in a WeakReference and call write(route, null, true). If the host is not a
     * BaseActivity, the cast throws ClassCastException.
     */
    @Override
    public final void write(RemoteActionCompatParcelizer item) {


        if(R.string.ic_operation_stock_portfolio == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//invst/stockportfolio/entry", null, true);
        }
        else if(R.string.ic_operation_stocks == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//invst/stocksbuysell/entrynsdq", null, true);
        }
        else if(R.string.ic_operation_stocks_buy == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//investments/stockslist", null, true);
        }
        else if(R.string.ic_operation_stocks_sell == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//investments/stocksselllist", null, true);
        }
        else if(R.string.ic_operation_stocks_order == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//invst/stockorders/entrynsdq", null, true);
        }
        else if(R.string.ic_operation_stock_orders == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//investments/mystockorders/entry", null, true);
        }
        else if(R.string.ic_operation_stock_activities == item.MediaBrowserCompat$ItemReceiver){

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//invst/stockop/stockactivitiesfilter", null, true);
        }
        else if (R.string.ic_stock_account_openning == item.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity()));
            sequence.write("cs//invst/stock/stockaccountopening/step1", null, true);
        }else if (R.string.ic_share_purchase_loan_nw == item.MediaBrowserCompat$ItemReceiver
                ||R.string.ic_share_purchase_loan_bbva_new == item.MediaBrowserCompat$ItemReceiver ) {

            // Both loan ids lead here. The proxy implements SsoRedirectService by sending every
            // call to setCallbackParameters bound to the activity. The request is an empty
            // BaseGsonInput, and the callback body is empty, so no code in this fragment runs on
            // the result.
            SsoRedirectService sequence = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity)getActivity()));
            sequence.callStockLoanSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                                                                            @Override
                                                                            public final void MediaBrowserCompat$CustomActionResultReceiver(Object finalRestOutputBean) {

                                                                            }
                                                                        }
            );

        }else if (R.string.ic_stock_operation == item.MediaBrowserCompat$ItemReceiver ) {

            // Builds fresh initialization parameters for the nested hub. It reuses the entry's own
            // label string as the page title.
            TransactionHubViewInitializationParameters initParameters = new TransactionHubViewInitializationParameters();
            initParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_STOCK_OPERATIONS;
            initParameters.customPageTitle = getResources().getString(R.string.ic_stock_operation);

            // Unlike the other branches, this casts the host to TransactionsHubActivity and uses
            // read(route, parameters) rather than write.
            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity()));
            sequence.read("cs//transactionsubhubview", initParameters);

        }
        else if (R.string.ic_operation_cash_flow_clearing_detail == item.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode sequenceManager = new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity()));
            sequenceManager.write("cs//invst/stock/cashflowandclearingdetail/entry", null, true);
        }
        else if (R.string.ic_investments_commission_transactions == item.MediaBrowserCompat$ItemReceiver) {
            // Same proxy pattern as the loan branch, calling the commission transactions SSO
            // endpoint with an empty input and an empty callback.
            SsoRedirectService sequence = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            sequence.callCommissionTransactionaSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(
                    new setClickTimeServerInSeconds() {
                        @Override
                        public final void MediaBrowserCompat$CustomActionResultReceiver(Object finalRestOutputBean) {

                        }
                    }
            );
        } else if (R.string.ic_garan_stock_sell_request_entry == item.MediaBrowserCompat$ItemReceiver) {

            // Voluntary sell request entry, through the same proxy and empty-callback pattern.
            SsoRedirectService sequence = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity)getActivity()));

            sequence.callVoluntaryStockSellRequestEntrySSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                                                                            @Override
                                                                            public final void MediaBrowserCompat$CustomActionResultReceiver(Object finalRestOutputBean) {

                                                                            }
                                                                        }
            );

        } else if (R.string.ic_garan_stock_sell_request_tracking == item.MediaBrowserCompat$ItemReceiver) {

            // Voluntary sell request tracking, through the same proxy and empty-callback pattern.
            SsoRedirectService sequence = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity)getActivity()));

            sequence.callVoluntaryStockSellRequestTrackingSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                                                                            @Override
                                                                            public final void MediaBrowserCompat$CustomActionResultReceiver(Object finalRestOutputBean) {

                                                                            }
                                                                        }
            );

        }

    }


    /**
     * Returns a fixed literal, so renaming the class does not change this value.
     */
    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubStocksFragment";
    }

    /**
     * Always returns false for this fragment.
     */
    @Override
    public final boolean isBrowsable() {
        return false;
    }

    /**
     * Any exception thrown while reading the flag, such as a NullPointerException when
     * performStop.write() or its field is null, becomes false. The loan entry is then hidden
     * instead of read() failing.
     */
    private static boolean isStockLoanEnabled(){
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.stockLoanEnabled;
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Same guard for the label choice: on failure the older ic_share_purchase_loan_nw label is
     * used.
     */
    private static boolean isStockLoanNewStringEnabled(){
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.stockLoanNewStringEnabled;
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Same guard: a failed check hides the commission transactions entry.
     */
    private static boolean isCommissionTransactionsEnabled(){
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isCommissionTransactionsEnabled();
        } catch (Exception e){
            return false;
        }
    }
}
