/*
 * Binds asset and debt summary items to RecyclerView rows, with one header view supplied by the
 * caller optionally placed at headerPosition, so adapter positions and list indices differ by one
 * after it. RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to
 * createRowHolder and bindRow. bindRow maps the position to an item, paints the selection
 * highlight, fills the balance and selected-currency texts in a detailed or compact layout, and
 * installs a click listener. Each click builds a detail request from the item and hands it to
 * AccountDetailNavigator, together with the activity found behind the clicked view's context. The
 * items list, selectedCurrency and highlightSelected are public and read at bind time, so changes
 * to them show only after the affected rows are rebound.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.AssetsDebtsDetailPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.AssetsDebtsActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountbalances.AccountBalancesDetailMobileInput;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Keeps no per-row state apart from what it reads from items at bind time. The header slot and the
 * item rows share one RowViewHolder class and are told apart by their view type.
 */
public final class AssetsDebtsAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type returned for the header slot. RowViewHolder checks it to skip the row text-view
     * lookups, which the header view does not need.
     */
    private static final int ITEM_TYPE_HEADER = 99;
    private static final int ITEM_TYPE_ROW = 0;
    /**
     * Adapter positions map onto this list around the header slot. getItemCount and bindRow call
     * methods on it directly, so it must be non-null whenever the RecyclerView queries the
     * adapter.
     */
    public ArrayList<AssetsAndDebtsListItemMobileOutput> items;
    /**
     * When true, bindRow looks for selected_color_view in each row and colours it for selected
     * items. The first constructor leaves it at its default of false, and the second sets it to
     * true.
     */
    public boolean highlightSelected;
    /**
     * Compared after trimming with each item's foreignCurrencyCodes to choose which foreign
     * balance to show, and also used as the prefix of the foreign balance label. bindRow calls
     * trim on it, so it must not be null.
     */
    public String selectedCurrency;
    private Context context;
    private BigDecimal amount;
    /**
     * Returned as is by createRowHolder for the header view type, instead of inflating a layout.
     */
    private View headerView;
    private String title;
    /**
     * Selects the full three-line layout and the first kind of click target, but only for rows
     * before the header, or for all rows when there is no header. Rows after the header use the
     * compact layout even when this is true.
     */
    private boolean detailedView;
    /**
     * Adapter position of the header view, or -1 for no header. Positions above it are shifted
     * down by one to index items. For example, with headerPosition 2, position 3 reads items[2].
     */
    private int headerPosition;
    private int layoutResId = R.layout.row_type_product_list_view_assets_debts;

    /**
     * Uses the activity as the context for resource lookups. selectedCurrency defaults to "TL",
     * and highlightSelected stays false.
     */
    public AssetsDebtsAdapter(AssetsDebtsActivity fragment, ArrayList<AssetsAndDebtsListItemMobileOutput>
            items, boolean detailedView, int headerPosition, View headerView, String title) {
        super(null);
        this.items = items;
        this.detailedView = detailedView;
        this.headerPosition = headerPosition;
        this.headerView = headerView;
        this.context = fragment;
        this.layoutResId = R.layout.row_type_product_list_view_assets_debts;
        this.title = title;
        this.selectedCurrency = "TL";
    }

    /**
     * Variant that takes the currency to match from the caller and turns selection highlighting
     * on.
     */
    public AssetsDebtsAdapter(FragmentActivity fragment, ArrayList<AssetsAndDebtsListItemMobileOutput>
            items, boolean detailedView, int headerPosition, View headerView, String title, String
                                      currencyCode, BigDecimal amount) {
        this.items = items;
        this.detailedView = detailedView;
        this.headerPosition = headerPosition;
        this.headerView = headerView;
        this.context = fragment;
        this.layoutResId = R.layout.row_type_product_list_view_assets_debts;
        this.title = title;
        this.selectedCurrency = currencyCode;
        this.amount = amount;
        highlightSelected = true;

    }

    @Override
    public final int getItemViewType(int position) {
        // With headerPosition -1 no position matches, so every position is an item row.
        return position == headerPosition ? ITEM_TYPE_HEADER : ITEM_TYPE_ROW;
    }

    @Override
    public final int getItemCount() {
        // The header takes one extra slot. For example, 4 items with headerPosition 2 give 5
        // positions: positions 0 and 1 are items 0 and 1, position 2 is the header, and positions
        // 3 and 4 are items 2 and 3.
        return headerPosition != -1 ? items.size() + 1 : items.size();
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        // Item rows inflate layoutResId without attaching it to parent, because RecyclerView
        // attaches the view itself. The header slot reuses headerView.
        View view = viewType == ITEM_TYPE_HEADER
                ? headerView
                : LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        // The view type passed to the holder decides whether it looks up the row text views.
        return new AssetsDebtsAdapter.RowViewHolder(view, viewType);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Forwards to the base-class hook, so holder creation goes through createRowHolder.
        return createRowHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to the base holder type. Every holder this adapter creates is a RowViewHolder,
        // which bindRow casts again.
        bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
    }

    @Override
    public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        final AssetsDebtsAdapter.RowViewHolder rowItemHolder = (AssetsDebtsAdapter.RowViewHolder)
                holder;

        // The header position gets no binding here. This matters because its holder's text fields
        // are null.
        if (position != headerPosition) {
            int convertedPosition = position;
            boolean isFooterRow = false;
            // rows after the header view belong to the second group; skip the header's slot
            if (headerPosition == -1) {
                convertedPosition = position;
            } else if (position > headerPosition) {
                convertedPosition = position - 1;
                isFooterRow = true;
            }
            // Final so that the anonymous listeners below can capture it. Each rebind installs new
            // listeners, so a recycled holder never opens the item it showed before.
            final AssetsAndDebtsListItemMobileOutput item = items.get(convertedPosition);
            View v = null;
            if (highlightSelected) {

                v = rowItemHolder.itemView.findViewById(R.id.selected_color_view);
                // Rows whose layout has no selected_color_view keep their backgrounds unchanged.
                // Otherwise both branches set the strip colour and the row drawable, because a
                // recycled holder may still show the previous row's highlight.
                if (v != null) {
                    if (item.selected) {
                        final int color;
                        // The palette is requested for the item count and indexed by item index,
                        // not by adapter position. For example, with a header at 2, adapter
                        // position 4 is item index 3 and takes colors[3]. An index outside the
                        // list falls back to colour 0.
                        if (convertedPosition >= 0 && convertedPosition < items.size()) {
                            int[] colors = ChartPalettes.getColors(items.size());
                            color = colors[convertedPosition];
                        } else {
                            color = 0;
                        }
                        v.setBackgroundColor(color);
                        ((AssetsDebtsAdapter.RowViewHolder) holder)
                                .itemView
                                .setBackgroundDrawable(context.getResources().getDrawable(com.solrotro
                                        .cepsubesi.R.drawable.row_type_product_list_clicked));
                    } else {
                        // In Android's ARGB ints, 0 is fully transparent, so this clears any strip
                        // left from an earlier binding of this holder.
                        v.setBackgroundColor(0);
                        ((AssetsDebtsAdapter.RowViewHolder) holder)
                                .itemView
                                .setBackgroundDrawable(context.getResources().getDrawable(com.solrotro
                                        .cepsubesi.R.drawable.listbg));
                    }
                }
            }

            // Both branches set the visibility of every text view, because RecyclerView reuses
            // holders between detailed and compact rows. A view left unset would keep the state
            // from the last row bound to it.
            if (detailedView && !isFooterRow) {
                rowItemHolder.balanceText.setVisibility(View.VISIBLE);
                rowItemHolder.currencyText.setVisibility(View.VISIBLE);
                rowItemHolder.availableText.setVisibility(View.VISIBLE);
                rowItemHolder.availableCurrencyText.setVisibility(View.VISIBLE);
                rowItemHolder.foreignText.setVisibility(View.VISIBLE);
                rowItemHolder.foreignCurrencyText.setVisibility(View.VISIBLE);
                rowItemHolder.titleText.setVisibility(View.VISIBLE);
                rowItemHolder.availableLabelText.setVisibility(View.VISIBLE);
                rowItemHolder.foreignLabelText.setVisibility(View.VISIBLE);
                rowItemHolder.rightText.setVisibility(View.GONE);
                rowItemHolder.leftText.setVisibility(View.GONE);

                // The title shows the name and the count. For example, productName "Cards" with
                // productCount 2 gives "Cards (2)".
                rowItemHolder.titleText.setText(item.productName + " (" + item.productCount + ")");
                // The balance comes from the base-currency field and sits next to
                // item.currencyCode. The same format pattern is used for every amount in this
                // adapter.
                String balance = NumberFormatter.format(item.balanceBaseCurrency, "###,###,###,###,##0.00");
                rowItemHolder.balanceText.setText(balance);
                rowItemHolder.currencyText.setText(item.currencyCode);
                rowItemHolder.availableLabelText.setText(context.getResources().getString(com.solrotro
                        .cepsubesi.R.string.available_balance_TL));
                String avBalance = NumberFormatter.format(item.availableBalanceBaseCurrency, "###,###,###,###,##0.00");
                rowItemHolder.availableText.setText(avBalance);
                rowItemHolder.availableCurrencyText.setText(item.currencyCode);
                // The label pairs the trimmed selected currency with a string resource. It is set
                // even when no foreign balance matches, so the label can appear next to empty
                // value text.
                rowItemHolder.foreignLabelText.setText(selectedCurrency.trim() + " " + context.getResources().getString(com.solrotro
                        .cepsubesi.R.string.mevcut_bakiye));
                // foreignCurrencyCodes and availableBalanceForeignCurrency are read with the same
                // index i, so the two lists must stay aligned. Codes are trimmed on both sides, so
                // padded codes like "USD " still match. If no code matches, the foreign text views
                // are left empty.
                rowItemHolder.foreignText.setText("");
                rowItemHolder.foreignCurrencyText.setText("");
                // If several codes match, each later match overwrites the earlier text, so the
                // last matching entry with a non-null formatted value wins.
                for (int i = 0; i < item.foreignCurrencyCodes.size(); i++) {
                    if (item.foreignCurrencyCodes.get(i).trim().equals(selectedCurrency.trim())) {
                        String foreignBalance = NumberFormatter.format(item.availableBalanceForeignCurrency.get(i), "###,###,###,###,##0.00");
                        if (foreignBalance != null && foreignBalance != "") {
                            rowItemHolder.foreignText.setText(foreignBalance);
                            rowItemHolder.foreignCurrencyText.setText(selectedCurrency.trim());
                        }
                    }
                }
            } else {
                // Compact layout: the available-balance line is hidden, and only the base balance
                // line and the selected-currency line are shown.
                rowItemHolder.availableText.setVisibility(View.GONE);
                rowItemHolder.availableCurrencyText.setVisibility(View.GONE);
                rowItemHolder.balanceText.setVisibility(View.VISIBLE);
                rowItemHolder.currencyText.setVisibility(View.VISIBLE);
                rowItemHolder.titleText.setVisibility(View.VISIBLE);
                rowItemHolder.availableLabelText.setVisibility(View.GONE);
                rowItemHolder.foreignLabelText.setVisibility(View.VISIBLE);
                rowItemHolder.foreignText.setVisibility(View.VISIBLE);
                rowItemHolder.foreignCurrencyText.setVisibility(View.VISIBLE);
                rowItemHolder.rightText.setVisibility(View.GONE);
                rowItemHolder.leftText.setVisibility(View.GONE);

                rowItemHolder.titleText.setText(item.productName + " (" + item.productCount + ")");
                String balance = NumberFormatter.format(item.balanceBaseCurrency, "###,###,###,###,##0.00");
                rowItemHolder.balanceText.setText(balance);
                rowItemHolder.currencyText.setText(item.currencyCode);
                rowItemHolder.foreignLabelText.setText(selectedCurrency.trim() + " " + context.getResources().getString(com.solrotro
                        .cepsubesi.R.string.mevcut_bakiye));
                // Cleared before the search for the same reason as in the detailed branch: a
                // recycled holder may still show another item's foreign balance.
                rowItemHolder.foreignText.setText("");
                rowItemHolder.foreignCurrencyText.setText("");
                for (int i = 0; i < item.foreignCurrencyCodes.size(); i++) {
                    if (item.foreignCurrencyCodes.get(i).trim().equals(selectedCurrency.trim())) {
                        String foreignBalance = NumberFormatter.format(item.availableBalanceForeignCurrency.get(i), "###,###,###,###,##0.00");
                        if (foreignBalance != null && foreignBalance != "") {
                            rowItemHolder.foreignText.setText(foreignBalance);
                            rowItemHolder.foreignCurrencyText.setText(selectedCurrency.trim());
                        }
                    }
                }
            }


            // Exactly one of three listeners is installed on every item row, and they differ only
            // in the flags sent to the detail page. Detailed rows before the header send isAssets
            // true and isPolicy false. Rows after the header send both as true. The remaining
            // compact rows send both as false.
            if (detailedView && !isFooterRow) {

                rowItemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View button) {

                        // Uses the clicked view's own context rather than the adapter's context
                        // field, so the activity is resolved from whatever hosts the row at click
                        // time.
                        Context context = button.getContext();

                        // Because && binds tighter than ?:, this reads as (context != null &&
                        // context is an ActionGuard) ? isClickAllowed() : true. Contexts that are
                        // not an ActionGuard, null included, therefore pass. A null context then
                        // matches neither instanceof check below, and the click does nothing.
                        if (context != null && button.getContext() instanceof ActionGuard ? ((ActionGuard) context)
                                .isClickAllowed() : true) {
                            AccountBalancesDetailMobileInput accountBalancesDetailMobileInput = new
                                    AccountBalancesDetailMobileInput();

                            // The detail request is keyed by groupName, while the row title shows
                            // productName.
                            accountBalancesDetailMobileInput.productName = item.groupName;
                            accountBalancesDetailMobileInput.accountBalancesInd = false;

                            AssetsDebtsDetailPageInitializationParameters parameters = new
                                    AssetsDebtsDetailPageInitializationParameters();
                            parameters.isAssets = true;
                            parameters.isPolicy = false;
                            parameters.item = item;

                            // The activity is reached either directly or one level below a
                            // ContextThemeWrapper. Any other host makes the click do nothing. The
                            // WeakReference means the navigator's own reference does not keep the
                            // activity reachable.
                            if (context instanceof BaseActivity) {
                                BaseActivity activity = (BaseActivity) context;
                                new AccountDetailNavigator(new
                                        WeakReference<>(activity))
                                        .launchServiceAndFinish("cs//dashboard/assetsdebts/detail", accountBalancesDetailMobileInput, parameters);
                            } else if (context instanceof ContextThemeWrapper) {
                                if (((ContextThemeWrapper) context).getBaseContext() instanceof BaseActivity) {
                                    BaseActivity activity = (BaseActivity) ((ContextThemeWrapper) context).getBaseContext();
                                    new AccountDetailNavigator(new WeakReference<>
                                            (activity))
                                            .launchServiceAndFinish("cs//dashboard/assetsdebts/detail",
                                                    accountBalancesDetailMobileInput,
                                                    parameters);
                                }
                            }
                        }
                    }
                });
            } else {
                // Rows after the header get this listener whether or not detailedView is set.
                if (isFooterRow) {
                    rowItemHolder.itemView.setOnClickListener(new View
                            .OnClickListener() {

                        @Override
                        public final void onClick(View button) {

                            Context context = button.getContext();

                            if (context != null && button.getContext() instanceof ActionGuard ? ((ActionGuard) context)
                                    .isClickAllowed() : true) {
                                AccountBalancesDetailMobileInput accountBalancesDetailMobileInput = new
                                        AccountBalancesDetailMobileInput();

                                accountBalancesDetailMobileInput.productName = item.groupName;
                                accountBalancesDetailMobileInput.accountBalancesInd = false;

                                AssetsDebtsDetailPageInitializationParameters parameters = new
                                        AssetsDebtsDetailPageInitializationParameters();
                                parameters.isAssets = true;
                                // isPolicy is true only in this listener, which is used for rows
                                // after the header.
                                parameters.isPolicy = true;
                                parameters.item = item;

                                if (context instanceof BaseActivity) {
                                    BaseActivity activity = (BaseActivity) context;
                                    new AccountDetailNavigator(new
                                            WeakReference<>(activity))
                                            .launchServiceAndFinish("cs//dashboard/assetsdebts/detail", accountBalancesDetailMobileInput, parameters);
                                } else if (context instanceof ContextThemeWrapper) {
                                    if (((ContextThemeWrapper) context).getBaseContext() instanceof BaseActivity) {
                                        BaseActivity activity = (BaseActivity) ((ContextThemeWrapper) context).getBaseContext();
                                        new AccountDetailNavigator(new WeakReference<>
                                                (activity))
                                                .launchServiceAndFinish("cs//dashboard/assetsdebts/detail",
                                                        accountBalancesDetailMobileInput,
                                                        parameters);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Reached only for rows before the header when detailedView is false, or for
                    // every row when there is no header and detailedView is false.
                    rowItemHolder.itemView.setOnClickListener(new
                                                                      View.OnClickListener() {

                                                                  @Override
                                                                  public final void onClick(View button) {

                                                                      Context context = button.getContext();

                                                                      if (context != null && button.getContext() instanceof ActionGuard ? ((ActionGuard) context)
                                                                              .isClickAllowed() : true) {
                                                                          AccountBalancesDetailMobileInput accountBalancesDetailMobileInput = new
                                                                                  AccountBalancesDetailMobileInput();

                                                                          accountBalancesDetailMobileInput.productName = item
                                                                                  .groupName;

                                                                          accountBalancesDetailMobileInput.accountBalancesInd = false;


                                                                          AssetsDebtsDetailPageInitializationParameters parameters = new
                                                                                  AssetsDebtsDetailPageInitializationParameters();

                                                                          // isAssets is false only in this listener, unlike
                                                                          // the other two.
                                                                          parameters.isAssets = false;
                                                                          parameters.isPolicy = false;
                                                                          parameters.item = item;

                                                                          if (context instanceof BaseActivity) {
                                                                              BaseActivity activity = (BaseActivity) context;
                                                                              new AccountDetailNavigator(new WeakReference<>(activity))
                                                                                      .launchServiceAndFinish("cs//dashboard/assetsdebts/detail", accountBalancesDetailMobileInput, parameters);
                                                                          } else if (context instanceof ContextThemeWrapper) {

                                                                              if (((ContextThemeWrapper) context).getBaseContext() instanceof BaseActivity) {
                                                                                  BaseActivity activity = (BaseActivity) ((ContextThemeWrapper) context).getBaseContext();

                                                                                  new AccountDetailNavigator(new WeakReference<>
                                                                                          (activity))
                                                                                          .launchServiceAndFinish("cs//dashboard/assetsdebts/detail",
                                                                                                  accountBalancesDetailMobileInput,
                                                                                                  parameters);
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                                              });
                }
            }
        }
    }

    @Override
    public final void clearSelection() {
        // A null list is a no-op. Only entries that implement Selectable are cleared, and
        // others are skipped. No rebind is triggered here.
        if (items != null) {
            for (Object linkItem : items) {
                if (linkItem instanceof Selectable) {
                    ((Selectable) linkItem).setSelected(false);
                }
            }
        }
    }

    /**
     * Holds the row's text views, looked up once when the holder is created, so bindRow does not
     * repeat findViewById on every bind.
     */
    private static final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        TextView titleText;
        TextView balanceText;
        TextView currencyText;
        TextView availableLabelText;
        TextView availableText;
        TextView availableCurrencyText;
        TextView foreignLabelText;
        TextView foreignText;
        TextView foreignCurrencyText;
        TextView rightText;
        TextView leftText;

        public RowViewHolder(View v, int itemType) {
            super(v, null, null, itemType);
            // Header holders skip the lookups, so all their fields stay null. bindRow returns
            // early for the header position and never reads them.
            if (itemType != ITEM_TYPE_HEADER) {
                this.titleText = (TextView) v.findViewById(R.id.line1TextView1);
                this.balanceText = (TextView) v.findViewById(R.id.line1TextView2);
                this.currencyText = (TextView) v.findViewById(R.id.line1TextView2curr);
                this.availableLabelText = (TextView) v.findViewById(R.id.line2TextView1);
                this.availableText = (TextView) v.findViewById(R.id.line2TextView2);
                this.availableCurrencyText = (TextView) v.findViewById(R.id.line2TextView2curr);
                this.foreignLabelText = (TextView) v.findViewById(R.id.line3TextView1);
                this.foreignText = (TextView) v.findViewById(R.id.line3TextView2);
                this.foreignCurrencyText = (TextView) v.findViewById(R.id.line3TextView2curr);
                this.rightText = (TextView) v.findViewById(R.id.rightCenteredTextView);
                this.leftText = (TextView) v.findViewById(R.id.leftCenteredTextView);
            }

        }
    }
}
