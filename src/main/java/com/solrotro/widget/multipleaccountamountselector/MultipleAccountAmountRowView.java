/*
 * Shows one account as a selectable row (name, number, balance, available balance) with an amount
 * field that is shown only while the row's check box is checked. Checking the box starts the
 * amount at zero, and unchecking hides the field and resets it to zero. The check box, the editor
 * action and two AmountView callbacks all end in notifyAmountChanged, which reports the previous
 * and new amount to one registered listener. The ViewWithErrorView overrides are forwarded to the
 * embedded AmountView.
 */
package com.solrotro.widget.multipleaccountamountselector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountAmountData;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

import o.AdjustEventSuccess;
import o.setAdRevenuePlacement;

public class MultipleAccountAmountRowView extends ViewWithErrorView {

	private ImageView dividerView;
	CheckBox selectCheckBox;
	private GBTextView accountNumberView;
	private GBTextView branchNameView;
	private GBTextView balanceView;
	private GBTextView availableBalanceView;

	AmountView amountView;
	/**
	 * Last amount reported by notifyAmountChanged; it starts null, so the first notification
	 * passes null as the previous amount.
	 */
	private BigDecimal currentAmount;
	private OnAmountChangedListener amountChangedListener;

	/**
	 * Assigned only at the end of setData and null until then.
	 */
	MultipleAccountAmountData accountData;

	public MultipleAccountAmountRowView(Context context) {
		super(context);
		initViews(context);
	}

	public MultipleAccountAmountRowView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating with this as root attaches the row layout to this view, so the findViewById
		// lookups below search it.
		inflate(context, R.layout.row_multiple_account_amount_selection, this);
		RelativeLayout accountInfoView = (RelativeLayout) findViewById(R.id.account_info);
		dividerView = (ImageView) findViewById(io.codevo.octopus.R.id.divider);

		selectCheckBox = (CheckBox) findViewById(R.id.radio_button);
		accountNumberView = (GBTextView) findViewById(R.id.account_number);
		branchNameView = (GBTextView) findViewById(R.id.branch_name);
		balanceView = (GBTextView) findViewById(R.id.balance_amount);
		availableBalanceView = (GBTextView) findViewById(R.id.available_balance_amount);
		amountView = (AmountView) findViewById(R.id.amount_view);
		amountView.write = context.getString(R.string.err_e_time_multiple_account_selection_empty_amount);

		// Must run after amountView is looked up above, because setupListeners attaches hooks to
		// it.
		setupListeners();

		accountInfoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Tapping the account info area toggles the check box, which in turn fires the
				// checked-change listener below.
				selectCheckBox.setChecked(!selectCheckBox.isChecked());
			}
		});
		selectCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
				AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
                if (b) {
                    updateAmount(BigDecimal.ZERO);
                } else {
                    updateAmount(null);
                }
			}
		});
	}

	public void setData(MultipleAccountAmountData data) {
		// setChecked fires the checked-change listener only if the state changes, and that
		// listener calls updateAmount with zero or null; the updateAmount call after it then
		// applies the stored amount, so a saved 150 replaces the zero.
		selectCheckBox.setChecked(data.getAmount() != null);
		updateAmount(data.getAmount());

		TransAccountMobileOutput account = data.getAccount();
		amountView.setCurrency(account.currency);
		// A non-empty nickname is shown in place of the branch name; TextUtils.isEmpty treats null
		// and "" alike.
		if (!TextUtils.isEmpty(account.nick)) {
			branchNameView.setText(account.nick);
		} else {
			branchNameView.setText(account.branchName);
		}
		// For branch 123 and account 4567 this shows "123 - 4567".
		accountNumberView.setText(account.branchNum.toString() + " - " + account.accountNum.toString());
		// The raw balance is formatted with the pattern, while the available balance uses its
		// preformatted string; both get the currency appended.
		balanceView.setText(setAdRevenuePlacement.write(account.balance, "###,###,###,###,##0.00") + " " + account.currency);
		availableBalanceView.setText(account.availableBalanceFormatted + " " + account.currency);
		this.accountData = data;
	}

    /**
     * A null amount marks the row as unselected; either branch ends by notifying the listener.
     */
    private void updateAmount(final BigDecimal amount) {
        if (amount == null) {
            dividerView.setVisibility(View.GONE);
            amountView.setVisibility(View.GONE);
            amountView.setAmount(BigDecimal.ZERO);
            amountView.getDescription();
        } else {
            dividerView.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.VISIBLE);
            amountView.setAmount(amount);
        }
        notifyAmountChanged();
    }

	@Override
	public final boolean fromMediaItemList() {
		return amountView == null ||
				amountView.getVisibility() == View.GONE ||
				amountView.fromMediaItemList();
	}

	@Override
	public final EditText y_() {
		return amountView == null ? null : amountView.y_();
	}

	@Override
	public final String write() {
		return amountView == null ? null : amountView.write();
	}

	@Override
	public void setFocusChangedListener() {
		if (amountView != null) {
			amountView.setFocusChangedListener();
		}
	}

	@Override
	public final void RemoteActionCompatParcelizer(final AdjustEventSuccess o) {
		amountView.RemoteActionCompatParcelizer(o);
	}

	public void setAmountChangedListener(final OnAmountChangedListener amountChangedListener) {
		this.amountChangedListener = amountChangedListener;
	}

	private void setupListeners() {
		final MultipleAccountAmountRowView rowView = this;
		// Each of these three hooks only calls notifyAmountChanged, so the listener hears every
		// edit path.
		amountView.getQueueItem = new write() {
			@Override
			public void write() {
				rowView.notifyAmountChanged();
			}
		};
		amountView.MediaBrowserCompat$MediaItem().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView textView, int i, final KeyEvent keyEvent) {
				notifyAmountChanged();
				amountView.clearFocus();
				// Returning false after clearing focus leaves the editor action to its default
				// handling.
				return false;
			}
		});
		amountView.fromMediaItem_2 = new AmountView.write() {
			@Override
			public void MediaBrowserCompat$CustomActionResultReceiver() {
				notifyAmountChanged();
			}
		};
	}

	/**
	 * The listener is called before currentAmount is overwritten, so it receives the old value as
	 * previousAmount and amountView.onReceiveResult() as the new one.
	 */
	private void notifyAmountChanged() {
		if (amountChangedListener != null) {
			amountChangedListener.onAmountChanged(currentAmount, amountView.onReceiveResult());
		}
		currentAmount = amountView.onReceiveResult();
	}

	public interface OnAmountChangedListener {
		void onAmountChanged(final BigDecimal previousAmount, final BigDecimal currentAmount);
	}
}
