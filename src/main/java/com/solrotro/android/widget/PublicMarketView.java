/*
 * A LinearLayout that inflates a public market panel with a header, a RecyclerView of market rows,
 * an extra-info line and two buttons. initViews wires the buy/sell button to a parity list route
 * and the currency converter button to a converter route. The list is filled by PublicMarketView$1
 * through package-private fields; MarketItemType supplies the row layout and MarketStockViewHolder
 * binds each MarketStockValuesDataOutput. A row tap marks the selection, records it through
 * setExitTransition, and opens either a parity detail route or the market detail screen.
 * Tokenization info is attached to outgoing inputs only when checker objects resolved at runtime
 * return true.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.MarketDetailActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.parity.ParityDetailMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.parity.ParityListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesDataOutput;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesMobileOutput;
import com.solrotro.pfm.output.marketinfo.PublicMarketStockValuesMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import o.RetentionPolicy;
import o.flagActionItems;
import o.setAlignmentMode;
import o.setAllowEnterTransitionOverlap;
import o.setExitTransition;
import o.setReenterTransition;
import o.setTabSelected;
import o.stamp;

public class PublicMarketView
		extends LinearLayout
		implements BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer
{

    public GBTextView headerChangeView;

    /**
     * Package-private so the response handler can set the extra info text.
     */
    GBTextView extraInfoView;

    public GBTextView headerLastView;

    public BaseActivity activity;

	/**
	 * Shared with PublicMarketView$1, which installs the adapter and replaces its data.
	 */
	protected RecyclerView recyclerView;
	/**
	 * Stays null until the first successful response; the response handler uses it as its run-once
	 * flag.
	 */
	BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs;
    /**
     * Last tapped row object; it keeps its previous value when the adapter list is null.
     */
    private Object selectedItem;
    /**
     * -1 means no row has been tapped yet.
     */
    private int selectedPosition = -1;

    public GBButton currencyConverterButton;
    public GBButton buySellButton;

    /**
     * Because the layout is inflated with attachToRoot true, this is the root passed in, that is,
     * this view itself.
     */
    ViewGroup contentView;

    public PublicMarketView(final Context context) {
		super(context);
		this.initViews(context);
    }

	public PublicMarketView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	/**
	 * Latest response. While it is null, updateRecyclerHeight does nothing.
	 */
	PublicMarketStockValuesMobileOutput output;

	private void initViews(final Context context) {
		stamp stamp = o.stamp.RemoteActionCompatParcelizer;
		// The object returned by stamp.read(this) must be a BaseActivity or this cast fails during
		// construction.
		this.activity = (BaseActivity)stamp.read(this);
        this.contentView = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.public_market_view, this, true);
        this.currencyConverterButton = this.contentView.findViewById(R.id.currency_converter);
        extraInfoView = this.contentView.findViewById(R.id.extraInfo);
        headerLastView = this.contentView.findViewById(R.id.header_last);
        buySellButton =this.contentView.findViewById(R.id.buy_sell);
        headerChangeView =this.contentView.findViewById(R.id.header_change);
        recyclerView =this.contentView.findViewById(R.id.recyclerView);
        // A leading space is prepended to the header text.
        headerChangeView.setText(" "+this.getContext().getString(R.string.header_change_value));
        buySellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Opens the parity list route with a fresh, empty input.
                NavigationUtils.MediaBrowserCompat$CustomActionResultReceiver("cs//investments/currencytransactions/paritylist", activity, new ParityListMobileInput());
            }
        });
		PublicMarketView publicMarketView = this;
		this.currencyConverterButton.setOnClickListener(new View.OnClickListener() {

             @Override
             public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Skips navigation when there is no activity or the activity is STOPPED.
                if (publicMarketView.activity != null && publicMarketView.activity.getMediaUri != ActivityStatus.STOPPED) {
                    CurrencyConverterMobileInput input = new CurrencyConverterMobileInput();
                    // Tokenization info is attached only when the runtime-resolved check allows it
                    Object checker;
                    // Resolves a class through RetentionPolicy.RemoteActionCompatParcelizer with
                    // computed arguments and calls its static no-argument read to get a checker
                    // object.
                    try {
                        checker = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - View.getDefaultSize(0, 0),
                                16 - TextUtils.getOffsetBefore("", 0), (char) (TextUtils.lastIndexOf("", '0') + 1)))
                                .getMethod("read").invoke(null);
                    } catch (Throwable e) {
                        // rethrowCause makes the exception thrown inside the invoked method
                        // propagate; any failure aborts the click.
                        throw rethrowCause(e);
                    }
                    boolean tokenizationAllowed;
                    try {
                        // The checker's onReceiveResult(Context) result is unboxed from Boolean,
                        // so a null return would throw NullPointerException.
                        tokenizationAllowed = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - View.combineMeasuredStates(0, 0),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16, (char) KeyEvent.getDeadChar(0, 0)))
                                .getMethod("onReceiveResult", Context.class).invoke(checker, publicMarketView.activity);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    // When the check is false, the converter input is sent without tokenization
                    // info.
                    if (tokenizationAllowed) {
                        try {
                            input.tokenizationInfo = (TokenizationInfoInput) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(ViewConfiguration.getLongPressTimeout() >> 16,
                                    KeyEvent.keyCodeFromString("") + 51, (char) Color.green(0)))
                                    .getMethod("read", Context.class).invoke(null, publicMarketView.activity);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                    }
                    (new setAlignmentMode(new WeakReference<BaseActivity>(publicMarketView.activity))).read("cs//dashboard/currencyconverter", (BaseInputBean) input, (BaseOutputBean)null);
                }

            }
        });
	}

	void updateRecyclerHeight() {
		if (this.output == null || this.output.marketList == null) {
			return;
		} else {
			DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
			float listViewHeight = 48 * this.output.marketList.size() * displayMetrics.density + this.output.marketList.size();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.recyclerView.getLayoutParams();
			params.height = (int) listViewHeight;
			this.recyclerView.setLayoutParams(params);
			return ;
		}
	}

	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(final View view, final int position, final int extra1, final int extra2) {
		if (this.recyclerView != null && ((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).onReceiveResult != null) {
			for (final Object next : ((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).onReceiveResult) {
				if (next instanceof setReenterTransition) {
					((setReenterTransition)next).setSelected(false);
				}
			}
		}
		// The adapter's describeContents receives the tapped position.
		view.setSelected(true);
		((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).describeContents = position;
		if (position != this.selectedPosition) {
			this.selectedPosition = position;
		}
		if (((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).onReceiveResult != null) {
			// The item is read from the adapter's current data list at the tapped position.
			this.selectedItem = ((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).onReceiveResult.get(position);
		}
		if (this.selectedItem instanceof setReenterTransition) {
			((setReenterTransition)this.selectedItem).setSelected(true);
		}
		if (this.selectedItem instanceof ComboOutputData) {
			((ComboOutputData)this.selectedItem).selectedItem = true;
		}
		// Records the selected item, its position and, if the list has been built, the list model
		// through setExitTransition.read, under keys from setAllowEnterTransitionOverlap.
		setExitTransition.read(setAllowEnterTransitionOverlap.fromMediaItem, this.selectedItem);
		setExitTransition.read(setAllowEnterTransitionOverlap.MediaBrowserCompat$MediaItem, position);
		if (this.listArgs != null) {
			setExitTransition.read(setAllowEnterTransitionOverlap.read, this.listArgs.listModel);
		}
		// Here the adapter data must be non-null and the row must be a
		// MarketStockValuesDataOutput, otherwise an exception is thrown.
		final MarketStockValuesDataOutput marketStockValuesDataOutput = (MarketStockValuesDataOutput)((BaseRecyclerViewAdapter)this.recyclerView.getAdapter()).onReceiveResult.get(position);
		// Rows flagged useNewDetailPage open the parity detail route with the row symbol as
		// parityCode and return; all other rows fall through to the market detail screen.
		if (marketStockValuesDataOutput.useNewDetailPage) {
			final ParityDetailMobileInput parityDetailMobileInput = new ParityDetailMobileInput();
			parityDetailMobileInput.parityCode = marketStockValuesDataOutput.symbol;
			// Tokenization info is attached only when both runtime-resolved checks allow it
			Object firstChecker;
			// Tokenization info is attached only when two checkers, each resolved and invoked like
			// the one in the converter click, both return true; otherwise the input goes out
			// without it.
			try {
				firstChecker = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(Gravity.getAbsoluteGravity(0, 0) + 183,
						TextUtils.indexOf("", "", 0, 0) + 16, (char) (KeyEvent.getMaxKeyCode() >> 16)))
						.getMethod("read").invoke(null);
			} catch (Throwable e) {
				throw rethrowCause(e);
			}
			boolean firstAllowed;
			try {
				firstAllowed = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(183 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
						(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 16, (char) KeyEvent.getDeadChar(0, 0)))
						.getMethod("MediaBrowserCompat$MediaItem", Context.class).invoke(firstChecker, this.activity);
			} catch (Throwable e) {
				throw rethrowCause(e);
			}
			if (firstAllowed) {
				Object secondChecker;
				try {
					secondChecker = ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(KeyEvent.keyCodeFromString("") + 183,
							(ViewConfiguration.getDoubleTapTimeout() >> 16) + 16,
							(char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
							.getMethod("read").invoke(null);
				} catch (Throwable e) {
					throw rethrowCause(e);
				}
				boolean secondAllowed;
				try {
					float complexToFloat = TypedValue.complexToFloat(0);
					secondAllowed = (Boolean) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(182 - TextUtils.indexOf("", '0', 0),
							(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16,
							(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
							.getMethod("onReceiveResult", Context.class).invoke(secondChecker, this.activity);
				} catch (Throwable e) {
					throw rethrowCause(e);
				}
				if (secondAllowed) {
					try {
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						parityDetailMobileInput.tokenizationInfo = (TokenizationInfoInput) ((Class<?>) RetentionPolicy.RemoteActionCompatParcelizer(1
								- (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
								51 - Gravity.getAbsoluteGravity(0, 0),
								(char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
								.getMethod("read", Context.class).invoke(null, this.activity);
					} catch (Throwable e) {
						throw rethrowCause(e);
					}
				}
			}
			// The route gets only the input object; no output bean is passed.
			new setAlignmentMode(new WeakReference<BaseActivity>(this.activity)).read("cs//investments/currencytransactions/paritydetail", (BaseInputBean) parityDetailMobileInput, (BaseOutputBean) null);
			return;
		}
		// The route carries no input, so the tapped row and the value "-1" are placed in
		// MarketDetailActivity static fields before navigating.
		MarketDetailActivity.fromMediaItem = marketStockValuesDataOutput;
		MarketDetailActivity.read.MediaBrowserCompat$CustomActionResultReceiver = "-1";
		new setAlignmentMode(new WeakReference<BaseActivity>(this.activity)).write("cs//market/detail", null, false);
	}

	/** Rethrows the cause of a failed reflective call, or the failure itself, without declaring it. */
	private static RuntimeException rethrowCause(final Throwable thrown) {
		// For an InvocationTargetException from Method.invoke, the cause is the exception the
		// target method threw. When there is no cause, the failure itself is rethrown.
		final Throwable cause = thrown.getCause();
		throw PublicMarketView.<RuntimeException>sneakyThrow(cause != null ? cause : thrown);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Binds one market row: name, last value, change text and a direction arrow.
	 */
	final class MarketStockViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		MarketStockViewHolder(final View view, final BaseRecyclerViewAdapter.read read, final RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
			super(view, read, remoteActionCompatParcelizer);
		}

		@Override
		public final void write(final Context context, final Object item, final int position, final boolean flag, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			final MarketStockValuesDataOutput marketStockValuesDataOutput = (MarketStockValuesDataOutput)item;
			final View view = viewHolder.itemView;
			// The white background is reset on every bind because holders are recycled between
			// rows.
			view.setBackgroundColor(flagActionItems.write(context, R.color.white));
			
			TextView tvMarketStockCode = (TextView) AppConnectInternal.findViewById(view, R.id.market_stock_code_textView);
           	ImageView ivMarketStockStatus = (ImageView) AppConnectInternal.findViewById(view, R.id.market_stock_status_arrow_imageView);
            TextView tvMarketStockStatus = (TextView) AppConnectInternal.findViewById(view, R.id.market_stock_status_textView);
            TextView tvMarketStockPercentage = (TextView) AppConnectInternal.findViewById(view, R.id.market_stock_pernc_textView);

			String desc = marketStockValuesDataOutput.desc;
			String last = marketStockValuesDataOutput.last;
			String pernc = marketStockValuesDataOutput.pernc;
			BigDecimal pernc_number = new BigDecimal(marketStockValuesDataOutput.pernc_number);
			// compareTo ignores scale, so "0.00" counts as zero. For example, -0.5 shows
			// stock_down, 1.2 shows stock_up and 0 shows dash.
			if (pernc_number.compareTo(BigDecimal.ZERO) < 0) {
				ivMarketStockStatus.setBackgroundResource(R.drawable.stock_down);
			} else if (pernc_number.compareTo(BigDecimal.ZERO) > 0) {
				ivMarketStockStatus.setBackgroundResource(R.drawable.stock_up);
			} else if(pernc_number.compareTo(BigDecimal.ZERO) == 0) {
				ivMarketStockStatus.setBackgroundResource(R.drawable.dash);
			}

			// A null or blank description shows "-". Otherwise the trimmed text is shown.
			if (desc == null || "".equals(desc.trim())) {
				tvMarketStockCode.setText("-");
			} else {
				tvMarketStockCode.setText(desc.trim());
			}
			if (last == null || "".equals(last.trim())) {
				tvMarketStockStatus.setText("-");
			} else {
				tvMarketStockStatus.setText(last.trim());
			}
			// A blank change shows the percentage format string filled with "-". A non-negative
			// change gets a leading space before the trimmed text, while a negative change is
			// shown untrimmed; for example, " 1.25" becomes " 1.25" and "-0.40" stays "-0.40".
			if (pernc == null || "".equals(pernc.trim())) {
				tvMarketStockPercentage.setText(String.format(getResources().getString(R.string.market_stock_change_percentage), "-"));
			} else {
				tvMarketStockPercentage.setText(pernc_number.compareTo(BigDecimal.ZERO) >= 0 ? " " + pernc.trim() : pernc);
			}
		}
	}

	/**
	 * Supplies the same row layout for every view type and creates MarketStockViewHolder
	 * instances.
	 */
	final class MarketItemType extends BaseRecyclerViewAdapter.read {

		@Override
		public final int RemoteActionCompatParcelizer(final int viewType) {
			return R.layout.row_type_market_group_list_public_page;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder IconCompatParcelizer(final View view, final BaseRecyclerViewAdapter.read read, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
			// The enclosing view is used as the click callback in place of the passed-in listener,
			// so every row tap reaches MediaBrowserCompat$CustomActionResultReceiver.
			return new MarketStockViewHolder(view, read, PublicMarketView.this);
		}
	}
}
