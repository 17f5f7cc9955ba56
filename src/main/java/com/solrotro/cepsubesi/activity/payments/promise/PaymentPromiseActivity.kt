/*
 * Lets the user review and submit a payment promise for an overdue product. applySavedData stores
 * the product output bean. createContentView then builds the screen from it: overdue rows, a
 * read-only amount, a date picker bounded by the minimum and maximum promise dates, and a link to
 * the product's detail. onSubmit sends the chosen date and the product's item value to the confirm
 * service, then moves to the new-promise or the update confirm page. createContentView and the
 * onSubmit callback dereference the stored product with !!, so applySavedData must run before
 * them.
 */
package com.solrotro.cepsubesi.activity.payments.promise

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.GBLinkedTextView
import com.solrotro.android.widget.PrefilledLabelListView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput
import com.solrotro.pfm.input.payments.promise.PaymentPromiseInput
import com.solrotro.pfm.output.BaseTransactionConfirmOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService
import com.solrotro.utils.omniture.common.Value
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Locale
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.ComboItemMapper
import app.core.CreditCardDetailExtras
import app.core.DateFormats
import app.core.IntValued
import app.core.PreferenceStore2
import app.core.TrackingPage
import app.core.TrackingParameter
import core.NavigationTarget
import o.CreditAccountNavigator
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class PaymentPromiseActivity : BaseTransactionEntryActivity() {

    /**
     * Every view field is lateinit and assigned only in createContentView, so reading one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var content: View
    private lateinit var promiseAmountView: AmountView
    private lateinit var promiseDatePicker: DatePickerView
    private lateinit var infoText1View: PrefilledSimpleView
    private lateinit var productDetailView: GBLinkedTextView
    private lateinit var overdueListView: PrefilledLabelListView

    /**
     * Calls on this service go through a ServiceInvocationHandler bound to this activity, which handles
     * the returned callbacks.
     */
    private val paymentPromiseService: PaymentPromiseService =
        Proxy.newProxyInstance(
            PaymentPromiseService::class.java.classLoader,
            arrayOf(PaymentPromiseService::class.java),
            ServiceInvocationHandler(this)
        ) as PaymentPromiseService

    /**
     * Stays null until applySavedData assigns it. Every later step reads the product's flags,
     * dates and amounts from this one object.
     */
    private var productOutput: PaymentPromiseOutput.PaymentPromiseProductMobileOutput? = null

    override fun applySavedData(baseOutputBean: BaseOutputBean?, inputBean: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, inputBean)
        // The cast requires a non-null bean of this output type; anything else throws. createContentView
        // relies on productOutput having been set here first.
        productOutput = baseOutputBean as PaymentPromiseOutput.PaymentPromiseProductMobileOutput
    }

    override fun createContentView(): View {
        content =
            layoutInflater.inflate(R.layout.activity_payment_promise, null) as ViewGroup
        // Each lookup uses !!, so a layout without one of these ids fails here with a
        // NullPointerException rather than later.
        overdueListView = content.findViewById(R.id.overdueListView)!!
        promiseAmountView = content.findViewById(R.id.paymentPromiseAmountView)!!
        promiseDatePicker = content.findViewById(R.id.paymentPromiseDatePicker)!!
        infoText1View = content.findViewById(R.id.infoText1SimpleView)!!
        productDetailView = content.findViewById(R.id.productDetailLinkedTextView)!!

        // The product detail link is hidden for an overdraft or when a promise already exists. A
        // loan or credit card with no promise keeps it visible.
        if (productOutput!!.isProductTypeOverdraft || productOutput!!.isPaymentPromiseExists) {
            productDetailView.visibility = View.GONE
        }

        // Registers the marker pair that delimits the tappable span. The listener below compares
        // the tapped link with the same opening marker, so the two strings must stay in step.
        productDetailView.addLinkText("<link>", "</link>")
        productDetailView.setLinkedText(R.string.overdue_debt_pay_information_text)

        // Tapping the link logs the overdue product screen and asks the service for the product's
        // data. It then opens the card flow or the credit accounts flow.
        productDetailView.setListener { link ->
            if (link == "<link>") {
                AnalyticsTracker.trackScreen(
                    this,
                    resources.getString(R.string.page_name_overdue_product)
                )
                val promiseInput = PaymentPromiseInput.PromiseInput()
                promiseInput.itemValue = productOutput?.itemValue
                // The result is cast to ProductData. A credit card goes to openCardDetail with its
                // card output, and a loan goes to the credit accounts list. Any other product type
                // leaves the response unused.
                paymentPromiseService.openProductPaymentOperation(promiseInput)
                    .send(object : ServiceResponseCallback() {
                        override fun `onResponse`(result: Any?) {
                            val promiseOutput = result as PaymentPromiseOutput.ProductData?
                            if (productOutput!!.isProductTypeCreditCard) {
                                PaymentPromiseActivity.openCardDetail(
                                    this@PaymentPromiseActivity,
                                    promiseOutput?.transCardMobileOutput
                                )
                            } else if (productOutput!!.isProductTypeLoan) {
                                CreditAccountNavigator.openCreditAccounts(
                                    this@PaymentPromiseActivity,
                                    promiseOutput?.creditAccountsListNewMobileOutput
                                )
                            }
                        }
                    })
            }
        }

        // The overdue info list is mapped into combo items so the list view can show each row as a
        // label and value.
        overdueListView.addItems(
            ComboItemMapper.toComboItemsFromOutputData(productOutput?.overdueInfoList),
            false,
            null
        )

        // Only an existing promise on a loan shows minDebtAmount. Every other case, such as a new
        // promise on a loan or any credit card, shows promiseAmount.
        if (productOutput!!.isPaymentPromiseExists and productOutput!!.isProductTypeLoan) {
            promiseAmountView.setAmount(productOutput?.minDebtAmount)
        } else {
            promiseAmountView.setAmount(productOutput?.promiseAmount)
        }

        // The amount is display only. onSubmit sends just the item value and the date, never this
        // amount.
        promiseAmountView.setDisabled(true)

        // The dialog's calendar starts at maxPromiseDate, parsed with DATE_FORMAT. That date
        // string must match the format for the screen to open.
        promiseDatePicker.initDialog(
            this,
            Calendar.getInstance().apply {
                time =
                    DateFormats.DATE_FORMAT.parse(productOutput?.maxPromiseDate)
            },
            // Saved UI language, Turkish when none is set
            Locale(
                (if (PreferenceStore2.customPreferenceName == null) getSharedPreferences("com.solrotro.preferences", 0)
                else getSharedPreferences(PreferenceStore2.customPreferenceName, 0))
                    .getString("languagePref", null)
                    .let { if (TextUtils.isEmpty(it)) "tr" else it }
            )
        )
        // Working-day checking plus the bounds below restrict the choice to dates from
        // minPromiseDate through maxPromiseDate.
        promiseDatePicker.setCheckWorkingDay(true)
        promiseDatePicker.setMinDate(productOutput?.minPromiseDate)
        promiseDatePicker.setMaxDate(productOutput?.maxPromiseDate)
        promiseDatePicker.setText(productOutput?.maxPromiseDate)

        // The shown date is overwritten here. An existing promise shows its saved promiseDate, and
        // a new one defaults to the latest allowed date.
        if (productOutput!!.isPaymentPromiseExists) {
            promiseDatePicker.setText(productOutput?.promiseDate)
        } else {
            promiseDatePicker.setText(productOutput?.maxPromiseDate)
        }

        // A fixed informational text shown under the form.
        infoText1View.setValueText(R.string.payment_promise_info_1_text)
        return content
    }

    /**
     * Selects the help content for the payment promise flow.
     */
    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_PAYMENT_PROMISE
    }

    /**
     * Builds the confirm request from the product's item value and the picker's formatted date.
     * Both must be current when the user submits.
     */
    override fun onSubmit() {
        super.onSubmit()
        val promiseInput = PaymentPromiseInput.PromiseInput()
        promiseInput.itemValue = productOutput?.itemValue
        promiseInput.paymentPromiseDate = promiseDatePicker.getFormattedDate()

        paymentPromiseService.callPaymentPromiseConfirmService(promiseInput)
            .send(object : ServiceResponseCallback() {
                override fun `onResponse`(result: Any?) {
                    // The service's confirm output is passed through unchanged. The custom output
                    // carries the item value, the date read again from the picker, and whether a
                    // promise already existed.
                    var baseTransactionConfirmOutput = result as BaseTransactionConfirmOutput?
                    var promiseOutput = PaymentPromiseOutput.PaymentPromiseCustomOutput()
                    promiseOutput.itemValue = productOutput?.itemValue
                    promiseOutput.paymentPromiseDate = promiseDatePicker.getFormattedDate()
                    promiseOutput.promise = productOutput!!.isPaymentPromiseExists

                    // A new promise goes to the promise confirm page and an existing one to the
                    // update confirm page.
                    val confirmUrl = if (!productOutput!!.isPaymentPromiseExists) "cs//payments/paymentpromiselist/promise/confirm" else "cs//payments/paymentpromiselist/update/confirm"
                    // The request code is looked up from the same URL, so the result returned from
                    // the confirm page matches the page that was opened.
                    AccountDetailNavigator(WeakReference(this@PaymentPromiseActivity)).navigateToPage(
                        confirmUrl,
                        baseTransactionConfirmOutput,
                        promiseOutput,
                        NavigationTarget.findRequestCode(confirmUrl)
                    )
                }
            })
    }

    /**
     * Both confirm-success pages get one TYPOLOGY parameter whose value is the product group
     * description. That value is null if productOutput is not yet set.
     */
    override fun getTrackingPages(): List<TrackingPage> {
        val promiseConfirmPageLink =
            TrackingPage("cs//payments/paymentpromiselist/promise/confirm/ok")
        val updateConfirmPageLink =
            TrackingPage("cs//payments/paymentpromiselist/update/confirm/ok")
        val pageLinkEntry = TrackingParameter.Builder().apply { key = Value.Evar.TYPOLOGY.getName()
            value = productOutput?.productGroupDesc }.build()
        // fullKey joins the page name and the parameter key with nothing between them. For
        // example, "cs//payments/paymentpromiselist/promise/confirm/ok" is followed directly by
        // the TYPOLOGY key name.
        pageLinkEntry.fullKey = promiseConfirmPageLink.pageName + pageLinkEntry.key
        promiseConfirmPageLink.parameters.add(pageLinkEntry)
        val updatePageLinkEntry = TrackingParameter.Builder().apply { key = Value.Evar.TYPOLOGY.getName()
            value = productOutput?.productGroupDesc }.build()
        updatePageLinkEntry.fullKey = updateConfirmPageLink.pageName + updatePageLinkEntry.key
        updateConfirmPageLink.parameters.add(updatePageLinkEntry)
        return arrayListOf(promiseConfirmPageLink, updateConfirmPageLink)
    }

    private companion object {

        /**
         * Loads the card's detail for the card's item value, which is null when no card output
         * came back. Only a CardDetailMobileOutput result leads on to the card debt payment entry,
         * and any other bean is ignored.
         */
        private fun openCardDetail(
            activity: PaymentPromiseActivity,
            transCardMobileOutput: TransCardMobileOutput?
        ) {
            val cardDetailInput = CardDetailMobileInput()
            cardDetailInput.card = transCardMobileOutput?.itemValue
            AccountDetailNavigator(WeakReference(activity)).launch(
                cardDetailInput,
                CreditCardDetailExtras(),
                { bean ->
                    if (bean is CardDetailMobileOutput) {
                        // The early payment date goes to the debt payment page only for an easy
                        // card.
                        val cardDebtPaymentPageInitializationParameters =
                            CardDebtPaymentPageInitializationParameters(
                                transCardMobileOutput,
                                if (bean.isEasyCard) bean.earlyPaymentDate else ""
                            )
                        // The entry page receives the original card output plus the early payment
                        // date, or an empty string when the card is not an easy card.
                        AccountDetailNavigator(WeakReference(activity)).launchTransactionEntry(
                            "cs//pymnt/cards/debt/entry",
                            cardDebtPaymentPageInitializationParameters
                        )
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }
}
