/*
 * Runs the rate-freeze currency buy/sell entry screen. It shows two tabs, buy and sell, built from
 * one layout; each has source and deposit account selectors, a two-field amount converter and a
 * circular countdown graph. applySavedData stores the entry response and picks the starting tab,
 * and createTabContentViews then wires the views. The first onTabChanged binds accounts and
 * validators, while later tab changes restart the timer and fetch a fresh rate. Each countdown
 * expiry asks for a new frozen rate until freezeCount queries are used up; after that an info
 * dialog closes the screen when its button is pressed. onSubmit sends both amounts and both
 * accounts to the confirm service, then navigates on.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.ratefreeze;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import androidx.core.content.ContextCompat;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountConverterView;
import com.solrotro.android.widget.GBMainScrollView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeConfirmMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeConfirmMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeEntryMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeRateQueryMobileOutput;
import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityItemMobileOutput;
import com.solrotro.pfm.utils.login.InternetBankingTokenizationCountDownTimerGraph;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AnalyticsTracker;
import app.core.AnimatorHolder;
import app.core.BalanceValidator;
import app.core.ClickableMessage;
import app.core.DecimalCalculator;
import app.core.DynamicTransactionHubManager;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MinAmountValidator;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import app.core.RateFreezeConfirmService;
import app.core.RateFreezeEntryService;
import app.core.RateFreezeRateQueryService;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import common.AmountIntervalValidator;
import common.AmountValidator;
import common.GoldAmountIntervalValidator;
import common.JpyFractionValidator;
import common.LimitValidator;
import common.ParityDirectionIcons;
import common.SingleLimitValidator;
import core.NavigationTarget;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import o.FeatureFlags;

public class ExchangeBuySellRateFreezeEntryActivity extends BaseTransactionEntryActivity implements EventListener {
	/**
	 * True until the first onTabChanged after applySavedData. That call binds accounts instead of
	 * querying a rate; applySavedData sets it back to true.
	 */
	private boolean pendingInitialSetup;
	/**
	 * Entry response holding the rate, unit amount, totalTime (seconds), freezeCount, limits and
	 * account containers. Its processRate field is overwritten by each rate refresh, so every
	 * conversion uses the latest frozen rate.
	 */
	ExchangeBuySellRateFreezeEntryMobileOutput entryOutput;
	AmountConverterView buyAmountView;
	AmountConverterView sellAmountView;
	private AccountSelectorView buySourceAccount;
	private AccountSelectorView buyDepositAccount;
	private AccountSelectorView sellSourceAccount;
	private AccountSelectorView sellDepositAccount;
	/**
	 * Countdown rings of the two tabs; each is rebuilt from scratch whenever the timer restarts or
	 * resumes.
	 */
	private InternetBankingTokenizationCountDownTimerGraph buyTimerGraph;
	private InternetBankingTokenizationCountDownTimerGraph sellTimerGraph;
	/**
	 * Set in onPagePause and cleared in onPageResume; a non-null value means the screen was paused
	 * and its timer needs rebuilding.
	 */
	private Calendar pauseTime;
	/**
	 * Wall-clock start of the current freeze period, set only by a fresh startCountdown, so
	 * resumes measure the time left from the original start.
	 */
	private Calendar timerStartTime;
	/**
	 * 0 for the buy tab, 1 for the sell tab; it picks which tab's views, accounts and service mode
	 * ("CB" or "CS") are used.
	 */
	int tabMode;
	/**
	 * Filled by the timer graphs through graphHost and replaced with a new map before every
	 * rebuild, so playAnimations only sees the current graph's animators.
	 */
	private HashMap<String, Animator> animatorMap;
	private CountDownTimer countDownTimer;
	/**
	 * "B" or "S", recorded by convertAmount and reverseConvertAmount. amountCalculation reads it
	 * to decide which field to recompute, and onSubmit sends it to the confirm service.
	 */
	private String typedAmountInd;
	/**
	 * Starts at 1 because the initial rate counts as the first query. Each successful refresh
	 * increments it, and requestRateRefresh compares it with freezeCount.
	 */
	private int rateQueryCount;
	/**
	 * Set when the confirm call succeeds, so that returning to this screen resets rateQueryCount
	 * in onPageResume.
	 */
	private boolean confirmed;
	private AnimatorSet animatorSet;
	private TextView timeLeftLabel;
	private View buyView;
	private View sellView;
	private ImageView directionImage;
	/**
	 * Points at the current tab's rate label; it is reassigned whenever the rate display is
	 * redrawn.
	 */
	TextView graphRateLabel;
	private String infoText;

	public ExchangeBuySellRateFreezeEntryActivity() {
		super();
		pendingInitialSetup = true;
		rateQueryCount = 1;
		confirmed = false;
		animatorSet = new AnimatorSet();
		timeLeftLabel = null;
		graphRateLabel = null;
		pauseTime = null;
		timerStartTime = null;
	}

	/**
	 * Resets the query count to 1. The entry-service callback in onTabChanged calls it after a tab
	 * switch fetches a new starting rate.
	 */
	static int resetBrowsable(ExchangeBuySellRateFreezeEntryActivity activity) {
		activity.rateQueryCount = 1;
		return 1;
	}

	/**
	 * Static accessor used by the validator providers and the confirm callback to read the sell
	 * tab's source selector.
	 */
	static AccountSelectorView getSellSourceAccount(ExchangeBuySellRateFreezeEntryActivity $this) {
		return $this.sellSourceAccount;
	}

	/**
	 * Static accessor used by the validator providers and the confirm callback to read the buy
	 * tab's source selector.
	 */
	static AccountSelectorView getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity $this) {
		return $this.buySourceAccount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks this activity active in the tracker; onDestroy clears the mark before
		// super.onDestroy.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public View createContentView() {
		// No single content view is built here; the two tab pages come from createTabContentViews.
		return null;
	}

	// The timer graphs' host: they put their animators in its map and tell it when they are laid out.
	private final AnimatorHolder graphHost = new AnimatorHolder() {
		@Override
		public HashMap<String, Animator> onAdditionalInfoClicked() {
			// Gives the graph the map that is current right now, so animators registered during a
			// rebuild land where playAnimations will look for them.
			return getAnimatorMap();
		}

		@Override
		public void onFirmActivitiesClicked() {
			// Forwards the graph's layout signal; onGraphAnimationEnd does nothing in this class.
			onGraphAnimationEnd();
		}
	};

	public final HashMap<String, Animator> getAnimatorMap() {
		return animatorMap;
	}

	private void playAnimations() {
		// Nothing plays while the map is empty, which is the case before a graph has registered
		// its animators after a rebuild.
		if (animatorSet != null && animatorMap != null) {
			if (animatorMap.size() > 0) {
				// The secondary-label and primary-label animators are queued in the same set, so
				// they start together after a 50 ms delay.
				animatorSet.play(animatorMap.get(InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL));
				animatorSet.play(animatorMap.get(InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL));
				animatorSet.setStartDelay(50L);
				animatorSet.start();
			}
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean responseBean, BaseOutputBean requestBean) {
		entryOutput = (ExchangeBuySellRateFreezeEntryMobileOutput)responseBean;
		tabMode = 0;
		if (entryOutput != null && entryOutput.buySellMode.equals("CB")) {
			AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_buy_tab_clicked));
		}
		if (entryOutput != null && entryOutput.buySellMode.equals("CS")) {
			tabMode = 1;
			AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_sell_tab_clicked));
		}
		// Setting this again makes the next onTabChanged bind accounts and validators rather than
		// refresh the rate.
		pendingInitialSetup = true;
	}

	@Override
	protected final boolean hasTabLayout() {
		// Hides the tabs when the response asks for the no-account message; entryOutput must
		// already be set by applySavedData.
		return !entryOutput.showNoAccountMessage;
	}

	@Override
	protected final boolean usesViewPager() {
		return !entryOutput.showNoAccountMessage;
	}

	@Override
	protected final void onTabChanged(String sibStatu, int listSize) {
		super.onTabChanged(sibStatu, listSize);
		// The selected tab position is stored in tabMode here, and the branches below depend on
		// it. Only the newly selected tab has its account choices and amounts cleared.
		if ((tabMode = getSelectedTabPosition2()) == 0) {
			AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_buy_tab_clicked));
			buySourceAccount.clearState();
			buyDepositAccount.clearState();
			buyAmountView.clearAmounts();
		} else {
			AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_sell_tab_clicked));
			sellSourceAccount.clearState();
			sellDepositAccount.clearState();
			sellAmountView.clearAmounts();
		}
		if (!pendingInitialSetup) {
			// Switching tabs restarts the freeze timer and requests a fresh rate
			countDownTimer.cancel();
			animatorSet.cancel();
			directionImage.setVisibility(View.GONE);
			if (tabMode == 0) {
				animatorMap = new HashMap<String, Animator>();
				timeLeftLabel = (TextView) AppConnectInternal.findViewById(buyView, R.id.time_left_Label);
				// The old segments are removed first, because resetGraph only appends. After the
				// two base rings from resetGraph, a static secondary segment and one that animates
				// over totalTime*1000 ms are added; for totalTime 30 that is 30000 ms.
				buyTimerGraph.segments.clear();
				resetGraph(buyTimerGraph, buyView);
				buyTimerGraph.animationHost = graphHost;
				buyTimerGraph.addSegment(-90.0F, 360.0F, 
						ContextCompat.getColor(buyView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, 
						InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, 0L);
				buyTimerGraph.addSegment(-90.0F, 360.0F, 
						ContextCompat.getColor(buyView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, 
						InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, entryOutput.totalTime.intValue() * 1000);
				buyTimerGraph.rebuild();
				graphRateLabel = (TextView) AppConnectInternal.findViewById(buyView, R.id.graphRate);
				graphRateLabel.setText("");
				((TextView) AppConnectInternal.findViewById(buyView, R.id.graphRateExpl)).setText("");
				// Passes totalTime+1 because updateCountdownText shows its argument minus one; for
				// totalTime 30 the label reads "30" instead of triggering a refresh.
				updateCountdownText(entryOutput.totalTime.intValue() + 1);
			} else {
				animatorMap = new HashMap<String, Animator>();
				timeLeftLabel = (TextView) AppConnectInternal.findViewById(sellView, R.id.time_left_Label);
				sellTimerGraph.segments.clear();
				resetGraph(sellTimerGraph, sellView);
				sellTimerGraph.animationHost = graphHost;
				sellTimerGraph.addSegment(-90.0F, 360.0F, 
						ContextCompat.getColor(sellView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, 
						InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, 0L);
				sellTimerGraph.addSegment(-90.0F, 360.0F, 
						ContextCompat.getColor(sellView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, 
						InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, entryOutput.totalTime.intValue() * 1000);
				sellTimerGraph.rebuild();
				graphRateLabel = (TextView) AppConnectInternal.findViewById(sellView, R.id.graphRate);
				graphRateLabel.setText("");
				((TextView) AppConnectInternal.findViewById(sellView, R.id.graphRateExpl)).setText("");
				updateCountdownText(entryOutput.totalTime.intValue() + 1);
			}
			playAnimations();
			final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
			final ExchangeBuySellRateFreezeEntryMobileInput input = new ExchangeBuySellRateFreezeEntryMobileInput();
			input.parityCode = entryOutput.currencyPair.parityCode;
			if (tabMode == 0) {
				input.customerBuySellMode = "CB";
			} else {
				input.customerBuySellMode = "CS";
			}
			// On success only processRate is copied into entryOutput. The query count goes back to
			// 1 and the rate display is redrawn without a direction arrow, which also starts a
			// fresh countdown.
			launcher.launch(input, new RateFreezeEntryService(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(final BaseOutputBean baseOutputBean) {
					final ExchangeBuySellRateFreezeEntryMobileOutput output = (ExchangeBuySellRateFreezeEntryMobileOutput)baseOutputBean;
					entryOutput.processRate = output.processRate;
					resetBrowsable(ExchangeBuySellRateFreezeEntryActivity.this);
					updateRateDisplay(false, 0);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);
		} else {
			// The first tab change after applySavedData lands here: the flag is cleared and
			// accounts and validators are bound once.
			pendingInitialSetup = false;
			bindAccounts();
		}
		if (!TextUtils.isEmpty(getInfoText())) {
			getInfoText();
		}
	}

	public final String getInfoText() {
		return infoText;
	}

	@Override
	public final View[] createTabContentViews() {
		// The same layout is inflated twice, so the two pages share view ids; each lookup below is
		// therefore scoped to buyView or sellView.
		buyView = getLayoutInflater().inflate(R.layout.transactions_currency_parity_buy_sell_layout, null);
		sellView = getLayoutInflater().inflate(R.layout.transactions_currency_parity_buy_sell_layout, null);
		final View[] arr = { buyView, sellView };
		buySourceAccount = (AccountSelectorView) AppConnectInternal.findViewById(buyView, R.id.sourceAccountControl);
		// Label and field texts read entryOutput, so applySavedData must run before this method.
		buySourceAccount.setLabelText(getWithdrawAccountLabel());
		buySourceAccount.dialogTitle = getResources().getString(R.string.choose_account);
		buyDepositAccount = (AccountSelectorView) AppConnectInternal.findViewById(buyView, R.id.depositAccountControl);
		buyDepositAccount.setLabelText(getDepositAccountLabel());
		buyDepositAccount.dialogTitle = getResources().getString(R.string.choose_account);
		sellSourceAccount = (AccountSelectorView) AppConnectInternal.findViewById(sellView, R.id.sourceAccountControl);
		sellSourceAccount.setLabelText(getWithdrawAccountLabel());
		sellSourceAccount.dialogTitle = getResources().getString(R.string.choose_account);
		sellDepositAccount = (AccountSelectorView) AppConnectInternal.findViewById(sellView, R.id.depositAccountControl);
		sellDepositAccount.setLabelText(getDepositAccountLabel());
		sellDepositAccount.dialogTitle = getResources().getString(R.string.choose_account);
		buyAmountView = (AmountConverterView) AppConnectInternal.findViewById(buyView, R.id.amountConverterView);
		buyAmountView.setLeftAmountLabelText(getLeftAmountLabel("CB"));
		buyAmountView.setRightAmountLabelText(getRightAmountLabel("CB"));
		sellAmountView = (AmountConverterView) AppConnectInternal.findViewById(sellView, R.id.amountConverterView);
		// The sell tab uses the same layout with its labels swapped. Its left field holds the
		// right-currency amount, which is why onSubmit reads the sell fields in reverse
		// order.
		sellAmountView.setLeftAmountLabelText(getRightAmountLabel("CS"));
		sellAmountView.setRightAmountLabelText(getLeftAmountLabel("CS"));
		buyTimerGraph = (InternetBankingTokenizationCountDownTimerGraph) AppConnectInternal.findViewById(buyView, R.id.pie_graph);
		sellTimerGraph = (InternetBankingTokenizationCountDownTimerGraph) AppConnectInternal.findViewById(sellView, R.id.pie_graph);
		// Each watcher acts only while its own field has focus. When code writes the converted
		// value into the other, unfocused field, that field's watcher does nothing, so there is no
		// update loop.
		buyAmountView.getLeftAmountEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
			}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
				if (entryOutput != null && buyAmountView.getLeftAmountEditText().hasFocus() && buyAmountView.getLeftAmountValue() != null) {
					// Typing in the buy tab's left field converts it with reverseConvertAmount
					// into the right field and records "B" as the typed side.
					buyAmountView.setRightAmount(reverseConvertAmount(buyAmountView.getLeftAmountValue(), "B"));
				}
			}

			@Override
			public void afterTextChanged(final Editable editable) {
			}
		});
		buyAmountView.getRightAmountEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
			}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
				if (entryOutput != null && buyAmountView.getRightAmountEditText().hasFocus() && buyAmountView.getRightAmountValue() != null) {
					// Typing in the buy tab's right field converts it with convertAmount into the
					// left field.
					buyAmountView.setLeftAmount(convertAmount(buyAmountView.getRightAmountValue(), "B"));
				}
			}

			@Override
			public void afterTextChanged(final Editable editable) {
			}
		});
		sellAmountView.getLeftAmountEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
			}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
				if (entryOutput != null && sellAmountView.getLeftAmountEditText().hasFocus() && sellAmountView.getLeftAmountValue() != null) {
					// The sell tab's left field holds the right-currency amount, so it is
					// converted with reverseConvertAmount and tagged "S".
					sellAmountView.setRightAmount(reverseConvertAmount(sellAmountView.getLeftAmountValue(), "S"));
				}
			}

			@Override
			public void afterTextChanged(final Editable editable) {
			}
		});
		sellAmountView.getRightAmountEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
			}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
				if (entryOutput != null && sellAmountView.getRightAmountEditText().hasFocus() && sellAmountView.getRightAmountValue() != null) {
					sellAmountView.setLeftAmount(convertAmount(sellAmountView.getRightAmountValue(), "S"));
				}
			}

			@Override
			public void afterTextChanged(final Editable editable) {
			}
		});
		// Both rings are given their base segments. The current tab's time label is then chosen
		// and updateRateDisplay starts the first countdown before the two tabs are added.
		resetGraph(buyTimerGraph, buyView);
		resetGraph(sellTimerGraph, sellView);
		if (tabMode == 0) {
			timeLeftLabel = (TextView) AppConnectInternal.findViewById(buyView, R.id.time_left_Label);
		} else {
			timeLeftLabel = (TextView) AppConnectInternal.findViewById(sellView, R.id.time_left_Label);
		}
		updateRateDisplay(false, 0);
		final String string = getResources().getString(R.string.investment_buy_tab);
		final String string2 = getResources().getString(R.string.investment_sell_tab);
		addTextTab(string);
		addTextTab(string2);
		return arr;
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
		if (confirmed) {
			confirmed = false;
			// After a confirm round trip the user returns to this screen with the query budget
			// restored.
			rateQueryCount = 1;
		}
		if (pauseTime != null && timerStartTime != null) {
			final Calendar instance = Calendar.getInstance();
			// Whole seconds elapsed since the start are compared with totalTime. If the freeze has
			// already run out, updateCountdownText(0) triggers the next rate query at once.
			if (TimeUnit.MILLISECONDS.toSeconds(instance.getTimeInMillis()) - TimeUnit.MILLISECONDS.toSeconds(timerStartTime.getTimeInMillis()) >= entryOutput.totalTime.intValue()) {
				updateCountdownText(0);
			} else {
				// Resume the countdown with the time left since the timer was started
				final int n = (int)(entryOutput.totalTime.intValue() * 1000 - (instance.getTimeInMillis() - timerStartTime.getTimeInMillis()));
				// Passes true so timerStartTime keeps the original start and a later resume still
				// measures from it.
				startCountdown(n, true);
				final int n2 = (int)TimeUnit.MILLISECONDS.toSeconds(n);
				animatorSet.cancel();
				// Worked example with totalTime 30 and 17600 ms left: n2 = 17, so the start angle
				// is (30-17)/30*360-90 = 66 and the sweep is 17/30*360 = 204. The arc ends at 270,
				// the same end point as a full ring starting at -90.
				final float n3 = (float) (entryOutput.totalTime.intValue() - n2) / entryOutput.totalTime.intValue() * 360.0f - 90.0f;
				final float n4 = (float) n2 / entryOutput.totalTime.intValue() * 360.0f;
				if (tabMode == 0) {
					animatorMap = new HashMap<String, Animator>();
					buyTimerGraph.segments.clear();
					buyTimerGraph.animationHost = graphHost;
					buyTimerGraph.addSegment(-90.0F, 360.0F, ContextCompat.getColor(buyView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);
					buyTimerGraph.addSegment(n3, n4, ContextCompat.getColor(buyView.getContext(), R.color.internetBankingTokenizationPrimaryBarColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, n2 * 1000);
					buyTimerGraph.rebuild();
					updateCountdownText(n2);
				} else {
					animatorMap = new HashMap<String, Animator>();
					sellTimerGraph.segments.clear();
					sellTimerGraph.animationHost = graphHost;
					sellTimerGraph.addSegment(-90.0F, 360.0F, ContextCompat.getColor(sellView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);
					sellTimerGraph.addSegment(n3, n4, ContextCompat.getColor(sellView.getContext(), R.color.internetBankingTokenizationPrimaryBarColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, n2 * 1000);
					sellTimerGraph.rebuild();
					updateCountdownText(n2);
				}
				playAnimations();
			}
			pauseTime = null;
		}
		// Reselects the stored tab so the visible page matches tabMode after the resume.
		selectTabByIndex(tabMode);
	}

	@Override
	protected final void onPagePause() {
		super.onPagePause();
		// The timer is null if no countdown has started yet.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		animatorSet.cancel();
		// The pause time is recorded so onPageResume can rebuild the timer. The timer and
		// animations stop while the screen is not visible.
		pauseTime = Calendar.getInstance();
	}

	/**
	 * In "CB" mode the buy tab withdraws from sell-currency accounts and deposits into
	 * buy-currency accounts, and the sell tab does the reverse. In any other mode both tabs use
	 * the opposite pairing.
	 */
	final void bindAccounts() {
		if (entryOutput.buySellMode.equals("CB")) {
			buySourceAccount.setAccountCardContainer(entryOutput.sellCurrencyAccountContainer, (String) null);
			buyDepositAccount.setAccountCardContainer(entryOutput.buyCurrencyAccountContainer, (String) null);
			sellSourceAccount.setAccountCardContainer(entryOutput.buyCurrencyAccountContainer, (String) null);
			sellDepositAccount.setAccountCardContainer(entryOutput.sellCurrencyAccountContainer, (String) null);
		} else {
			buySourceAccount.setAccountCardContainer(entryOutput.buyCurrencyAccountContainer, (String) null);
			buyDepositAccount.setAccountCardContainer(entryOutput.sellCurrencyAccountContainer, (String) null);
			sellSourceAccount.setAccountCardContainer(entryOutput.sellCurrencyAccountContainer, (String) null);
			sellDepositAccount.setAccountCardContainer(entryOutput.buyCurrencyAccountContainer, (String) null);
		}
		updateAccountLabels();
		// Validators are attached to both tabs' amount views. Each view is cleared first
		// so that binding again does not stack duplicate validators.
		buyAmountView.clearValidators();
		showBuyErrors();
		sellAmountView.clearValidators();
		showSellErrors();
	}

	/**
	 * Both tabs get the same two labels, because the labels depend on entryOutput.buySellMode and
	 * not on the tab.
	 */
	private void updateAccountLabels() {
		final String withdrawAccountLabel = getWithdrawAccountLabel();
		final String depositAccountLabel = getDepositAccountLabel();
		buySourceAccount.setLabelText(withdrawAccountLabel);
		buyDepositAccount.setLabelText(depositAccountLabel);
		sellSourceAccount.setLabelText(withdrawAccountLabel);
		sellDepositAccount.setLabelText(depositAccountLabel);
	}

	/**
	 * Adds a static background ring and a zero-duration primary ring, both full circles from -90
	 * degrees. It never clears existing segments, so callers that rebuild a used graph clear it
	 * first.
	 */
	private void resetGraph(final InternetBankingTokenizationCountDownTimerGraph internetBankingTokenizationCountDownTimerGraph, final View view) {
		internetBankingTokenizationCountDownTimerGraph.animationHost = graphHost;
		internetBankingTokenizationCountDownTimerGraph.addSegment(-90.0F, 360.0F, ContextCompat.getColor(view.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);
		internetBankingTokenizationCountDownTimerGraph.addSegment(-90.0F, 360.0F, ContextCompat.getColor(view.getContext(), R.color.internetBankingTokenizationPrimaryBarColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, 0L);
		if (internetBankingTokenizationCountDownTimerGraph.segments != null) {
			internetBankingTokenizationCountDownTimerGraph.rebuild();
		}
	}

	/**
	 * b says whether to show the rate-change arrow, and n is the direction value from the rate
	 * query. The method redraws the current tab's ring, rate text and countdown, then starts a
	 * fresh countdown.
	 */
	public final void updateRateDisplay(final boolean b, final int n) {
		animatorSet.cancel();
		final int totalTime = entryOutput.totalTime.intValue();
		// Because totalTime equals entryOutput.totalTime, the start angle is always 0/T*360-90 =
		// -90 and the sweep is 360. The primary ring is a full circle animated over totalTime
		// seconds, for example 30000 ms for 30.
		final float n2 = (float) (entryOutput.totalTime.intValue() - totalTime) / entryOutput.totalTime.intValue() * 360.0f - 90.0f;
		final float n3 = (float) totalTime / entryOutput.totalTime.intValue() * 360.0f;
		ScrollView scrollView;
		if (tabMode == 0) {
			animatorMap = new HashMap<String, Animator>();
			buyTimerGraph.animationHost = graphHost;
			buyTimerGraph.segments.clear();
			buyTimerGraph.addSegment(-90.0F, 360.0F, ContextCompat.getColor(buyView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);
			buyTimerGraph.addSegment(n2, n3, ContextCompat.getColor(buyView.getContext(), R.color.internetBankingTokenizationPrimaryBarColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, totalTime * 1000);
			buyTimerGraph.rebuild();
			graphRateLabel = (TextView) AppConnectInternal.findViewById(buyView, R.id.graphRate);
			// The rate line is formatted from unitAmount as a whole number, then the left
			// currency, then processRate with four decimals, then the right currency.
			graphRateLabel.setText(getResources().getString(R.string.rate_freeze_timer_procees_rate, NumberFormatter.format(entryOutput.unitAmount, "###,###,###,###,##0"), entryOutput.currencyPair.leftCurrencyCode, NumberFormatter.format(entryOutput.processRate, "###,###,###,###,##0.0000"), entryOutput.currencyPair.rightCurrencyCode));
			scrollView = (GBMainScrollView) AppConnectInternal.findViewById(buyView, com.ralvara.iksdk.R.id.scrollView);
			directionImage = (ImageView) AppConnectInternal.findViewById(buyView, R.id.changeDirectionImageView);
			((TextView) AppConnectInternal.findViewById(buyView, R.id.graphRateExpl)).setText(getResources().getString(R.string.rate_freeze_timer_freeze_info_label, entryOutput.totalTime.toString()));
			updateCountdownText(totalTime);
			// A fresh countdown resets timerStartTime, so pause and resume later measure from this
			// redraw.
			startCountdown(totalTime * 1000, false);
		} else {
			animatorMap = new HashMap<String, Animator>();
			sellTimerGraph.animationHost = graphHost;
			sellTimerGraph.segments.clear();
			sellTimerGraph.addSegment(-90.0F, 360.0F, ContextCompat.getColor(sellView.getContext(), R.color.internetBankingTokenizationColorSecondaryColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);
			sellTimerGraph.addSegment(n2, n3, ContextCompat.getColor(sellView.getContext(), R.color.internetBankingTokenizationPrimaryBarColor), 10.0F, InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, totalTime * 1000);
			sellTimerGraph.rebuild();
			graphRateLabel = (TextView) AppConnectInternal.findViewById(sellView, R.id.graphRate);
			graphRateLabel.setText(getResources().getString(R.string.rate_freeze_timer_procees_rate, NumberFormatter.format(entryOutput.unitAmount, "###,###,###,###,##0"), entryOutput.currencyPair.leftCurrencyCode, NumberFormatter.format(entryOutput.processRate, "###,###,###,###,##0.0000"), entryOutput.currencyPair.rightCurrencyCode));
			scrollView = (GBMainScrollView) AppConnectInternal.findViewById(sellView, com.ralvara.iksdk.R.id.scrollView);
			directionImage = (ImageView) AppConnectInternal.findViewById(sellView, R.id.changeDirectionImageView);
			((TextView) AppConnectInternal.findViewById(sellView, R.id.graphRateExpl)).setText(getResources().getString(R.string.rate_freeze_timer_freeze_info_label, entryOutput.totalTime.toString()));
			updateCountdownText(totalTime);
			startCountdown(totalTime * 1000, false);
		}
		playAnimations();
		// The arrow is shown only for a refreshed rate whose direction is not SAME and whose icon
		// lookup gives a non-zero resource; in every other case it is hidden.
		if (b && n != ParityItemMobileOutput.ParityValueChangeDirection.SAME.getValue()) {
			final int iconRes = ParityDirectionIcons.getIcon(n);
			if (iconRes != 0) {
				directionImage.setVisibility(View.VISIBLE);
				directionImage.setImageResource(iconRes);
			} else {
				directionImage.setVisibility(View.GONE);
			}
		} else {
			directionImage.setVisibility(View.GONE);
		}
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Cancels any running timer and starts a new one for n ms plus 2000 ms, ticking every 100 ms.
	 * The resume flag keeps the original start time instead of taking a new one.
	 */
	private void startCountdown(int n, final boolean b) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (!b) {
			timerStartTime = Calendar.getInstance();
		}
		// With the 2000 ms pad and the label showing seconds minus one, a 30000 ms run reads "30"
		// at first. It reads "1" while 2000–2999 ms remain, and the refresh fires once under 2000
		// ms remain, about 30 s after the start.
		n += 2000;
		countDownTimer = new CountDownTimer(n, 100L) {
			@Override
			public final void onTick(final long n) {
				// The final tick at or below 100 ms is skipped; onFinish reports 0 instead.
				if (n > 100L) {
					updateCountdownText((int)(n / 1000L));
				}
			}

			@Override
			public final void onFinish() {
				updateCountdownText(0);
			}
		}.start();
	}

	/**
	 * Any value of 1 or less stops the timer, shows "0" and asks for a new rate, so every call
	 * with 0 or 1 starts one query attempt. countDownTimer must already exist when that happens.
	 */
	private void updateCountdownText(final int n) {
		if (n <= 1) {
			countDownTimer.cancel();
			timeLeftLabel.setText("0");
			requestRateRefresh();
		} else if (n > 1) {
			timeLeftLabel.setText(String.valueOf(n - 1));
		}
	}

	/**
	 * Walks the fragment tree depth-first and dismisses every DialogFragment, allowing state loss,
	 * so no open dialog stays above the screen while the rate is refreshed.
	 */
	private void dismissDialogs(final FragmentManager fragmentManager) {
		final List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments == null) {
			return;
		}
		for (final Fragment fragment : fragments) {
			if (fragment instanceof DialogFragment) {
				((DialogFragment)fragment).dismissAllowingStateLoss();
			}
			final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
			if (childFragmentManager != null) {
				dismissDialogs(childFragmentManager);
			}
		}
	}

	/**
	 * Worked example with freezeCount 3: the count starts at 1, so two automatic refreshes run (1
	 * to 2, then 2 to 3). At the next expiry 3 < 3 fails, and the info dialog is shown instead.
	 */
	private void requestRateRefresh() {
		if (rateQueryCount < entryOutput.freezeCount.intValue()) {
			final FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				this.dismissDialogs(fragmentManager);
			}
			final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
			final ExchangeBuySellRateFreezeEntryMobileInput input = new ExchangeBuySellRateFreezeEntryMobileInput();
			input.parityCode = entryOutput.currencyPair.parityCode;
			if (tabMode == 0) {
				input.customerBuySellMode = "CB";
			} else {
				input.customerBuySellMode = "CS";
			}
			// On success the new rate replaces processRate and the count is incremented. The typed
			// amount's counterpart is then recomputed, and the display is redrawn with the
			// server's direction value so the arrow can appear.
			launcher.launch(input, new RateFreezeRateQueryService(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(final BaseOutputBean baseOutputBean) {
					final ExchangeBuySellRateFreezeRateQueryMobileOutput exchangeBuySellRateFreezeRateQueryMobileOutput = (ExchangeBuySellRateFreezeRateQueryMobileOutput)baseOutputBean;
					entryOutput.processRate = exchangeBuySellRateFreezeRateQueryMobileOutput.processRate;
					rateQueryCount++;
					amountCalculation();
					updateRateDisplay(true, exchangeBuySellRateFreezeRateQueryMobileOutput.rateValueChangeDirection);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);
		} else {
			final GTDialog dialog = showInfoDialogWithListener(getResources().getString(R.string.information_text), getResources().getString(R.string.rate_freeze_exceed_auto_rate_query_count_info_message), null);
			if (dialog.getArguments() != null) {
				// The warning-image flag is added only when the dialog carries an arguments
				// bundle.
				dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
			}
			// The dialog's button closes the dialog and finishes the activity, which ends the flow
			// once the freeze budget is spent.
			dialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public final void onButtonClick(final int n) {
					dialog.dismiss();
					finish();
				}
			};
		}
	}

	/**
	 * Chooses the buy-tab or sell-tab deposit text from buySellMode. In "CB" mode it uses the left
	 * currency, otherwise the right; "ALT" becomes "ALT (" plus the localized suffix plus ")".
	 */
	private String getDepositAccountLabel() {
		int n = 0;
		if (entryOutput.buySellMode != null && entryOutput.buySellMode.equals("CB")) {
			n = R.string.rate_freeze_buy_tab_deposit_account_label;
		} else if (entryOutput.buySellMode != null && entryOutput.buySellMode.equals("CS")) {
			n = R.string.rate_freeze_sell_tab_deposit_account_label;
		}
		final CurrencyPair currencyPair = entryOutput.currencyPair;
		final String buySellMode = entryOutput.buySellMode;
		String s;
		if (buySellMode != null && buySellMode.equals("CB")) {
			s = currencyPair.leftCurrencyCode;
		} else {
			s = currencyPair.rightCurrencyCode;
		}
		if (s.equals("ALT")) {
			final String string = getResources().getString(R.string.buy_sell_amount_type_alt);
			final StringBuilder sb = new StringBuilder();
			sb.append(s);
			sb.append(" (");
			sb.append(string);
			sb.append(")");
			s = sb.toString();
		}
		return getResources().getString(n, s);
	}

	/**
	 * Mirror of getDepositAccountLabel: in "CB" mode the withdraw label names the right currency,
	 * otherwise the left.
	 */
	private String getWithdrawAccountLabel() {
		int n = 0;
		if (entryOutput.buySellMode != null && entryOutput.buySellMode.equals("CB")) {
			n = R.string.rate_freeze_buy_tab_withdraw_account_label;
		} else if (entryOutput.buySellMode != null && entryOutput.buySellMode.equals("CS")) {
			n = R.string.rate_freeze_sell_tab_withdraw_account_label;
		}
		final CurrencyPair currencyPair = entryOutput.currencyPair;
		final String buySellMode = entryOutput.buySellMode;
		String s;
		if (buySellMode != null && buySellMode.equals("CB")) {
			s = currencyPair.rightCurrencyCode;
		} else {
			s = currencyPair.leftCurrencyCode;
		}
		if (s.equals("ALT")) {
			final String string = getResources().getString(R.string.buy_sell_amount_type_alt);
			final StringBuilder sb = new StringBuilder();
			sb.append(s);
			sb.append(" (");
			sb.append(string);
			sb.append(")");
			s = sb.toString();
		}
		return getResources().getString(n, s);
	}

	/**
	 * The argument is the tab's own mode code, not entryOutput's. "CB" puts the left currency into
	 * the buy-amount text, and "CS" puts in the right one. An "ALT" currency adds the suffix after
	 * the whole label.
	 */
	private String getLeftAmountLabel(final String s) {
		final CurrencyPair currencyPair = entryOutput.currencyPair;
		String s2;
		if (s.equals("CB")) {
			s2 = currencyPair.leftCurrencyCode;
		} else {
			s2 = currencyPair.rightCurrencyCode;
		}
		String s3 = getResources().getString(R.string.rate_freeze_buy_amount_label, new Object[] { s2 });
		if (s2.equals("ALT")) {
			final String string = getResources().getString(R.string.buy_sell_amount_type_alt);
			final StringBuilder sb = new StringBuilder();
			sb.append(s3);
			sb.append(" (");
			sb.append(string);
			sb.append(")");
			s3 = sb.toString();
		}
		return s3;
	}

	/**
	 * Counterpart of getLeftAmountLabel for the sell-amount text; the sell tab calls both with
	 * "CS" and puts the results on the opposite sides.
	 */
	private String getRightAmountLabel(final String s) {
		final CurrencyPair currencyPair = entryOutput.currencyPair;
		String s2;
		if (s.equals("CB")) {
			s2 = currencyPair.rightCurrencyCode;
		} else {
			s2 = currencyPair.leftCurrencyCode;
		}
		String s3 = getResources().getString(R.string.rate_freeze_sell_amount_label, new Object[] { s2 });
		if (s2.equals("ALT")) {
			final String string = getResources().getString(R.string.buy_sell_amount_type_alt);
			final StringBuilder sb = new StringBuilder();
			sb.append(s3);
			sb.append(" (");
			sb.append(string);
			sb.append(")");
			s3 = sb.toString();
		}
		return s3;
	}

	/**
	 * Adds the buy tab's validators in order: minimum amount (0.01 when the cent flag is on,
	 * otherwise 1), JPY fraction, gold interval, balance, single-account limit, usable limit,
	 * daily limit and amount interval.
	 */
	private void showBuyErrors() {
		final MinAmountValidator minAmountValidator = new MinAmountValidator(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), entryOutput.currencyPair, FeatureFlags.isCentAmountEnabled() ? BigDecimal.valueOf(0.01) : BigDecimal.ONE);
		buyAmountView.addValidator(minAmountValidator);
		buyAmountView.addValidator(new JpyFractionValidator(getResources().getString(R.string.err_rate_freeze_jpy_fractional_digit_entry), entryOutput.currencyPair));
		buyAmountView.addValidator(new GoldAmountIntervalValidator(getResources().getString(R.string.err_amount_gold_min_max_interval1), entryOutput.currencyPair, entryOutput.goldLimits.minLimit, entryOutput.goldLimits.maxLimit));
		buyAmountView.addValidator(new BalanceValidator(getResources().getString(R.string.err_invalid_balance), new BalanceValidator.BalanceProvider() {
			@Override
			public final BigDecimal getAvailableBalance() {
				// With no selector or no chosen account, the balance and limit used by the
				// validators are zero.
				if (getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this) != null && (TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject() != null) {
					return ((TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject()).availableBalance;
				}
				return BigDecimal.ZERO;
			}

			@Override
			public final BigDecimal getEnteredAmount() {
				// The entered amount is always the field carrying the sell-amount label: the right
				// field on the buy tab and the left field on the sell tab.
				BigDecimal bigDecimal;
				if (tabMode == 0) {
					bigDecimal = buyAmountView.getRightAmountValue();
				} else {
					bigDecimal = sellAmountView.getLeftAmountValue();
				}
				return bigDecimal;
			}
		}));
		buyAmountView.addValidator(new SingleLimitValidator(getResources().getString(R.string.auto_exchange_single_limit_usage_err_validation), new SingleLimitValidator.LimitProvider() {
			@Override
			public final BigDecimal getAvailableLimit() {
				if (getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this) != null && (TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject() != null) {
					// The available limit is the source account's available balance minus its
					// singleAccountLimit.
					return ((TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject()).availableBalance.subtract(((TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject()).singleAccountLimit);
				}
				return BigDecimal.ZERO;
			}

			@Override
			public final BigDecimal getAvailableBalance() {
				if (getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this) != null && (TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject() != null) {
					return ((TransAccountMobileOutput)getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject()).availableBalance;
				}
				return BigDecimal.ZERO;
			}

			@Override
			public final BigDecimal getEnteredAmount() {
				BigDecimal bigDecimal;
				if (tabMode == 0) {
					bigDecimal = buyAmountView.getRightAmountValue();
				} else {
					bigDecimal = sellAmountView.getLeftAmountValue();
				}
				return bigDecimal;
			}
		}));
		// The message suffix is chosen in this order: Turkish with an arbitrage pair gives the
		// arbitrage suffix; Turkish with any other pair gives the exchange suffix; otherwise the
		// video-call flag gives the video-call suffix; failing all three, the plain message is
		// used.
		String string = getResources().getString(R.string.err_reached_usable_limit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final StringBuilder sb = new StringBuilder();
				sb.append(string);
				sb.append(getResources().getString(R.string.arbitrage_spannable_full_message));
				string = sb.toString();
			} else {
				final StringBuilder sb2 = new StringBuilder();
				sb2.append(string);
				sb2.append(getResources().getString(R.string.exchange_spannable_full_message));
				string = sb2.toString();
			}
		} else if (isVideoGarantiActive()) {
			final StringBuilder sb3 = new StringBuilder();
			sb3.append(string);
			sb3.append(getResources().getString(R.string.video_call_spannable_full_message));
			string = sb3.toString();
		}
		final AmountValidator usableLimitValidator = new LimitValidator(string, entryOutput.currencyPair, entryOutput.limits.usableLimit);
		// The clickable part follows the same branch choice as the message text above, so the
		// tappable words always match the appended suffix.
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final String string2 = getResources().getString(R.string.arbitrage_spannable_message);
				final ClickableMessage.Builder builder = new ClickableMessage.Builder();
				builder.spannableTexts.add(string2);
				builder.clickAction = new LimitMessageClickListener();
				usableLimitValidator.clickableMessage = builder.build();
			} else {
				final String string3 = getResources().getString(R.string.exchange_spannable_message);
				final ClickableMessage.Builder builder2 = new ClickableMessage.Builder();
				builder2.spannableTexts.add(string3);
				builder2.clickAction = new LimitMessageClickListener();
				usableLimitValidator.clickableMessage = builder2.build();
			}
		} else if (isVideoGarantiActive()) {
			final String string4 = getResources().getString(R.string.video_call_spannable_message);
			final ClickableMessage.Builder builder3 = new ClickableMessage.Builder();
			builder3.spannableTexts.add(string4);
			builder3.clickAction = new LimitMessageClickListener();
			usableLimitValidator.clickableMessage = builder3.build();
		}
		buyAmountView.addValidator(usableLimitValidator);
		String string5 = getResources().getString(R.string.err_reached_daily_limit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final StringBuilder sb4 = new StringBuilder();
				sb4.append(string5);
				sb4.append(getResources().getString(R.string.arbitrage_spannable_full_message));
				string5 = sb4.toString();
			} else {
				final StringBuilder sb5 = new StringBuilder();
				sb5.append(string5);
				sb5.append(getResources().getString(R.string.exchange_spannable_full_message));
				string5 = sb5.toString();
			}
		} else if (isVideoGarantiActive()) {
			final StringBuilder sb6 = new StringBuilder();
			sb6.append(string5);
			sb6.append(getResources().getString(R.string.video_call_spannable_full_message));
			string5 = sb6.toString();
		}
		final AmountValidator dailyLimitValidator = new LimitValidator(string5, entryOutput.currencyPair, entryOutput.limits.dailyLimit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final String string6 = getResources().getString(R.string.arbitrage_spannable_message);
				final ClickableMessage.Builder builder4 = new ClickableMessage.Builder();
				builder4.spannableTexts.add(string6);
				builder4.clickAction = new LimitMessageClickListener();
				dailyLimitValidator.clickableMessage = builder4.build();
			} else {
				final String string7 = getResources().getString(R.string.exchange_spannable_message);
				final ClickableMessage.Builder builder5 = new ClickableMessage.Builder();
				builder5.spannableTexts.add(string7);
				builder5.clickAction = new LimitMessageClickListener();
				dailyLimitValidator.clickableMessage = builder5.build();
			}
		} else if (isVideoGarantiActive()) {
			final String string8 = getResources().getString(R.string.video_call_spannable_message);
			final ClickableMessage.Builder builder6 = new ClickableMessage.Builder();
			builder6.spannableTexts.add(string8);
			builder6.clickAction = new LimitMessageClickListener();
			dailyLimitValidator.clickableMessage = builder6.build();
		}
		buyAmountView.addValidator(dailyLimitValidator);
		// The final check bounds the amount between baseLimit and topLimit from the response.
		buyAmountView.addValidator(new AmountIntervalValidator(getResources().getString(R.string.err_amount_min_max_interval1), entryOutput.currencyPair, entryOutput.limits.baseLimit, entryOutput.limits.topLimit));
	}

	/**
	 * Same validator chain as showBuyErrors without the single-account limit check; its balance
	 * comes from the sell tab's source account.
	 */
	private void showSellErrors() {
		final MinAmountValidator minAmountValidator = new MinAmountValidator(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), entryOutput.currencyPair, FeatureFlags.isCentAmountEnabled() ? BigDecimal.valueOf(0.01) : BigDecimal.ONE);
		sellAmountView.addValidator(minAmountValidator);
		sellAmountView.addValidator(new JpyFractionValidator(getResources().getString(R.string.err_rate_freeze_jpy_fractional_digit_entry), entryOutput.currencyPair));
		sellAmountView.addValidator(new GoldAmountIntervalValidator(getResources().getString(R.string.err_amount_gold_min_max_interval1), entryOutput.currencyPair, entryOutput.goldLimits.minLimit, entryOutput.goldLimits.maxLimit));
		sellAmountView.addValidator(new BalanceValidator(getResources().getString(R.string.err_invalid_balance), new BalanceValidator.BalanceProvider() {
			@Override
			public final BigDecimal getAvailableBalance() {
				if (getSellSourceAccount(ExchangeBuySellRateFreezeEntryActivity.this) != null && (TransAccountMobileOutput)getSellSourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject() != null) {
					return ((TransAccountMobileOutput)getSellSourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject()).availableBalance;
				}
				return BigDecimal.ZERO;
			}

			@Override
			public final BigDecimal getEnteredAmount() {
				BigDecimal bigDecimal;
				if (tabMode == 0) {
					bigDecimal = buyAmountView.getRightAmountValue();
				} else {
					bigDecimal = sellAmountView.getLeftAmountValue();
				}
				return bigDecimal;
			}
		}));
		String string = getResources().getString(R.string.err_reached_usable_limit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final StringBuilder sb = new StringBuilder();
				sb.append(string);
				sb.append(getResources().getString(R.string.arbitrage_spannable_full_message));
				string = sb.toString();
			} else {
				final StringBuilder sb2 = new StringBuilder();
				sb2.append(string);
				sb2.append(getResources().getString(R.string.exchange_spannable_full_message));
				string = sb2.toString();
			}
		} else if (isVideoGarantiActive()) {
			final StringBuilder sb3 = new StringBuilder();
			sb3.append(string);
			sb3.append(getResources().getString(R.string.video_call_spannable_full_message));
			string = sb3.toString();
		}
		final AmountValidator usableLimitValidator = new LimitValidator(string, entryOutput.currencyPair, entryOutput.limits.usableLimit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final String string2 = getResources().getString(R.string.arbitrage_spannable_message);
				final ClickableMessage.Builder builder = new ClickableMessage.Builder();
				builder.spannableTexts.add(string2);
				builder.clickAction = new LimitMessageClickListener();
				usableLimitValidator.clickableMessage = builder.build();
			} else {
				final String string3 = getResources().getString(R.string.exchange_spannable_message);
				final ClickableMessage.Builder builder2 = new ClickableMessage.Builder();
				builder2.spannableTexts.add(string3);
				builder2.clickAction = new LimitMessageClickListener();
				usableLimitValidator.clickableMessage = builder2.build();
			}
		} else if (isVideoGarantiActive()) {
			final String string4 = getResources().getString(R.string.video_call_spannable_message);
			final ClickableMessage.Builder builder3 = new ClickableMessage.Builder();
			builder3.spannableTexts.add(string4);
			builder3.clickAction = new LimitMessageClickListener();
			usableLimitValidator.clickableMessage = builder3.build();
		}
		sellAmountView.addValidator(usableLimitValidator);
		String string5 = getResources().getString(R.string.err_reached_daily_limit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final StringBuilder sb4 = new StringBuilder();
				sb4.append(string5);
				sb4.append(getResources().getString(R.string.arbitrage_spannable_full_message));
				string5 = sb4.toString();
			} else {
				final StringBuilder sb5 = new StringBuilder();
				sb5.append(string5);
				sb5.append(getResources().getString(R.string.exchange_spannable_full_message));
				string5 = sb5.toString();
			}
		} else if (isVideoGarantiActive()) {
			final StringBuilder sb6 = new StringBuilder();
			sb6.append(string5);
			sb6.append(getResources().getString(R.string.video_call_spannable_full_message));
			string5 = sb6.toString();
		}
		final AmountValidator dailyLimitValidator = new LimitValidator(string5, entryOutput.currencyPair, entryOutput.limits.dailyLimit);
		if (isTurkishLanguage()) {
			if (isArbitrageCurrencyPair()) {
				final String string6 = getResources().getString(R.string.arbitrage_spannable_message);
				final ClickableMessage.Builder builder4 = new ClickableMessage.Builder();
				builder4.spannableTexts.add(string6);
				builder4.clickAction = new LimitMessageClickListener();
				dailyLimitValidator.clickableMessage = builder4.build();
			} else {
				final String string7 = getResources().getString(R.string.exchange_spannable_message);
				final ClickableMessage.Builder builder5 = new ClickableMessage.Builder();
				builder5.spannableTexts.add(string7);
				builder5.clickAction = new LimitMessageClickListener();
				dailyLimitValidator.clickableMessage = builder5.build();
			}
		} else if (isVideoGarantiActive()) {
			final String string8 = getResources().getString(R.string.video_call_spannable_message);
			final ClickableMessage.Builder builder6 = new ClickableMessage.Builder();
			builder6.spannableTexts.add(string8);
			builder6.clickAction = new LimitMessageClickListener();
			dailyLimitValidator.clickableMessage = builder6.build();
		}
		sellAmountView.addValidator(dailyLimitValidator);
		sellAmountView.addValidator(new AmountIntervalValidator(getResources().getString(R.string.err_amount_min_max_interval1), entryOutput.currencyPair, entryOutput.limits.baseLimit, entryOutput.limits.topLimit));
	}

	/**
	 * Derives the other side from a typed amount. The rate per unit is processRate/unitAmount at 4
	 * decimals; unitAmount must be non-zero. Example: 3250/100 = 32.5000; in "CB" mode 650.00
	 * becomes 650.00/32.5000 = 20.00, and in other modes 20 becomes 20×32.5000 = 650.00.
	 */
	final BigDecimal convertAmount(final BigDecimal bigDecimal, final String typedAmountInd) {
		final BigDecimal processRate = entryOutput.processRate;
		final BigDecimal unitAmount = entryOutput.unitAmount;
		final String buySellMode = entryOutput.buySellMode;
		final CurrencyPair currencyPair = entryOutput.currencyPair;
		final String buySellMode2 = entryOutput.buySellMode;
		String s;
		// The JPY check looks at the left currency in "CB" mode and at the right currency
		// otherwise; a JPY result is floored to a whole number.
		if (buySellMode2 != null && buySellMode2.equals("CB")) {
			s = currencyPair.leftCurrencyCode;
		} else {
			s = currencyPair.rightCurrencyCode;
		}
		BigDecimal bigDecimal2;
		if (bigDecimal == BigDecimal.ZERO) {
			bigDecimal2 = BigDecimal.ZERO;
		} else {
			final BigDecimal divide = processRate.divide(unitAmount, 4, RoundingMode.HALF_UP);
			if (buySellMode.equals("CB")) {
				bigDecimal2 = bigDecimal.divide(divide, 2, RoundingMode.HALF_UP);
			} else {
				bigDecimal2 = bigDecimal.multiply(divide).setScale(2, RoundingMode.HALF_UP);
			}
			// JPY amounts have no fractional digits
			if (s.equals("JPY")) {
				bigDecimal2 = bigDecimal2.setScale(0, RoundingMode.FLOOR);
			}
		}
		// Every conversion records which side was typed, so a later rate refresh knows which field
		// is the source.
		this.typedAmountInd = typedAmountInd;
		return bigDecimal2;
	}

	/**
	 * Inverse of convertAmount. In "CB" mode it multiplies by the per-unit rate, for example 20 ×
	 * 32.5000 = 650.00, and in other modes it divides. The JPY check uses the right currency in
	 * "CB" mode and the left otherwise.
	 */
	final BigDecimal reverseConvertAmount(final BigDecimal bigDecimal, final String typedAmountInd) {
		final BigDecimal processRate = entryOutput.processRate;
		final BigDecimal unitAmount = entryOutput.unitAmount;
		final String buySellMode = entryOutput.buySellMode;
		final CurrencyPair currencyPair = entryOutput.currencyPair;
		final String buySellMode2 = entryOutput.buySellMode;
		String s;
		if (buySellMode2 != null && buySellMode2.equals("CB")) {
			s = currencyPair.rightCurrencyCode;
		} else {
			s = currencyPair.leftCurrencyCode;
		}
		BigDecimal bigDecimal2;
		if (bigDecimal == BigDecimal.ZERO) {
			bigDecimal2 = BigDecimal.ZERO;
		} else {
			final BigDecimal divide = processRate.divide(unitAmount, 4, RoundingMode.HALF_UP);
			if (buySellMode.equals("CB")) {
				bigDecimal2 = bigDecimal.multiply(divide).setScale(2, RoundingMode.HALF_UP);
			} else {
				bigDecimal2 = bigDecimal.divide(divide, 2, RoundingMode.HALF_UP);
			}
			// JPY amounts have no fractional digits
			if (s.equals("JPY")) {
				bigDecimal2 = bigDecimal2.setScale(0, RoundingMode.FLOOR);
			}
		}
		this.typedAmountInd = typedAmountInd;
		return bigDecimal2;
	}

	// Recomputes the counter amount with the refreshed rate, based on which amount was typed last
	private void amountCalculation() {
		// With no amount typed yet there is nothing to recompute after the refresh.
		final String typedAmountInd = this.typedAmountInd;
		if (typedAmountInd == null) {
			return;
		}
		// The typed side and buySellMode together choose which field is read and which conversion
		// is applied. An empty source field ends the method without changes.
		if (typedAmountInd.equals("B")) {
			if (entryOutput.buySellMode.equals("CB")) {
				BigDecimal bigDecimal;
				if (tabMode == 0) {
					bigDecimal = buyAmountView.getLeftAmountValue();
				} else {
					bigDecimal = sellAmountView.getRightAmountValue();
				}
				if (bigDecimal == null) {
					return;
				}
				buyAmountView.setRightAmount(tabMode == 0 ? reverseConvertAmount(bigDecimal, "B") : convertAmount(bigDecimal, "S"));
				return;
			}
			BigDecimal bigDecimal;
			if (tabMode == 0) {
				bigDecimal = buyAmountView.getLeftAmountValue();
			} else {
				bigDecimal = sellAmountView.getRightAmountValue();
			}
			if (bigDecimal == null) {
				return;
			}
			if (tabMode == 0) {
				buyAmountView.setRightAmount(convertAmount(bigDecimal, "B"));
			} else {
				sellAmountView.setLeftAmount(reverseConvertAmount(bigDecimal, "S"));
			}
			return;
		}
		if (!entryOutput.buySellMode.equals("CB")) {
			BigDecimal bigDecimal;
			if (tabMode == 0) {
				bigDecimal = buyAmountView.getRightAmountValue();
			} else {
				bigDecimal = sellAmountView.getLeftAmountValue();
			}
			if (bigDecimal == null) {
				return;
			}
			sellAmountView.setRightAmount(tabMode == 0 ? reverseConvertAmount(bigDecimal, "B") : convertAmount(bigDecimal, "S"));
			return;
		}
		BigDecimal bigDecimal;
		if (tabMode == 0) {
			bigDecimal = buyAmountView.getRightAmountValue();
		} else {
			bigDecimal = sellAmountView.getLeftAmountValue();
		}
		if (bigDecimal == null) {
			return;
		}
		if (tabMode == 0) {
			buyAmountView.setLeftAmount(convertAmount(bigDecimal, "B"));
		} else {
			sellAmountView.setRightAmount(reverseConvertAmount(bigDecimal, "S"));
		}
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();
		final ExchangeBuySellRateFreezeConfirmMobileInput input = new ExchangeBuySellRateFreezeConfirmMobileInput();
		if (tabMode == 0) {
			input.buyAccountItemValue = ((TransAccountMobileOutput) buyDepositAccount.getDataObject()).itemValue;
			input.sellAccountItemValue = ((TransAccountMobileOutput) buySourceAccount.getDataObject()).itemValue;
		} else {
			input.buyAccountItemValue = ((TransAccountMobileOutput) sellDepositAccount.getDataObject()).itemValue;
			input.sellAccountItemValue = ((TransAccountMobileOutput) sellSourceAccount.getDataObject()).itemValue;
		}
		BigDecimal leftAmount;
		if (tabMode == 0) {
			// buyAmount comes from the field with the buy-amount label: left on the buy tab, right
			// on the sell tab. sellAmount comes from the other field.
			leftAmount = buyAmountView.getLeftAmountValue();
		} else {
			leftAmount = sellAmountView.getRightAmountValue();
		}
		input.buyAmount = leftAmount;
		BigDecimal leftAmount2;
		if (tabMode == 0) {
			leftAmount2 = buyAmountView.getRightAmountValue();
		} else {
			leftAmount2 = sellAmountView.getLeftAmountValue();
		}
		input.sellAmount = leftAmount2;
		input.typedAmountInd = typedAmountInd;
		new ServiceLauncher(new WeakReference<>(this)).launch(input, new RateFreezeConfirmService(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(final BaseOutputBean baseOutputBean) {
				final ExchangeBuySellRateFreezeConfirmMobileOutput exchangeBuySellRateFreezeConfirmMobileOutput = (ExchangeBuySellRateFreezeConfirmMobileOutput)baseOutputBean;
				// Marks the confirm step as reached, so onPageResume resets the query count when
				// the user comes back.
				confirmed = true;
				// When the response asks for the commission page, the user first picks a
				// commission account. The page receives the source account, the entered sell
				// amount, the commission amount and the candidate accounts; otherwise the confirm
				// output goes straight to the confirm page.
				if (exchangeBuySellRateFreezeConfirmMobileOutput.cyprusCommissionPage) {
					TransAccountMobileOutput transAccountMobileOutput;
					if (tabMode == 0) {
						transAccountMobileOutput = (TransAccountMobileOutput) getBuySourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject();
					} else {
						transAccountMobileOutput = (TransAccountMobileOutput) getSellSourceAccount(ExchangeBuySellRateFreezeEntryActivity.this).getDataObject();
					}
					final CommissionAccountSelectionInfo commissionAccountSelectionInfo = new CommissionAccountSelectionInfo(RowTypeConstants.exchangeRateFreeze, singleAccountCreditUsed, tabMode == 0 ? buyAmountView.getRightAmountValue() : sellAmountView.getLeftAmountValue(), transAccountMobileOutput.itemValue, transAccountMobileOutput.currency);
					commissionAccountSelectionInfo.commissionAmount = exchangeBuySellRateFreezeConfirmMobileOutput.commAmount;
					commissionAccountSelectionInfo.commissionAccounts = exchangeBuySellRateFreezeConfirmMobileOutput.cyprusAccounts;
					commissionAccountSelectionInfo.accountComponentTitle = getResources().getString(R.string.select_commission_account);
					new AccountDetailNavigator(new WeakReference<>(ExchangeBuySellRateFreezeEntryActivity.this)).navigateToPage("cs//common/commission", commissionAccountSelectionInfo, null, NavigationTarget.findRequestCode("cs//common/commission"));
				} else {
					new AccountDetailNavigator(new WeakReference<>(ExchangeBuySellRateFreezeEntryActivity.this)).navigateToPage("cs//investments/exchangebuysell/ratefreeze/confirm", exchangeBuySellRateFreezeConfirmMobileOutput, null, NavigationTarget.findRequestCode("cs//investments/exchangebuysell/ratefreeze/confirm"));
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		int n = 0;
		String s = "";
		String s2 = null;
		boolean b = false;
		if (entryOutput.showNoAccountMessage) {
			if (entryOutput.noAccountCurrencyCode != null) {
				s2 = entryOutput.noAccountCurrencyCode;
			} else {
				s2 = "";
			}
			if (SessionManager.getInstance().currentUserInfo.corporate) {
				n = R.string.buy_sell_rate_freeze_no_account_message_no_button;
			} else {
				n = R.string.buy_sell_rate_freeze_no_account_message_with_button;
			}
			b = true;
		}
		if (n != 0) {
			s = getResources().getString(n, new Object[] { s2 });
		}
		final EmptyStateModel noDataViewInfo = new EmptyStateModel(b, s, R.drawable.no_data_accounts, true);
		noDataViewInfo.fullPage = true;
		// Non-corporate users get the add-account action on the empty page.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			noDataViewInfo.showAddAccount = true;
		}
		return noDataViewInfo;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// For non-corporate users the empty-state tap triggers the header's add-account menu item;
		// corporate users get no listener.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			return new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
				}
			};
		}
		return null;
	}

	public static Boolean isVideoGarantiActive() {
		// Each link of the session chain is null-checked, so a missing session or user reads as
		// false.
		return SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.videoGarantiActive;
	}

	/**
	 * True only when the hub allows EXCHANGE_GOLD_LIMIT and the stored "languagePref" is "tr". A
	 * missing or empty preference counts as "tr", and the hub manager is created on first use.
	 */
	public final Boolean isTurkishLanguage() {
		Boolean value = false;
		if (DynamicTransactionHubManager.getInstance() == null) {
			DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
		}
		final DynamicTransactionHubManager settings = DynamicTransactionHubManager.getInstance();
		if (settings.isAllowed(DynamicTransactionHubType.EXCHANGE_GOLD_LIMIT)) {
			final SharedPreferences sharedPreferences = PreferenceStore2.customPreferenceName != null ? this.getSharedPreferences(PreferenceStore2.customPreferenceName, 0) : this.getSharedPreferences("com.solrotro.preferences", 0);
			String string;
			if (TextUtils.isEmpty(string = sharedPreferences.getString("languagePref", null))) {
				string = "tr";
			}
			value = (string.equals("tr") ? Boolean.TRUE : Boolean.FALSE);
		}
		return value;
	}

	private boolean isArbitrageCurrencyPair() {
		// Example: USD/EUR gives true, while USD/TL or a pair with an empty code gives false.
		return !entryOutput.currencyPair.leftCurrencyCode.isEmpty() && !entryOutput.currencyPair.rightCurrencyCode.isEmpty() && !entryOutput.currencyPair.leftCurrencyCode.equals("TL") && !entryOutput.currencyPair.rightCurrencyCode.equals("TL");
	}

	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		TransAccountMobileOutput transAccountMobileOutput;
		if (tabMode == 0) {
			transAccountMobileOutput = (TransAccountMobileOutput)buySourceAccount.getDataObject();
		} else {
			transAccountMobileOutput = (TransAccountMobileOutput)sellSourceAccount.getDataObject();
		}
		if (transAccountMobileOutput.currency.equals("TL")) {
			final BigDecimal amount = DecimalCalculator.scaleWithRate((tabMode == 0) ? buyAmountView.getRightAmountValue() : sellAmountView.getLeftAmountValue(), entryOutput.processRate, entryOutput.unitAmount, BigDecimal.ZERO);
			return new SingleAccountInfo(transAccountMobileOutput, amount, null, false, null, false);
		}
		return null;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_EXCHANGE_BUY_SELL_RATE_FREEZE;
	}

	public final String getActivityName() {
		return this.getString(R.string.activity_name_auto_exchange_buy_sell);
	}

	@Override
	public void onDestroy() {
		// Clears the active mark set in onCreate before the base teardown runs.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	public final void onAccountSelectorOpened(final AccountSelectorView accountSelectorView) {
	}

	@Override
	public final void onEvent(final AccountSelectorView accountSelectorView, final Object o, final int n, final Object o2, final List<Integer> list) {
	}

	public final void onGraphAnimationEnd() {
	}

	public final boolean isCustomAccountSelection() {
		return false;
	}

	public final View getCustomHeaderView() {
		return null;
	}

	// Click handler for the clickable part of the limit error messages
	private final class LimitMessageClickListener implements Function0<Unit> {
		@Override
		public Unit invoke() {
			// Hands the tap to a helper built with this activity and returns Unit.INSTANCE, as
			// Function0 requires.
			new ExchangeBuySellRateFreezeEntryActivity$7(ExchangeBuySellRateFreezeEntryActivity.this).onAction();
			return Unit.INSTANCE;
		}
	}
}
