package com.solrotro.cepsubesi.activity.moneytransfer

import android.view.ViewGroup
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.ContactPickerView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.SelectorView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.android.widget.TCKNInputView
import com.solrotro.android.widget.TaxNoInputView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.moneytransfer.model.MoneyTransferToKolasCheckEmailMobileInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput
import com.solrotro.pfm.output.moneytransfers.kolas.MoneyTransferToKolasCheckSenderInfoMobileOutput
import com.solrotro.utils.omniture.common.Value
import java.lang.ref.WeakReference
import java.math.BigDecimal
import o.EventAttributeKeyRule
import o.`R$dimen`
import o.addOnScrollListener
import o.getHeaderFieldDate
import o.getServerPackage
import o.onFragmentStarted
import o.registerForActivityResult
import o.setAlignmentMode
import o.setFocusedView
import o.setPreinstallPayloadReadStatus

/**
 * Entry screen for Kolas money transfers.
 */
class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(), onFragmentStarted, MoneyTransferAmountView.write, MoneyTransferAmountView.RemoteActionCompatParcelizer {

	private lateinit var emailInputView: SimpleInputView

	private var rentTypeView: SelectorView? = null

	private var selectedRentType: String? = null

	private var presenter: setFocusedView? = null

	private var contentLayout: ViewGroup? = null

	private val pageName: String = "cs/mntr/sndtpham/kolas_01"

	private var amountView: MoneyTransferAmountView? = null

	lateinit var phoneInputView: ContactPickerView

	private var selectedPosition = 0

	private var processingFeeOutput: MoneyTransferProcessingFeeMobileOutput? = null

	private lateinit var taxNoInputView: TaxNoInputView

	private var accountSelectorView: AccountSelectorView? = null

	private var isHavaleTransfer = false

	private var eftFlag: Boolean? = null

	private lateinit var passportInputView: SimpleInputView

	private var datePickerView: DatePickerView? = null

	private lateinit var identityNumberInputView: TCKNInputView

	private var datePickerDialog: MonthYearPickerDialog? = null

	private fun onOptionsItemSelectedCurrent() {
		onOptionsItemSelected(getCurrentPosition())
	}

	override fun H_(): List<`R$dimen`> {
		val initialData: BigDecimal? = amountView?.onReceiveResult()
		// Kotlin's !! throws if amountView is null or returns no amount, so this list can only be
		// built once an amount exists. toPlainString avoids exponent form, e.g. 1E+3 is sent as
		// "1000".
		val amountStr = initialData!!.toPlainString()
		// The typology value follows isHavaleTransfer, so it must be set before this runs.
		val transferAsStr = if (isHavaleTransfer) "HAVALE" else "EFT"

		val builder = o.R.RemoteActionCompatParcelizer(0.toByte())
		builder.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName()
		val r1 = o.R(
			builder.write(
				Value.Custom.AMOUNT.getName(),
				amountStr
			),
			0.toByte()
		)

		val builderEvent = o.R.RemoteActionCompatParcelizer(0.toByte())
		builderEvent.RemoteActionCompatParcelizer = "&&events"
		val r2 = o.R(
			builderEvent.write(
				Value.Event.PAYMENT_AMOUNT.getName(),
				amountStr
			),
			0.toByte()
		)

		val builderEvar = o.R.RemoteActionCompatParcelizer(0.toByte())
		builderEvar.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName()
		builderEvar.`MediaBrowserCompat$ItemReceiver` = transferAsStr
		val r3 = o.R(builderEvar, 0.toByte())

		val dimen = `R$dimen`("cs//mntr/kolas/ok")
		// Each entry gets the group's IconCompatParcelizer prefixed to its own
		// RemoteActionCompatParcelizer, then is added in a fixed order: r1, r2, r3 and,
		// optionally, r4.
		r1.onReceiveResult = dimen.IconCompatParcelizer + r1.RemoteActionCompatParcelizer
		dimen.RemoteActionCompatParcelizer.add(r1)
		r2.onReceiveResult = dimen.IconCompatParcelizer + r2.RemoteActionCompatParcelizer
		dimen.RemoteActionCompatParcelizer.add(r2)
		r3.onReceiveResult = dimen.IconCompatParcelizer + r3.RemoteActionCompatParcelizer
		dimen.RemoteActionCompatParcelizer.add(r3)

		// The currency entry is added only when an account is selected. The cast throws if the
		// selection is not a TransAccountMobileOutput.
		accountSelectorView?.let { selectorView ->
			if (selectorView.A_() != null) {
				val builderCurrency = o.R.RemoteActionCompatParcelizer(0.toByte())
				builderCurrency.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName()
				builderCurrency.`MediaBrowserCompat$ItemReceiver` =
					(selectorView.A_() as TransAccountMobileOutput).currency
				val r4 = o.R(builderCurrency, 0.toByte())
				r4.onReceiveResult =
					dimen.IconCompatParcelizer + r4.RemoteActionCompatParcelizer
				dimen.RemoteActionCompatParcelizer.add(r4)
			}
		}

		return listOf(dimen)
	}

	public override fun onDestroy() {
		// Runs before super.onDestroy so it happens while the activity is still alive.
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, false)
		super.onDestroy()
	}

	private fun refreshFocusedView() {
		// A stopped activity skips the presenter refresh.
		if (getMediaUri != ActivityStatus.STOPPED) {
			presenter?.read()
		}
	}

	private fun onEmailChanged(value: Boolean) {
		// Only a false value does anything. The check service is called only when
		// emailInputView.fromMediaItemList() passes and the email is non-empty. Every path that
		// acts calls refreshFormState first.
		if (!value) {
			if (emailInputView.fromMediaItemList()) {
				val bean = MoneyTransferToKolasCheckEmailMobileInput()
				if (!emailInputView.write().isNullOrEmpty()) {
					refreshFormState()
					bean.setEmail(emailInputView.write())
					setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(
						bean,
						getServerPackage(),
						{ onEmailValidated(it) },
						setPreinstallPayloadReadStatus(this),
						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
					)
				} else {
					refreshFormState()
				}
			} else {
				refreshFormState()
			}
		}
	}

	private fun onEmailValidated(initialData: BaseOutputBean?) {
		// A null or differently typed output makes this cast throw, so the callback must only be
		// given sender-info output.
		eftFlag = (initialData as MoneyTransferToKolasCheckSenderInfoMobileOutput).getEftFlag()
		applySenderInfo(initialData)

		// When this check on accountSelectorView passes, updateTransferType(true) runs whatever
		// the EFT flag says. Otherwise a false EFT flag forces havale.
		if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView)) {
			updateTransferType(true)
		} else {
			if (!initialData.getEftFlag()) {
				// The flag is set before applyHavaleTransfer so that step sees the havale state.
				isHavaleTransfer = true
				amountView?.setTransactionType(0)
				applyHavaleTransfer()
			} else {
				updateTransferType(false)
			}
		}

		refreshTransferTypeViews()
		// compareTo ignores scale, so an amount of 0.00 counts as zero and skips the refresh. 0.01
		// does not. The !! throws if amountView or its amount is null.
		if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
			amountView?.fromMediaItemList()
		}
		refreshSenderViews()
		datePickerView?.fromMediaItemList()
		datePickerView?.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()
	}

	private fun onRentTypeSelected(bean: Any?) {
		(bean as? RentTypeMobileOutput)?.let {
			getToken()
			rentTypeView?.setDataObject(it)
			rentTypeView?.setValueText(it.explanation)
		}
	}

	private fun clearPhoneInput() {
		phoneInputView.setText("")
		refreshFormState()
	}

	private fun clearIdentityInput() {
		identityNumberInputView.setText("")
		refreshFormState()
	}

	private fun clearTaxNoInput() {
		taxNoInputView.setText("")
		refreshFormState()
	}

	private fun requestProcessingFees() {
		val bean = MoneyTransferProcessingFeeMobileInput().apply {
			// The fee request code follows isHavaleTransfer: "HH" for havale, "EH" otherwise.
			transferType = if ( isHavaleTransfer ) "HH" else "EH"
			rentType = getRentTypeCode()
		}
		setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(
			bean,
			addOnScrollListener(),
			{ input ->
				val output = input as MoneyTransferProcessingFeeMobileOutput
				// The output is kept on the activity before the fee list opens.
				processingFeeOutput = output
				val listContainer = BaseRecyclerViewAdapter.ListContainerModel(
					false,
					null,
					output.processingFees,
					null
				)
				val args = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
					getHeaderFieldDate(),
					listContainer
				)
				setAlignmentMode(WeakReference(this)).read(
					"cs//moneytransfer/moneytransfers/processingfee",
					args
				)
			},
			null,
			ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
		)
	}

	private fun openDatePicker() {
		getToken()
		// Nothing is shown while datePickerDialog is null.
		datePickerDialog?.show(describeContents(), "cashAdvanceDatePickerPopup")
	}

	private fun onToggleChanged(isChecked: Boolean) {
		// Unchecking resets the contact selection. Checking only re-enables the phone picker.
		if (!isChecked) {
			resetContactSelection()
		} else {
			phoneInputView.`MediaBrowserCompat$CustomActionResultReceiver`(true)
		}
	}

	private fun clearPassportInput() {
		passportInputView.setText("")
		refreshFormState()
	}

	private fun onSenderInfoLoaded(input: BaseOutputBean?) {
		// These steps match onEmailValidated one for one; keep the two in step when changing
		// either.
		val senderInfo = input as MoneyTransferToKolasCheckSenderInfoMobileOutput

		eftFlag = senderInfo.getEftFlag()
		applySenderInfo(senderInfo)

		if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(accountSelectorView)) {
			updateTransferType(true)
		} else {
			if (!senderInfo.getEftFlag()) {
				isHavaleTransfer = true
				amountView?.setTransactionType(0)
				applyHavaleTransfer()
			} else {
				updateTransferType(false)
			}
		}

		refreshTransferTypeViews()
		if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
			amountView?.fromMediaItemList()
		}
		refreshSenderViews()
		datePickerView?.fromMediaItemList()
		datePickerView?.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`?.write()
	}

	private fun dismissDialog(it: GTDialog) {
		it.dismiss()
	}

	private fun showExpireDateHelp() {
		GTDialog.write(
			resources.getString(R.string.explanation),
			resources.getString(R.string.information_cash_advance_expire_date_message),
			GTDialog.GTDialogContentType.TYPE_OK,
			GTDialog.GTDialogType.DEFAULT
		).show(describeContents(), "EXPIRE_DATE_HELP_DIALOG")
	}

	private fun clearEmailInput() {
		emailInputView.setText("")
		refreshFormState()
	}

	// Intentionally empty callback.
	private fun noOp() {}

	override fun I_(): Int {
		return 0
	}

}
