/*
 * Builds the salary customer screen: it inflates a layout, sets a header text from a customer
 * flag, shows offer cards from a cached list, requests the customer's benefit amounts and lists
 * privilege items in a RecyclerView. handleOutput stores the privilege list in itemList.
 * createContentView hands that list to SalaryCustomerAdapter, which copies it, so the list must be
 * set before the view is created for its rows to appear. Benefit amounts arrive through a service
 * callback that adds each positive amount to a running total and reveals the matching rows. Each
 * row's button reports the click and, for three known navigation strings, records a tracking
 * action and opens another page, sometimes after a further service call. Flags read from
 * SessionData choose the page name, the header text and the tracking labels.
 */
package com.solrotro.pfm.activity.salarycustomer;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.dashboard.DTYContainerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.input.imagedhub.ImagedDynamicHubListMobileInput;
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.imagedhub.ImagedDynamicHubListMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerDynamicPrivilegesListMobileItem;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerDynamicPrivilegesMobileOutput;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerOperationsOutput;
import com.solrotro.pfm.services.salarycustomer.SalaryCustomerService;
import com.solrotro.pfm.viewholder.imagedhub.ImagedDynamicHubGroupTypeEnum;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum;
import com.solrotro.utils.omniture.common.Value;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import shared.AmountFormatter;
import shared.DtyCache;
import shared.HowToTypeValue;
import shared.ImagedDynamicHubServiceCall;
import shared.PageNavigator;
import shared.PageTracker;
import shared.PreferenceSettings;
import shared.ResourceTextHelper;
import shared.ServiceCallback;
import shared.ServiceInvocationHandler;
import shared.SessionData;
import shared.SessionStore;
import shared.StandbyApplicationReceiver;
import shared.StandbyApplicationServiceCall;
import shared.SubMenuItem;

/**
 * Screen step built on BaseAppStepActivity: the overrides below supply its page name, sub menu
 * session values, content view, click reporting and how-to type.
 */
public class SalaryCustomerActivity extends BaseAppStepActivity {

    //region <top layout>
    public LinearLayout winningsTitleLayout;

    /**
     * Containers for each benefit amount row. The winnings callback makes a row VISIBLE only when
     * its amount is above zero, and the null-result branch sets most of them GONE.
     */
    public LinearLayout winningsLayout;
    public LinearLayout savingsLayout;
    public LinearLayout pensionerPromotionAmountLayout;
    public LinearLayout employedPromotionAmountLayout;
    public LinearLayout cardFeeAmountLayout;
    public LinearLayout winningsInfoDateLayout;
    /**
     * Inflated without a parent in createContentView and returned as the screen's content.
     */
    ViewGroup rootView;

    GBTextView totalWinningsAmountView;            // Toplam fayda tutarı
    GBTextView savingsAmountView;                  // Para transferi promosyon tutarı
    GBTextView pensionerPromotionAmountView;       // Emekli promosyon tutarı
    GBTextView employedPromotionAmountView;   // Çalışan promosyon tutarı
    GBTextView cardFeeAmountView;                  // Kart ücretiz tutarı
    GBTextView winningsInfoDateView;               // fayda tutarlarının alındığı tarih
    GBTextView pageInfoTextView;                           // Tepe başlık görünümü
    //endregion

    RecyclerView recyclerView;                             // reklam öğelerinin listelendiği görünüm
    BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
    /**
     * Row layout handed to the adapter, which inflates it once for each created holder.
     */
    int rowLayoutId = R.layout.row_type_salary_customer;
    /**
     * Starts empty, so the adapter gets a non-null list even if handleOutput has not run.
     * handleOutput replaces this reference rather than filling the list.
     */
    List<SalaryCustomerDynamicPrivilegesListMobileItem> itemList = new ArrayList<>();

    /**
     * Wrapper around the offer container; createContentView shows or hides it together with the
     * container.
     */
    public LinearLayout dtyLayout;
    private DTYContainerView salaryCustomerOfferContainer;

    @Override
    public void handleOutput(BaseOutputBean outputOld, BaseOutputBean outputNew) {
        // Casts the first argument, not the second, so outputOld must hold a
        // SalaryCustomerDynamicPrivilegesMobileOutput or a ClassCastException follows. Only the
        // reference is stored; an adapter that is already built keeps its own copy.
        SalaryCustomerDynamicPrivilegesMobileOutput output = (SalaryCustomerDynamicPrivilegesMobileOutput) outputOld;
        itemList = output.itemList;
    }

    @Override
    public void setSubMenuInfo() {
        // Stores the account balances entry and its title under two session keys; the Bundle
        // overload below stores the same values.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_account_balances));
    }

    @Override
    public void setSubMenuInfo(Bundle savedInstanceState) {
        // Ignores the saved state and writes the same two session values as the no-argument
        // overload.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_account_balances));
    }

    @Override
    public void onCreateStep(Bundle savedInstanceState) {
        super.onCreateStep(savedInstanceState);
    }

    @Override
    public String getPageName() {
        // Checks the retiring flag before the working flag, so a customer with both flags equal to
        // "E" gets the retired page name. Any other values fall through to the general page name.
        String getS_RETIRING_ID = SessionData.getInstance().customerData.salaryCustomerInfoOutput.getSalaryRetiringFlag();
        if ("E".equals(getS_RETIRING_ID)) {
            return getString(R.string.page_name_salary_customer_retired);
        }
        String s_working = SessionData.getInstance().customerData.salaryCustomerInfoOutput.getSalaryWorkingFlag();
        if ("E".equals(s_working)) {
            return getString(R.string.page_name_salary_customer_worker);
        }
        return getString(R.string.page_name_salary_customer);
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // Only reports the click to the event collector; nothing is navigated here.
                AppConnectInternal.collectButtonClickEvent(v);
            }
        };
    }

    @Override
    public View createContentView() {
        // Inflates with a null parent, so the root's layout parameters are not resolved until the
        // caller attaches the view.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_salary_customer, null);
        pageInfoTextView = (GBTextView) rootView.findViewById(R.id.pageInfoTextView);
        winningsTitleLayout = (LinearLayout) rootView.findViewById(R.id.winningsTitleLayout);
        winningsLayout = (LinearLayout) rootView.findViewById(R.id.winningsLayout);
        savingsLayout = (LinearLayout) rootView.findViewById(R.id.savingsLayout);
        pensionerPromotionAmountLayout = (LinearLayout) rootView.findViewById(R.id.pensionerPromotionAmountLayout);
        employedPromotionAmountLayout = (LinearLayout) rootView.findViewById(R.id.employedPromotionAmountLayout);
        cardFeeAmountLayout = (LinearLayout) rootView.findViewById(R.id.cardFeeAmountLayout);
        winningsInfoDateLayout = (LinearLayout) rootView.findViewById(R.id.winningsInfoDateLayout);

        totalWinningsAmountView = (GBTextView) rootView.findViewById(R.id.tvTotalWinningsAmount);
        savingsAmountView = (GBTextView) rootView.findViewById(R.id.tvMoneyTransferSavingsAmount);
        pensionerPromotionAmountView = (GBTextView) rootView.findViewById(R.id.tvPensionerPromotionAmount);
        employedPromotionAmountView = (GBTextView) rootView.findViewById(R.id.tvEmployedPromotionAmount);
        cardFeeAmountView = (GBTextView) rootView.findViewById(R.id.tvCardFeeAmount);
        winningsInfoDateView = (GBTextView) rootView.findViewById(R.id.tvWinningsInfoDate);

        dtyLayout = (LinearLayout) rootView.findViewById(R.id.dtyLayout);
        salaryCustomerOfferContainer = (DTYContainerView) rootView.findViewById(R.id.salary_customer_offer_container);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter copies itemList at this point, so the list must already hold the items
        // received by handleOutput.
        SalaryCustomerAdapter adapter = new SalaryCustomerAdapter(rowLayoutId, itemList);
        recyclerView.setAdapter(adapter);

        //üst metin alanı
        String getS_RETIRING_ID = SessionData.getInstance().customerData.salaryCustomerInfoOutput.getSalaryRetiringFlag();
        // Only a retiring flag of "E" replaces the header text; otherwise the text from the layout
        // stays.
        if ("E".equals(getS_RETIRING_ID)) {
            pageInfoTextView.setText(ResourceTextHelper.getText(getApplicationContext(), R.string.salary_customer_retiring_page_text_info));
        }

        // If the layout has no offer container, this whole block is skipped and dtyLayout keeps
        // its inflated visibility.
        if (salaryCustomerOfferContainer != null) {
            // Creates the shared cache instance on first use, before the list is read from it.
            if (DtyCache.instance == null) {
                DtyCache.instance = new DtyCache();
            }
            ArrayList<DTYDetailOutput> modelList = DtyCache.getDtyList(GBApplication.getInstance().getApplicationContext());

            ArrayList<DTYDetailOutput> filteredList = new ArrayList<>();
            // A null list leaves the filtered list empty, which hides the offer area below.
            if (modelList != null) {
                for (DTYDetailOutput detailBean : modelList) {
                    // An entry is kept when hiddenOnClient is null or empty and forMg is true. The
                    // second branch also requires forMg, so massDty alone admits nothing: an entry
                    // with forMg false and massDty true is dropped.
                    if (TextUtils.isEmpty(detailBean.hiddenOnClient)) {
                        if (detailBean.forMg) {
                            filteredList.add(detailBean);
                        } else if (detailBean.forMg && detailBean.massDty) {
                            filteredList.add(detailBean);
                        }
                    }
                }
            }
            if (!filteredList.isEmpty()) {
                // Passes the filtered offers with fixed extra arguments. The container and its
                // wrapper become visible only when at least one offer passed the filter.
                salaryCustomerOfferContainer.setOffers(filteredList, false, null, null, -1);
                salaryCustomerOfferContainer.setVisibility(View.VISIBLE);
                dtyLayout.setVisibility(View.VISIBLE);
            } else {
                salaryCustomerOfferContainer.setVisibility(View.GONE);
                dtyLayout.setVisibility(View.GONE);
            }
        }


        ((SalaryCustomerService) Proxy.newProxyInstance(SalaryCustomerService.class.getClassLoader(), new Class[]{SalaryCustomerService.class}, new ServiceInvocationHandler(this))).callGetSalaryCustomerWinnings(new BaseGsonInput()).enqueue(new ServiceCallback() {
            // The call runs through a dynamic proxy over SalaryCustomerService, whose methods go
            // to a ServiceInvocationHandler bound to this activity. It sends an empty
            // BaseGsonInput, and this callback may run after the content view has been returned.
            @Override
            public void onSuccess(final Object result) {
                // A null result takes the else branch, which puts "0" in the amount texts and
                // hides the rows.
                SalaryCustomerOperationsOutput salaryCustomerOperationsOutput = (SalaryCustomerOperationsOutput) result;
                //tutar alanının doldurulması
                if (salaryCustomerOperationsOutput != null) {
                    // totalWinnings adds every positive amount in a fixed order and is reformatted
                    // after each addition, so the total view ends with the full sum. Example:
                    // savings 100, employed bonus 50, employed cash 25, pensioner 0 and card fee
                    // 10 show the total as 100, 150, 175 and finally 185, while the employed row
                    // shows 75.
                    BigDecimal totalWinnings = BigDecimal.ZERO;
                    // Holds only the two employed amounts, bonus and cash, which share one row.
                    BigDecimal employedPromotionAmount = BigDecimal.ZERO;

                    //para transferi promosyon tutarı
                    if (salaryCustomerOperationsOutput.getSavingsAmount().compareTo(BigDecimal.ZERO) == 1) {
                        // BigDecimal.compareTo returns 1 only for a value above zero, so zero and
                        // negative amounts add nothing and leave their row untouched.
                        totalWinnings = totalWinnings.add(salaryCustomerOperationsOutput.getSavingsAmount());
                        // Formats the running total with digit grouping and two fraction digits,
                        // using the locale of the saved language, then appends the TL currency
                        // string. Each later branch repeats this with the larger total.
                        String formattedAmount = new StringBuilder().append(AmountFormatter.format(totalWinnings, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        totalWinningsAmountView.setText(formattedAmount);
                        // The savings row shows the server's preformatted text; only the total is
                        // formatted here.
                        savingsAmountView.setText(salaryCustomerOperationsOutput.getSavingsAmountFormatted());
                        winningsTitleLayout.setVisibility(View.VISIBLE);
                        winningsLayout.setVisibility(View.VISIBLE);
                        savingsLayout.setVisibility(View.VISIBLE);
                    }

                    //çalışan müşteri promosyon ödülü tutarı
                    if (salaryCustomerOperationsOutput.getEmployedPromotionBonusAmount().compareTo(BigDecimal.ZERO) == 1) {
                        // The bonus goes into both the overall total and the employed subtotal.
                        totalWinnings = totalWinnings.add(salaryCustomerOperationsOutput.getEmployedPromotionBonusAmount());
                        employedPromotionAmount = employedPromotionAmount.add(salaryCustomerOperationsOutput.getEmployedPromotionBonusAmount());
                        String formattedAmount = new StringBuilder().append(AmountFormatter.format(totalWinnings, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        totalWinningsAmountView.setText(formattedAmount);
                        // The employed row shows the subtotal, so when bonus and cash are both
                        // positive, the cash branch overwrites this text with their sum.
                        formattedAmount = new StringBuilder().append(AmountFormatter.format(employedPromotionAmount, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        employedPromotionAmountView.setText(formattedAmount);
                        winningsTitleLayout.setVisibility(View.VISIBLE);
                        winningsLayout.setVisibility(View.VISIBLE);
                        employedPromotionAmountLayout.setVisibility(View.VISIBLE);
                    }

                    //çalışan müşteri peşin promosyon tutarı
                    if (salaryCustomerOperationsOutput.getEmployedPromotionCashAmount().compareTo(BigDecimal.ZERO) == 1) {
                        // The cash amount goes into both totals. The employed row is revealed when
                        // the bonus, the cash or both are positive.
                        totalWinnings = totalWinnings.add(salaryCustomerOperationsOutput.getEmployedPromotionCashAmount());
                        employedPromotionAmount = employedPromotionAmount.add(salaryCustomerOperationsOutput.getEmployedPromotionCashAmount());
                        String formattedAmount = new StringBuilder().append(AmountFormatter.format(totalWinnings, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        totalWinningsAmountView.setText(formattedAmount);
                        formattedAmount = new StringBuilder().append(AmountFormatter.format(employedPromotionAmount, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        employedPromotionAmountView.setText(formattedAmount);
                        winningsTitleLayout.setVisibility(View.VISIBLE);
                        winningsLayout.setVisibility(View.VISIBLE);
                        employedPromotionAmountLayout.setVisibility(View.VISIBLE);
                    }

                    //emekli müşteri promosyon tutarı
                    if (salaryCustomerOperationsOutput.getPensionerPromotionAmount().compareTo(BigDecimal.ZERO) == 1) {
                        // The pensioner amount only raises the overall total; it has no subtotal
                        // of its own.
                        totalWinnings = totalWinnings.add(salaryCustomerOperationsOutput.getPensionerPromotionAmount());
                        String formattedAmount = new StringBuilder().append(AmountFormatter.format(totalWinnings, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        totalWinningsAmountView.setText(formattedAmount);
                        // Shows the server's formatted pensioner amount, while the total uses the
                        // value summed here.
                        pensionerPromotionAmountView.setText(salaryCustomerOperationsOutput.getPensionerPromotionAmountFormatted());
                        winningsTitleLayout.setVisibility(View.VISIBLE);
                        winningsLayout.setVisibility(View.VISIBLE);
                        pensionerPromotionAmountLayout.setVisibility(View.VISIBLE);
                    }

                    //kart ücretsiz tutarı
                    if (salaryCustomerOperationsOutput.getCardFeeAmount().compareTo(BigDecimal.ZERO) == 1) {
                        // The card fee amount is the last addition, so this branch, when taken,
                        // writes the final total.
                        totalWinnings = totalWinnings.add(salaryCustomerOperationsOutput.getCardFeeAmount());
                        String formattedAmount = new StringBuilder().append(AmountFormatter.format(totalWinnings, "###,###,###,###,##0.00", new Locale(getLanguagePreference(SalaryCustomerActivity.this))))
                                .append(" ")
                                .append(getResources().getString(R.string.currency_code_TL))
                                .toString();
                        totalWinningsAmountView.setText(formattedAmount);
                        // Like the savings and pensioner rows, the card fee row uses the server's
                        // formatted text.
                        cardFeeAmountView.setText(salaryCustomerOperationsOutput.getCardFeeAmountFormatted());
                        winningsTitleLayout.setVisibility(View.VISIBLE);
                        winningsLayout.setVisibility(View.VISIBLE);
                        cardFeeAmountLayout.setVisibility(View.VISIBLE);
                    }

                    //tarih yazısı
                    winningsInfoDateLayout.setVisibility(View.VISIBLE);
                    // Fills the resource string's placeholder with the text from
                    // getWinningsDateText.
                    String date = getResources().getString(R.string.salary_customer_winnings_date_info, getWinningsDateText());
                    winningsInfoDateView.setText(date);
                } else {
                    // With no result, the amount texts get a plain "0", and the title, the amount
                    // rows and the date row are hidden.
                    totalWinningsAmountView.setText("0");
                    savingsAmountView.setText("0");
                    employedPromotionAmountView.setText("0");
                    pensionerPromotionAmountView.setText("0");
                    winningsTitleLayout.setVisibility(View.GONE);
                    winningsLayout.setVisibility(View.GONE);
                    savingsLayout.setVisibility(View.GONE);
                    employedPromotionAmountLayout.setVisibility(View.GONE);
                    pensionerPromotionAmountLayout.setVisibility(View.GONE);
                    winningsInfoDateLayout.setVisibility(View.GONE);
                }
            }
        });
        // Returned before the winnings callback has necessarily filled the amount rows.
        return (rootView);
    }

    // Language saved in the preferences, "tr" when none is set
    private static String getLanguagePreference(Context context) {
        // A null preferencesName falls back to a fixed preferences file name; in both cases the
        // "languagePref" key is read.
        String preferencesName = PreferenceSettings.preferencesName;
        String language = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                : context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getString("languagePref", null);
        // A null or empty stored value gives "tr", so the Locale built from the result always has
        // a language.
        return TextUtils.isEmpty(language) ? "tr" : language;
    }

    @Override
    public HowToTypeValue getHowToType() {
        // Constant that identifies this screen's how-to content to the base step.
        return HowToType.HOW_TO_TYPE_SALARY_CUSTOMER;
    }

    public static String getWinningsDateText() {
        // Reads the device's current calendar year. Day and month are fixed at "01", so a current
        // year N gives "01.01.(N-1)".
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int previousYear = nowYear - 1;

        return new StringBuilder()
                .append("01")
                .append(".")
                .append("01")
                .append(".")
                .append(previousYear)
                .toString();
    }

    /**
     * Adapter over a private copy of the privilege items. It binds text, HTML, images and
     * visibility flags to each row and sets up the button navigation.
     */
    final class SalaryCustomerAdapter extends BaseRecyclerViewAdapter {
        private ArrayList<SalaryCustomerDynamicPrivilegesListMobileItem> items;
        private int layoutRes;

        public SalaryCustomerAdapter(int layoutRes, List<SalaryCustomerDynamicPrivilegesListMobileItem> items) {
            this.layoutRes = layoutRes;
            // Copies the given items into a new ArrayList, so later changes to the caller's list
            // do not reach the adapter. Null or empty input gives an empty list.
            this.items = new ArrayList<>();
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            }
            // Sets the inherited selectedPosition to -1 when the adapter is built.
            selectedPosition = -1;
        }

        @Override
        public int getItemCount() {
            // items is created in the constructor, so this null branch only matters if the field
            // is cleared later.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Casts to the base ViewHolder; createItemViewHolder only produces
            // SalaryCustomerViewHolder, which bindItem casts to further.
            bindItem((BaseRecyclerViewAdapter.ViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
            return createItemViewHolder(parentView, viewType);
        }

        @Override
        public void bindItem(BaseRecyclerViewAdapter.ViewHolder viewHolder, int position) {
            // A null entry fails the instanceof test below, and the row keeps whatever it was last
            // bound to.
            Object item = items.get(position);
            final SalaryCustomerActivity.SalaryCustomerViewHolder salaryCustomerViewHolder = (SalaryCustomerViewHolder) viewHolder;
            if (item instanceof SalaryCustomerDynamicPrivilegesListMobileItem) {
                final SalaryCustomerDynamicPrivilegesListMobileItem salaryCustomer = (SalaryCustomerDynamicPrivilegesListMobileItem) item;

                //başlık
                salaryCustomerViewHolder.titleTextView.setText(salaryCustomer.titleText);
                // Hides the title when its shown text equals the empty string, so an item with no
                // title takes no space.
                if (salaryCustomerViewHolder.titleTextView.getText().equals("")) {
                    salaryCustomerViewHolder.titleTextView.setVisibility(View.GONE);
                } else {
                    salaryCustomerViewHolder.titleTextView.setVisibility(View.VISIBLE);
                }

                //açıklama
                salaryCustomerViewHolder.explanationTextView.setText(Html.fromHtml(salaryCustomer.explanationText));

                //detay
                salaryCustomerViewHolder.detailTextView.setText(Html.fromHtml(salaryCustomer.detailText));
                // showDetail controls the detail image and the detail text together. The detail
                // text is set above even when it is then hidden.
                if (salaryCustomer.showDetail == true) {
                    salaryCustomerViewHolder.detailImageView.setVisibility(View.VISIBLE);
                    // Loads the detail image with a placeholder. FIT_XY is applied only after a
                    // successful load, so the placeholder keeps the view's scale type.
                    Picasso.with(SalaryCustomerActivity.this)
                            .load(salaryCustomer.detailImageUrl)
                            .placeholder(R.drawable.ss_keeper_img)
                            .into(salaryCustomerViewHolder.detailImageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    salaryCustomerViewHolder.detailImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }

                                @Override
                                public void onError() {
                                }
                            });
                    salaryCustomerViewHolder.detailTextView.setVisibility(View.VISIBLE);
                } else {
                    salaryCustomerViewHolder.detailImageView.setVisibility(View.GONE);
                    salaryCustomerViewHolder.detailTextView.setVisibility(View.GONE);
                }

                //buton
                salaryCustomerViewHolder.buttonTextView.setText(salaryCustomer.buttonText);
                // The button text is set in every case, but the button is shown only when
                // showButton is true.
                if (salaryCustomer.showButton == true) {
                    salaryCustomerViewHolder.buttonTextView.setVisibility(View.VISIBLE);
                } else {
                    salaryCustomerViewHolder.buttonTextView.setVisibility(View.GONE);
                }

                //görsel
                Picasso.with(SalaryCustomerActivity.this)
                        .load(salaryCustomer.imageUrl)
                        .placeholder(R.drawable.ss_keeper_img)
                        .into(salaryCustomerViewHolder.imageView, new Callback() {
                            // The main image is loaded for every item, whatever the flags, with
                            // the same placeholder and the same scale-type switch on success as
                            // the detail image.
                            @Override
                            public void onSuccess() {
                                salaryCustomerViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }

                            @Override
                            public void onError() {
                            }
                        });

                // A new listener is attached on each bind and replaces the previous one, so a
                // recycled row acts for its current item.
                salaryCustomerViewHolder.buttonTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click is reported first. Only the three navigation strings below
                        // lead anywhere, and a null buttonNavigationUrl throws at the first equals
                        // call.
                        AppConnectInternal.collectButtonClickEvent(v);
                        if (salaryCustomer.buttonNavigationUrl.equals("cs//appl/credit/standbyappl")) {
                            // Overwrites the sub menu session values that setSubMenuInfo stored
                            // before this page is left.
                            SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//salarycustomer"));
                            SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.ic_salary_customer_page_text));
                            String salaryCustomerPageInfoText = "";
                            // Chooses the tracking process label from the retiring flag; any value
                            // other than "E", including null, counts as working.
                            String customerType = SessionData.getInstance().customerData.salaryCustomerInfoOutput.getSalaryRetiringFlag();
                            if ("E".equals(customerType)) {
                                salaryCustomerPageInfoText = getResources().getString(R.string.salary_customer_type_retiring);
                            } else {
                                salaryCustomerPageInfoText = getResources().getString(R.string.salary_customer_type_working);
                            }
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put(Value.Evar.EXIT_CLICK_LINKS.getName(), getResources().getString(R.string.salary_customer_quick_apply));
                            hashMap.put(Value.Evar.PROCESS.getName(), salaryCustomerPageInfoText);
                            // Sends a tracking action under the general salary customer page name,
                            // carrying the quick apply exit link and the process label.
                            PageTracker.trackAction(new PageTracker(SalaryCustomerActivity.this), getResources().getString(R.string.page_name_salary_customer), hashMap, null, null, null, 28);
                            // Starts the standby application service call with no input;
                            // StandbyApplicationReceiver handles its result.
                            new PageNavigator(new WeakReference<>(SalaryCustomerActivity.this)).callService(null, new StandbyApplicationServiceCall(), new StandbyApplicationReceiver(SalaryCustomerActivity.this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else if (salaryCustomer.buttonNavigationUrl.equals("cs//appl/cardfamilylist")) {
                            String salaryCustomerPageInfoText = "";
                            // Same retiring-or-working label choice as the first branch, this time
                            // for the card tracking action.
                            String customerType = SessionData.getInstance().customerData.salaryCustomerInfoOutput.getSalaryRetiringFlag();
                            if ("E".equals(customerType)) {
                                salaryCustomerPageInfoText = getResources().getString(R.string.salary_customer_type_retiring);
                            } else {
                                salaryCustomerPageInfoText = getResources().getString(R.string.salary_customer_type_working);
                            }
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put(Value.Evar.EXIT_CLICK_LINKS.getName(), getResources().getString(R.string.salary_customer_privileged_cards_button_taxonomy_feed));
                            hashMap.put(Value.Evar.PROCESS.getName(), salaryCustomerPageInfoText);
                            PageTracker.trackAction(new PageTracker(SalaryCustomerActivity.this), getResources().getString(R.string.page_name_salary_customer), hashMap, null, null, null, 28);
                            // Requests the dynamic hub sections of the salary customer card group
                            // before choosing where to go.
                            ImagedDynamicHubListMobileInput input = new ImagedDynamicHubListMobileInput();
                            input.setImagedDynamicHubGroupType(ImagedDynamicHubGroupTypeEnum.SALARY_CUSTOMER_CARD.getValue());
                            new PageNavigator(new WeakReference<>(SalaryCustomerActivity.this)).callService(input, new ImagedDynamicHubServiceCall(), new ServiceLauncher.ItemReceiver() {
                                @Override
                                public void onItemReceived(BaseOutputBean output) {
                                    ImagedDynamicHubListMobileOutput imageHubListOutput = (ImagedDynamicHubListMobileOutput) output;
                                    // A non-empty section list opens the hub page with this
                                    // output, so it does not call the service again. A null
                                    // output, a null list or an empty list falls back to the card
                                    // family list.
                                    if (imageHubListOutput != null && imageHubListOutput.sectionList != null && imageHubListOutput.sectionList.isEmpty() == false) {
                                        new PageNavigator(new WeakReference<>(SalaryCustomerActivity.this)).navigateWithOutput("cs//imageddynamichubwithoutservice/card", output, null);
                                    } else {
                                        CardsHubMobileInput input = new CardsHubMobileInput();
                                        // The fallback input is marked with
                                        // setComeFromFixedVersion(true) before navigating.
                                        input.setComeFromFixedVersion(true);
                                        new PageNavigator(new WeakReference<>(SalaryCustomerActivity.this)).navigate("cs//appl/cardfamilylist", input, (BaseOutputBean) null);
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else if (salaryCustomer.buttonNavigationUrl.equals("cs//imagedhub/insurance")) {
                            ImagedHubListMobileInput input = new ImagedHubListMobileInput();
                            // Navigates to the button's own URL, with an input set to the
                            // insurance discovery hub group.
                            input.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_INSURANCE.getValue());
                            new PageNavigator(new WeakReference<>(SalaryCustomerActivity.this)).navigate(salaryCustomer.buttonNavigationUrl, input, (BaseOutputBean) null);
                        }
                    }
                });

            }
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single view type, 0, which createItemViewHolder passes on as the holder's
            // last constructor argument.
            return 0;
        }

        @Override
        public ViewHolder createItemViewHolder(ViewGroup parentView, int viewType) {
            // Inflates against the parent without attaching, so RecyclerView adds the row itself.
            View rowView = LayoutInflater.from(parentView.getContext()).inflate(layoutRes, parentView, false);
            // No swipe listener is given. The parent click listener forwards to the child's
            // context, which must implement ParentClickListener or the cast throws, and passes
            // action and scroll state as 0. viewType, always 0 here, fills the constructor's
            // disableClickInMillis parameter.
            SalaryCustomerViewHolder viewHolder = new SalaryCustomerViewHolder(rowView, null, new BaseRecyclerViewAdapter.ViewHolder.ParentClickListener() {
                @Override
                public void onChildClick(final View child, final int adapterPosition, final int action, final int scrollStateChange) {
                    ((BaseRecyclerViewAdapter.ViewHolder.ParentClickListener) child.getContext()).onChildClick(child, adapterPosition, 0, 0);
                }
            }, viewType);
            return viewHolder;
        }
    }

    /**
     * Holds the six child views of one privilege row, found once and reused on every bind.
     */
    final static class SalaryCustomerViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView titleTextView;
        GBTextView explanationTextView;
        ImageView imageView;
        ImageView detailImageView;
        GBTextView detailTextView;
        GBTextView buttonTextView;

        private SalaryCustomerViewHolder(View view, final BaseRecyclerViewAdapter.OnSwipeMenuItemSelectListener onSwipeMenuItemSelectListener, ViewHolder.ParentClickListener clickListenerParent, int disableClickInMillis) {
            super(view, onSwipeMenuItemSelectListener, clickListenerParent, disableClickInMillis);
            // The row itself takes neither clicks nor focus, so the button listener set in
            // bindItem handles the taps.
            view.setClickable(false);
            view.setFocusable(false);

            // Child views are looked up through AppConnectInternal.findViewById, once per holder
            // rather than on each bind.
            titleTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.titleTextView);
            explanationTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.explanationTextView);
            buttonTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.buttonTextView);
            imageView = (ImageView) AppConnectInternal.findViewById(view, R.id.imageView);
            detailImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.detailImageView);
            detailTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.detailTextView);
        }


        @Override
        public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // Adds nothing to the base bindData; the row content is bound by the adapter's
            // bindItem.
            super.bindData(context, item, position, selected, viewHolder);
        }
    }
}
