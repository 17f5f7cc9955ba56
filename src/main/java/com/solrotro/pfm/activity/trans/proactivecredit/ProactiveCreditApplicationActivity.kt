/*
 * Runs the screen where a customer takes up a pre-offered standby credit: it shows the offered
 * amount and maturity, lets the user change them, fetches the matching campaigns and sends a
 * calculation-confirm request before opening the confirm page. The offer arrives through
 * applySavedData into output, and createContentView reads it to build and wire the views, so
 * applySavedData must run first. Changing the amount or the maturity drops the chosen campaign.
 * loadCampaigns then refills it, either directly or through a campaign list page whose pick
 * returns in onActivityResult via SessionStore. The offer's insuranceCreditVisible flag switches
 * modes: without insurance, a campaign detail link and automatic campaign choice are used; with
 * insurance, choices after the first load go through the list page.
 */
package com.solrotro.pfm.activity.trans.proactivecredit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.common.pageinitializationparameters.overdraftaccount.OverdraftNavigationParameters
import com.solrotro.android.common.pageinitializationparameters.standby.StandByApplicationStep1ConfirmPageParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput
import com.solrotro.pfm.output.proactivecredit.ProactiveCreditOfferInfoMobileOutput
import com.solrotro.pfm.utils.OverdraftNavigationUtils
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum
import java.lang.ref.WeakReference
import java.util.Arrays
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.CardSelectionKeys
import app.core.ClickableMessage
import app.core.ComboPickerDialog
import app.core.IntValued
import app.core.MinAmountValidator
import app.core.NumberFormatter
import app.core.PreferenceStore2
import app.core.ProactiveOfferAmountValidator
import app.core.SessionStore
import app.core.StandbyCreditApply1Mapping4
import app.core.StandbyCreditCalculationConfirmMapping
import app.core.StandbyCreditCurrentCampaignsMapping
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1NwActivity
import core.NavigationTarget

class ProactiveCreditApplicationActivity : BaseTransactionActivity() {
    /**
     * True until the first campaign response has been handled. In that first response a campaign
     * is chosen, or the list is prepared, without opening the list page; later responses may open
     * it.
     */
    private var isFirstCampaignLoad = true
    /**
     * The campaign sent on submit. loadCampaigns or onActivityResult sets it, and it is reset to
     * null whenever the amount or maturity changes. onSubmit dereferences it with !!, so it throws
     * if it is still null at that point.
     */
    private var selectedCampaign: StandbyCreditCampaignProductListNwMobileOutput? = null
    /**
     * Assigned only when the offer's insuranceCreditVisible is false, and every use sits behind
     * the same check, because reading an unassigned lateinit throws.
     */
    lateinit var campaignDetailView: PageOpenerView
    /**
     * The last list from loadCampaigns, or an empty list when the service returned none. The
     * insurance branch indexes into it by the selector's selected index.
     */
    lateinit var campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>
    lateinit var campaignSelectorView: SelectorView
    lateinit var content: View
    lateinit var creditAmountView: AmountView
    lateinit var maturityInformationLayout: LinearLayout
    lateinit var maturityInformationTextView: GBTextView
    lateinit var maturitySelectionDialog: ComboPickerDialog
    lateinit var maturitySelectorView: SelectorView
    lateinit var maxCreditAmountText: GBTextView
    lateinit var maxCreditMaturityText: GBTextView
    lateinit var output: ProactiveCreditOfferInfoMobileOutput
    /**
     * The maturity value sent to the services. It starts as the offered due count as text, then
     * becomes the picked item's displayValue, while the selector shows that item's displayName.
     */
    lateinit var selectedMaturity: String

    /**
     * Validates the form, then sends amount, maturity, currency, application id and campaign to
     * the calculation-confirm service. Navigation to the confirm page happens only in the success
     * callback, and only when the maturity information layout ends up not shown. When the response
     * flag isAmountMaturityWarningWarning is false, the layout is made visible and the maturity
     * selector, campaign selector and maturity dialog are cleared, which stops the flow there.
     */
    override fun onSubmit() {
        if (validateForm()) {
            val input = StandbyCreditCalculationConfirmNwMobileInput()
            input.creditAmount = creditAmountView.getAmount()
            input.creditDueTxt = selectedMaturity
            input.currency = "TL"

            input.applId = output.applicationId
            // The !! throws if selectedCampaign is null, which is the state after any amount or
            // maturity change until a campaign is chosen again.
            input.campaignItemValue = selectedCampaign!!.itemValue

            val navigator = ServiceLauncher(WeakReference(this))
            navigator.launch(
                input as BaseInputBean,
                StandbyCreditCalculationConfirmMapping(),
                ServiceLauncher.SuccessCallback { bean ->
                    val output = bean as StandbyCreditCalculationConfirmNwMobileOutput
                    if (!output.isAmountMaturityWarningWarning()) {
                        maturityInformationLayout.visibility = View.VISIBLE
                        maturitySelectorView.clear()
                        campaignSelectorView.clear()
                        maturitySelectionDialog.reset()
                    } else {
                        maturityInformationLayout.visibility = View.GONE
                    }

                    // isShown is false when the layout or any ancestor is not VISIBLE or the view
                    // is detached, so after the GONE branch above the flow continues to the
                    // confirm page.
                    if (!maturityInformationLayout.isShown) {
                        // The base class submit runs only once the service has succeeded, not when
                        // onSubmit itself started.
                        super@ProactiveCreditApplicationActivity.onSubmit()

                        val outputParameters = StandByApplicationStep1ConfirmPageParameters()
                        outputParameters.hubviewFlow = false

                        // The same input object that was sent for calculation is handed on to the
                        // confirm page, now with fromProactiveLog set.
                        input.fromProactiveLog = true

                        val confirmNavigator = AccountDetailNavigator(WeakReference(this@ProactiveCreditApplicationActivity))
                        confirmNavigator.launchConfirmPage(
                                "cs//appl/standbycreditapplicationnw/1/confirm",
                                null,
                                input,
                                null,
                                outputParameters as BaseOutputBean,
                                null,
                                true
                        )
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HowToTypeStandbyCreditApplicationNw
    }

    override fun getBackgroundResId(): Int {
        return R.drawable.base_bg
    }

    /**
     * Stores insuranceCreditVisible in SessionStore first, and the label choice below reads it
     * back. Then it binds the form to output and wires the amount, maturity and campaign controls
     * so that any change to amount or maturity drops the chosen campaign. When the offer lacks an
     * amount or a due count, it opens a result page instead and returns the bare inflated layout.
     */
    override fun createContentView(): View {
        SessionStore.remove("INSURANCE_CREDIT_VISIBLE")
        SessionStore.put("INSURANCE_CREDIT_VISIBLE", output.insuranceCreditVisible)
        content = View.inflate(this, R.layout.activity_content_proactive_credit_application_layout, null)

        // Either missing value means there is no usable offer. This path returns before any
        // lateinit view field is assigned, so any later read of them would throw
        // UninitializedPropertyAccessException.
        if ((output.offeredCreditAmount == null) || (output.offeredDueNum == null)) {
            val outputParams = CustomOkPageOutput()
            outputParams.pageTitle = resources.getString(R.string.proactive_credit_find_out_loan_limit)
            val title = resources.getString(R.string.proactive_offer_null_message_header)
            val message = resources.getString(R.string.proactive_offer_null_message)
            // The page message is HTML: a bold header, two line breaks, then the body text.
            outputParams.message = StringBuilder().append("<b>").append(title).append("</b>").append("<br><br>").append(message).toString()
            val okButton = CustomOkButton()
            okButton.primary = true
            okButton.title = resources.getString(R.string.proactive_offer_null_button_text)
            // Does nothing when ensureNetworkAvailable returns false. Otherwise it launches the
            // credit/overdraft hub list and finishes this activity.
            okButton.clickListener = View.OnClickListener {
                if (ensureNetworkAvailable()) {
                    val input = ImagedHubListMobileInput()
                    input.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT.value)
                    AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish("cs//imagedhub/creditoverdraft", input as BaseInputBean, null)
                }
            }
            outputParams.customOkButtonList = Arrays.asList<CustomOkButton>(okButton)
            outputParams.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumErrorRed
            val navigator = AccountDetailNavigator(WeakReference(this))
            navigator.navigateToPage("cs//appl/proactivecredit/otherresult", null, outputParams, NavigationTarget.findRequestCode("cs//appl/proactivecredit/otherresult"))
            return content
        }

        creditAmountView = content.findViewById(R.id.proactive_credit_application_credit_amount_view)
        maturitySelectorView = content.findViewById(R.id.proactive_credit_application_maturity_selector)
        campaignSelectorView = content.findViewById(R.id.proactive_credit_application_campaign_selector)
        if (!output.insuranceCreditVisible) {
            campaignDetailView = content.findViewById(R.id.proactive_credit_application_campaign_details_view)
        }
        maxCreditAmountText = content.findViewById(R.id.proactive_credit_application_max_credit_amount_text)
        maxCreditMaturityText = content.findViewById(R.id.proactive_credit_application_max_credit_maturity_text)

        val creditInformationText = content.findViewById<GBTextView>(R.id.information_maturity)
        creditInformationText.text = Html.fromHtml(getString(R.string.proactive_application_max_limit_info_new))
        maturityInformationLayout = content.findViewById(R.id.maturity_information)
        maturityInformationTextView = content.findViewById(R.id.maturity_information_maturity)

        // Hidden at first; the response in onSubmit decides whether it becomes visible.
        maturityInformationLayout.visibility = View.GONE
        maturityInformationTextView.text = Html.fromHtml(resources.getString(R.string.standby_credit_application_maturity_warning_nw))

        // Reads back the value stored at the start of this method. Because that value is
        // insuranceCreditVisible, the campaign-options label is used exactly when insurance is
        // off.
        if (SessionStore.get("INSURANCE_CREDIT_VISIBLE") != null
            && SessionStore.get("INSURANCE_CREDIT_VISIBLE") == false
        ) {
            campaignSelectorView.setLabelText(resources.getString(R.string.credits_nw_application_campaign_options_label))
        } else {
            campaignSelectorView.setLabelText(resources.getString(R.string.standby_credit_application_detail_credit_type))
        }
        creditAmountView.setAmountPattern(NumberFormatter.AmountPatterns.AMOUNT_PATTER_8_DIGITS, false)
        creditAmountView.setHelperObject(output)
        val amountErrorMessage = resources.getString(R.string.standby_credit_nw_proactive_amount_condition_msg)
        creditAmountView.validators.add(ProactiveOfferAmountValidator(amountErrorMessage))
        val mustHaveKmhErrorMessage = resources.getString(R.string.credit_entry_cash_needs_under_kmh)
        val underErrorMessage = resources.getString(R.string.credit_entry_cash_needs_under_error_message)
        // The first format argument is the minimum credit amount and the second is the overdraft
        // text, which is then made the clickable part of the error below.
        val finalErrorMessage = String.format(underErrorMessage, *arrayOf(output.minCreditAmount, mustHaveKmhErrorMessage))

        val minAmountRule = MinAmountValidator(output.minCreditAmount, finalErrorMessage)
        val customErrorAction = ClickableMessage.Builder()
        customErrorAction.spannableTexts.add(mustHaveKmhErrorMessage)
        // Tapping the overdraft part of the minimum-amount error opens overdraft navigation with
        // parameters (true, false).
        customErrorAction.clickAction = {
            val parameters = OverdraftNavigationParameters(true, false)
            OverdraftNavigationUtils.navigateToOverdraft(WeakReference<BaseActivity>(this), parameters)
        }
        val clickResponse = customErrorAction.build()

        minAmountRule.clickableMessage = clickResponse
        creditAmountView.validators.add(minAmountRule)
        // Prefills the field with the offered amount; the same value is shown below as the
        // maximum.
        creditAmountView.setAmount(output.offeredCreditAmount)

        val amountEditText = creditAmountView.getEditText()
        // Leaving the field drops the chosen campaign, since campaigns are fetched for a given
        // amount, and re-validates the amount. Entering the field hides any error that is shown.
        amountEditText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                campaignSelectorView.clear()
                if (!output.insuranceCreditVisible) campaignDetailView.visibility = View.GONE
                selectedCampaign = null
                creditAmountView.validate()
                v.clearFocus()
            } else {
                creditAmountView.hideError()
            }
        }

        // Starts with the offered due count. For example, 36 is both shown and sent as "36" until
        // the dialog picks another item.
        maturitySelectorView.setValueText(output.offeredDueNum.toString())
        selectedMaturity = output.offeredDueNum.toString()

        maturitySelectionDialog = ComboPickerDialog(this, output.maturityList, true)
        maturitySelectionDialog.setItemSelectListener { _, selectedItem ->
            hideKeyboard()
            // Items of any other type are ignored and leave the current maturity and campaign
            // unchanged.
            if (selectedItem is ComboOutputData) {
                maturitySelectorView.setDataObject(selectedItem)
                maturitySelectorView.setValueText(selectedItem.displayName)
                selectedMaturity = selectedItem.displayValue
                campaignSelectorView.clear()
                if (!output.insuranceCreditVisible) campaignDetailView.visibility = View.GONE
                selectedCampaign = null
            }
        }
        maturitySelectorView.setOnClickListener {
            // Keeps the dialog from being shown while the activity is stopped.
            if (activityStatus != ActivityStatus.STOPPED) {
                maturitySelectionDialog.show()
            }
        }
        // First call, made with the prefilled amount and the offered maturity. isFirstCampaignLoad
        // is still true, so no list page opens from it in either mode.
        loadCampaigns()
        campaignSelectorView.setOnClickListener {
            // Campaigns reload only when the amount validates and then the maturity validates; the
            // maturity check is skipped if the amount fails.
            if (creditAmountView.validate()) {
                if (maturitySelectorView.validate()) {
                    loadCampaigns()
                }
            }
        }
        if (!output.insuranceCreditVisible) {
            campaignDetailView.setOnPageOpenerClicked {
                // Only the campaign item value is set, and with no campaign selected the request
                // goes out with it unset.
                val input = StandbyCreditCalculationConfirmNwMobileInput()
                if (selectedCampaign != null) {
                    input.campaignItemValue = selectedCampaign!!.itemValue
                }
                ServiceLauncher(WeakReference(this)).launch(
                    input as BaseInputBean,
                    StandbyCreditCurrentCampaignsMapping(),
                    ServiceLauncher.SuccessCallback { bean ->
                        val campaignsOutput = bean as StandbyCreditApplyCurrentCampaignsModelNwOutput
                        AccountDetailNavigator(WeakReference(this)).navigateToPage(
                            "cs//appl/standbycreditapplicationnw/3/campaignDetail",
                            campaignsOutput,
                            null,
                            NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail")
                        )
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }
        }

        // Formats the offered amount with digits grouped in threes and at least one digit. For
        // example, 25000 becomes 25,000 TL when the group separator is a comma.
        val maxCreditAmount = StringBuilder().append(NumberFormatter.format(output.offeredCreditAmount, "###,###,###,###,##0")).append(" TL").toString()
        // For example, an offered due count of 36 gives 36, a space, then the month string.
        val maxCreditMaturity = StringBuilder().append(output.offeredDueNum.toString()).append(' ').append(resources.getString(R.string.month)).toString()

        maxCreditAmountText.text = resources.getString(R.string.proactive_application_max_credit_amount, *arrayOf(maxCreditAmount))
        maxCreditMaturityText.text = resources.getString(R.string.proactive_application_max_due_amount, *arrayOf(maxCreditMaturity))
        return content
    }

    /**
     * Loads the campaigns for the entered amount and maturity and updates the campaign selector,
     * opening the campaign list page where a choice is needed.
     */
    private fun loadCampaigns() {
        // Carries the same amount, maturity and currency as submit, but no application id or
        // campaign.
        val input = StandbyCreditCalculationConfirmNwMobileInput()
        input.creditAmount = creditAmountView.getAmount()
        input.creditDueTxt = selectedMaturity
        input.currency = "TL"
        val instance = ServiceLauncher(WeakReference(this))
        instance.launch(
                input as BaseInputBean,
                StandbyCreditApply1Mapping4(),
                ServiceLauncher.SuccessCallback { bean ->
                    val output = bean as StandbyCreditApply1NwMobileOutput
                    // The selector's data source is replaced only when the service returns a list.
                    // On null it keeps the previous one, while campaignList becomes empty.
                    if (output.campaignList != null) {
                        campaignList = output.campaignList
                        campaignSelectorView.setDataSource(campaignList)
                    } else {
                        campaignList = emptyList()
                    }

                    if (!this@ProactiveCreditApplicationActivity.output.insuranceCreditVisible) {
                        if (isFirstCampaignLoad) {
                            if (campaignList.isNotEmpty()) {
                                // Prefers the campaign whose cmpgnCode equals the offer's
                                // campaignCode and falls back to the first campaign when none
                                // matches. For example, codes [A, B] with offer code B select B.
                                val filteredList = campaignList.filter { it.cmpgnCode.compareTo(this@ProactiveCreditApplicationActivity.output.campaignCode) == 0 }
                                val finalList = filteredList.ifEmpty { campaignList }
                                selectedCampaign = finalList.first()

                                campaignSelectorView.setValueText(selectedCampaign!!.campaignName)
                                campaignSelectorView.setDataObject(selectedCampaign)
                                campaignSelectorView.setSelectedIndex(0)
                                campaignDetailView.visibility = View.VISIBLE
                                // A single campaign leaves nothing to choose, so the selector is
                                // locked and its arrow hidden.
                                if (campaignList.size == 1) {
                                    campaignSelectorView.setClickable(false)
                                    campaignSelectorView.hideArrow()
                                } else {
                                    campaignSelectorView.setClickable(true)
                                    campaignSelectorView.showArrow()
                                }
                            }
                            // Cleared even when the list was empty; an empty first response then
                            // leaves no campaign, and a later tap takes the reload branch below.
                            isFirstCampaignLoad = false
                            return@SuccessCallback
                        }

                        // Later loads without insurance: a single campaign is taken directly,
                        // while zero or several open the list page, whose choice returns through
                        // onActivityResult.
                        if (campaignList.size == 1) {
                            selectedCampaign = campaignList.first()
                            campaignSelectorView.setClickable(false)
                            campaignSelectorView.hideArrow()
                            campaignSelectorView.setValueText(selectedCampaign!!.campaignName)
                            campaignSelectorView.setDataObject(selectedCampaign)
                            campaignSelectorView.setSelectedIndex(0)
                            campaignDetailView.visibility = View.VISIBLE

                            return@SuccessCallback
                        } else {
                            campaignSelectorView.setClickable(true)
                            campaignSelectorView.showArrow()
                            val containerModel = BaseRecyclerViewAdapter.ListContainerModel(false, "", campaignList, null)
                            val viewHolder = StandbyCreditApplication1NwActivity.CampaignViewHolderFactory()
                            val arg = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                    viewHolder as BaseRecyclerViewAdapter.AdapterDelegate,
                                    containerModel
                            )

                            val navigator = AccountDetailNavigator(WeakReference(this@ProactiveCreditApplicationActivity))
                            navigator.launchServiceOrNavigate("cs//appl/proactivecredit/campaign", arg as BaseOutputBean, false)
                            return@SuccessCallback
                        }
                    }

                    // Insurance mode: marks the previously chosen index as selected in the new
                    // list before the list is shown.
                    if (campaignSelectorView.selectedIndex != -1) {
                        campaignList[campaignSelectorView.selectedIndex].setSelected(true)
                    }
                    campaignSelectorView.setClickable(true)
                    campaignSelectorView.showArrow()
                    val containerModel = BaseRecyclerViewAdapter.ListContainerModel(false, "", campaignList, null)
                    val viewHolder = StandbyCreditApplication1NwActivity.CampaignViewHolderFactory()
                    val arg = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                            viewHolder as BaseRecyclerViewAdapter.AdapterDelegate,
                            containerModel
                    )

                    // On the first load in insurance mode the list is prepared but not opened, so
                    // no campaign is chosen until the user taps the selector.
                    if (!isFirstCampaignLoad) {
                        val navigator = AccountDetailNavigator(WeakReference(this@ProactiveCreditApplicationActivity))
                        navigator.launchServiceOrNavigate("cs//appl/proactivecredit/campaign", arg as BaseOutputBean, false)
                    }
                    isFirstCampaignLoad = false
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Applies the campaign picked on the list page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 194: result of the campaign list page
        if ((resultCode != RESULT_OK) || (requestCode != 194)) return

        // Both keys are removed before the type check, so an unusable pick is still discarded
        // rather than left in SessionStore.
        val object1: Any? = SessionStore.remove(CardSelectionKeys.SELECTED_ITEM)
        val object2: Any? = SessionStore.remove(CardSelectionKeys.SELECTED_INDEX)

        // A missing index becomes -1, the value that loadCampaigns treats as no selection.
        val selectedIndex = if ((object2 == null)) -1 else object2 as Int

        // Anything other than a campaign object leaves the current selection as it is.
        if ((object1 == null) || (object1 !is StandbyCreditCampaignProductListNwMobileOutput)) return

        selectedCampaign = object1
        if (!output.insuranceCreditVisible) {
            campaignSelectorView.setValueText(selectedCampaign!!.campaignName)
            campaignDetailView.visibility = View.VISIBLE
        } else {
            // Insurance mode labels the choice by insurance type and rate in the app language. The
            // language is read from the preferences file PreferenceStore2 names, or from the
            // default file when it names none.
            val context = this as Context
            var key = PreferenceStore2.customPreferenceName
            val sharedPreferences = if ((key == null)) {
                context.getSharedPreferences("com.solrotro.preferences", 0)
            } else {
                context.getSharedPreferences(key, 0)
            }
            key = "languagePref"
            val language = sharedPreferences.getString(key, null)
            // An absent or empty language preference counts as Turkish; the key variable is reused
            // here to hold the language code.
            key = if (TextUtils.isEmpty(language)) {
                "tr"
            } else {
                language
            }
            // Any language other than tr, compared ignoring case, uses the English insurance type.
            // For example, type Life with rate 3.49 is shown as Life (3.49).
            if (key.equals("tr", ignoreCase = true)) {
                campaignSelectorView.setValueText(StringBuilder().append(selectedCampaign!!.insuranceTypeTr).append(" (").append(selectedCampaign!!.interestRateStr).append(')').toString())
            } else {
                campaignSelectorView.setValueText(StringBuilder().append(selectedCampaign!!.insuranceTypeEn).append(" (").append(selectedCampaign!!.interestRateStr).append(')').toString())
            }
        }
        campaignSelectorView.setDataObject(selectedCampaign)
        // The index from the list page is kept so the next insurance-mode reload can mark that
        // item as selected.
        campaignSelectorView.setSelectedIndex(selectedIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks this activity as active in ActivityTracker until onDestroy clears it.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun onDestroy() {
        // Cleared before the base teardown runs, the reverse of the order in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    override fun applySavedData(bean1: BaseOutputBean?, bean2: BaseOutputBean?) {
        super.applySavedData(bean1, bean2)
        // The first saved bean must be the offer, or the cast throws ClassCastException.
        // createContentView and the service callbacks read output, so this must have run before
        // them.
        output = bean1 as ProactiveCreditOfferInfoMobileOutput
    }
}
