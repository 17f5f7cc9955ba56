/*
 * Shows the detail of a salary agreement proposal package as a title and explanation over a
 * recycler list of benefit rows. applySavedData keeps either a package detail with its package
 * line or a confirmed proposal detail, and createContentView reads those fields to set the header
 * texts, build the list arguments and call initViews. Each row is bound by the inner adapter
 * delegate, which loads an icon and hides any text view whose value is null or empty.
 * hasPaymentAmount decides the title, how the first row's explanation is cased and where an added
 * card-fee row is inserted.
 */
package com.solrotro.pfm.activity.salarycustomer.agreement

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.output.salarycustomer.agreement.PackageProposalDetailLineOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementConfirmProposalDetailOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPackageProposalDetailLineOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPackageProposalDetailOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionMobileOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageLineOutput
import com.squareup.picasso.Picasso
import app.core.EmptyStateModel
import com.squareup.picasso.Callback
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

/**
 * The list only appears once createContentView sets listArgs and calls initViews; until
 * applySavedData has filled a field, the matching branch is skipped.
 */
class SalaryAgreementProposalPackageDetailActivity : RecyclerViewListActivity() {

    /**
     * Filled from obj1; it drives the package branch of the title, explanation and list.
     */
    private var packageDetailOutput: SalaryAgreementPackageProposalDetailOutput? = null
    /**
     * Read for the header info, card-fee indicator and payment amounts whenever no confirmed
     * detail is set.
     */
    private var packageLineOutput: SalaryAgreementProposalPackageLineOutput? = null
    /**
     * When set, it takes priority in hasPaymentAmount and its header text overwrites the package
     * one.
     */
    private var confirmDetailOutput: SalaryAgreementConfirmProposalDetailOutput? = null

    /**
     * Every row uses one layout, so viewType is ignored when choosing it.
     */
    inner class DetailListAdapterHolder() : BaseRecyclerViewAdapter.AdapterDelegate() {
        override fun getItemLayoutId(
            viewType: Int
        ): Int = R.layout.row_type_salary_agreement_proposal_package_detail_list

        override fun createHolderAt(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
            viewType: Int,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder =
            DetailViewHolder(itemView, listAdapterHolderImp, listener, viewType)

        inner class DetailViewHolder(
            itemView: View, listAdapterHolder: BaseRecyclerViewAdapter.AdapterDelegate,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener, viewType: Int
        ) : BaseRecyclerViewAdapter.ViewHolder(
            itemView, listAdapterHolder, listener, viewType
        ) {
            override fun bindData(
                context: Context, listItemObject: Any, position: Int, isListFirst: Boolean,
                myholder: BaseRecyclerViewAdapter.ViewHolder
            ) {
                // The cast throws if the list holds any other type; both list sources in
                // createContentView hold only this type.
                val mDetail = listItemObject as SalaryAgreementPackageProposalDetailLineOutput

                val agreemenntTypeImageView = itemView.findViewById<ImageView>(R.id.imageView)
                val valueTextView = itemView.findViewById<GBTextView>(R.id.titleTextView)
                val typeTextView = itemView.findViewById<GBTextView>(R.id.typeTextView)
                val headerTextView = itemView.findViewById<GBTextView>(R.id.explanationTextView)
                val channelTextView = itemView.findViewById<GBTextView>(R.id.channelTextView)

                // The placeholder shows while loading; only after a successful load does the scale
                // type switch to FIT_XY, so a failed load keeps the placeholder's default scaling.
                Picasso.with(context).load(mDetail.imageUrl).placeholder(R.drawable.ss_keeper_img)
                    .into(agreemenntTypeImageView, object : Callback {
                        override fun onSuccess() {
                            agreemenntTypeImageView.scaleType = ImageView.ScaleType.FIT_XY
                        }

                        override fun onError() {
                        }
                    })

                // The null and empty checks come first so the `!!` below cannot throw.
                if (mDetail.headerTextVal == null || mDetail.headerTextVal == "")
                    valueTextView.visibility = View.GONE
                else {
                    valueTextView.visibility = View.VISIBLE
                    // Each word is lowercased with its first letter raised, then listed acronyms
                    // are restored case-insensitively, e.g. "ATM CARD FEE" becomes "Atm Card Fee"
                    // and then "ATM Card Fee".
                    valueTextView.text = mDetail.headerTextVal!!.capitalizeWords()
                        .replace("ATM", "ATM", true)
                        .replace("BBVA", "BBVA", true)
                        .replace("CEPBANK", "CEPBANK", true)
                        .replace("EFT", "EFT", true)
                        .replace("SWIFT", "SWIFT", true)
                }

                // Any value other than A, K or P keeps the view visible, showing whatever text the
                // recycled view last held.
                if (mDetail.recordType == null || mDetail.recordType == "")
                    typeTextView.visibility = View.GONE
                else {
                    typeTextView.visibility = View.VISIBLE
                    if (mDetail.recordType == "A") typeTextView.text = context.getString(R.string.salary_agreement_to_inst_and_employee)
                    if (mDetail.recordType == "K") typeTextView.text = context.getString(R.string.salary_agreement_to_inst)
                    if (mDetail.recordType == "P") typeTextView.text = context.getString(R.string.salary_agreement_to_employee)
                }

                if (mDetail.explTextVal == null || mDetail.explTextVal == "")
                    headerTextView.visibility = View.GONE
                else {
                    headerTextView.visibility = View.VISIBLE

                    val headerViewText: String

                    // Every row but a paid package's first is lowercased with only its first
                    // letter raised, e.g. "FREE EFT TRANSFER" gives "Free eft transfer" and then
                    // "Free EFT transfer".
                    if (!(hasPaymentAmount() && position == 0)) {
                        headerViewText = mDetail.explTextVal!!.lowercase(Locale.getDefault()).capitalize()
                            .replace("ATM", "ATM", true)
                            .replace("BBVA", "BBVA", true)
                            .replace("CEPBANK", "CEPBANK", true)
                            .replace("EFT", "EFT", true)
                            .replace("SWIFT", "SWIFT", true)
                    } else headerViewText = mDetail.explTextVal!!
                        .replace("ATM", "ATM", true)
                        .replace("BBVA", "BBVA", true)
                        .replace("CEPBANK", "CEPBANK", true)
                        .replace("EFT", "EFT", true)
                        .replace("SWIFT", "SWIFT", true)

                    headerTextView.text = headerViewText
                }

                // Builds ", X" for each non-empty channel, e.g. "MOBILE" and "internet" give ",
                // Mobile, Internet".
                var channelViewText: String = ""

                // A null nested list leaves the text empty, which hides the channel view below.
                mDetail.packageProposalDetailList?.forEach {
                    if (it?.channelText != null && it?.channelText != "") {
                        val channelTxt = ", " + it?.channelText!!.lowercase(Locale.getDefault()).capitalize()
                        channelViewText += channelTxt
                    }
                }

                if (channelViewText != "") {
                    channelTextView.visibility = View.VISIBLE
                    // Drops the leading ", " added before the first channel, leaving "Mobile,
                    // Internet".
                    val removeFirstCommaChannelTxt = channelViewText.substring(2, channelViewText.length)
                    channelTextView.text =
                        context.getString(R.string.salary_agreement_valid_process_channels) + " " + removeFirstCommaChannelTxt
                } else {
                    channelTextView.visibility = View.GONE
                }
            }
        }
    }

    override fun getContentConfig(): EmptyStateModel? = null

    override fun hasTabLayout(): Boolean = false

    /**
     * obj2 is checked against two types, so only one of packageLineOutput and confirmDetailOutput
     * is set per call.
     */
    override fun applySavedData(obj1: BaseOutputBean?, obj2: BaseOutputBean?) {
        if (obj1 is SalaryAgreementPackageProposalDetailOutput) packageDetailOutput = obj1

        if (obj2 is SalaryAgreementProposalPackageLineOutput) packageLineOutput = obj2

        if (obj2 is SalaryAgreementConfirmProposalDetailOutput) {
            confirmDetailOutput = obj2

            // Without a promotion selection, one is built from the proposal's own cash,
            // installment, currency and header fields, so the payment-amount checks and header
            // lookup read one shape either way.
            if (confirmDetailOutput?.promotionPaymentSelection == null) {
                confirmDetailOutput?.promotionPaymentSelection = SalaryAgreementPromotionPaymentSelectionMobileOutput()
                confirmDetailOutput?.promotionPaymentSelection!!.pCashPaymentAmount = confirmDetailOutput?.soPCashPaymentAmount
                confirmDetailOutput?.promotionPaymentSelection!!.pInstPaymentAmount = confirmDetailOutput?.soPInstPaymentAmount
                confirmDetailOutput?.promotionPaymentSelection!!.pCurrencyCode = confirmDetailOutput?.soPCurrencyCode
                confirmDetailOutput?.promotionPaymentSelection!!.pAgreementTypeHeaderInfo = confirmDetailOutput?.pAgreementTypeHeaderInfo
            }
        }
    }

    /**
     * rootView must be assigned before initViews, which both list branches call with it.
     */
    override fun createContentView(): View {
        rootView = LinearLayout(this)
        View.inflate(this, R.layout.activity_salary_agreement_proposal_packege_detail, rootView)

        val promotionTitleTextView = rootView.findViewById<GBTextView>(R.id.titleTextView)
        val mountsAndTypeTextView = rootView.findViewById<GBTextView>(R.id.explanationTextView)

        // A paid package shows its line's header info; otherwise the title reads as the month
        // count followed by the header string.
        if (packageDetailOutput != null) {
            if (hasPaymentAmount()) promotionTitleTextView?.text = packageLineOutput!!.pAgreementTypeHeaderInfo
            else promotionTitleTextView?.text = "${packageDetailOutput?.monthNum} ${getString(R.string.salary_agreement_package_header_text)}"
        }

        // Runs after the package block, so its title wins if both outputs are set.
        if (confirmDetailOutput != null) {
            var headerText: String? = null
            if (hasPaymentAmount()) {
                // A confirmed proposal with a payment but no header info falls back to the
                // month-count title.
                if (confirmDetailOutput?.promotionPaymentSelection?.pAgreementTypeHeaderInfo == null) headerText = "${confirmDetailOutput?.soMonthNum} ${getString(R.string.salary_agreement_package_header_text)}"
                else headerText = confirmDetailOutput?.promotionPaymentSelection?.pAgreementTypeHeaderInfo
            } else {
                headerText = "${confirmDetailOutput?.soMonthNum} ${getString(R.string.salary_agreement_package_header_text)}"
            }
            promotionTitleTextView?.text = headerText
        }

        if (packageDetailOutput != null) mountsAndTypeTextView?.text = String.format(getString(R.string.salary_agreement_package_detail_explantion_text), packageDetailOutput?.monthNum)

        // Like the title, this overwrites the package explanation when a confirmed detail is
        // present.
        if (confirmDetailOutput != null) mountsAndTypeTextView?.text = String.format(getString(R.string.salary_agreement_package_detail_explantion_text), confirmDetailOutput?.soMonthNum)

        // Shared nested detail list for the added card-fee row in either branch.
        val additionalData = listOf(PackageProposalDetailLineOutput("", ""))

        packageDetailOutput?.let { _packageDetailOutput ->
            var listDetail: List<SalaryAgreementPackageProposalDetailLineOutput>? =
                _packageDetailOutput.packageProposalDetailList

            // An indicator of "E", compared case-sensitively, adds a credit card row built from
            // the package's card fields; those fields are forced non-null here.
            if (packageLineOutput?.pCcFreePrcInd.equals("E", false)) {
                listDetail = listDetail!!.appendElement(
                    SalaryAgreementPackageProposalDetailLineOutput(
                        BigDecimal(getString(R.string.salary_agreement_credit_card_text).length),
                        getString(R.string.salary_agreement_credit_card_text), "", "P",
                        packageDetailOutput?.cardExplantionLen!!,
                        packageDetailOutput?.cardExplantionVal!!,
                        packageDetailOutput?.cardPrivilegeIcon!!, "",
                        additionalData
                    )
                )
            }

            // The item count is set separately from the list passed in.
            val composite = BaseRecyclerViewAdapter.ListContainerModel(
                false, "0", listDetail, null
            )

            // appendElement always returns a list, but an unmodified null list from the output
            // still throws here.
            composite.itemSize = listDetail!!.size
            listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                DetailListAdapterHolder(), composite
            )

            // Called after listArgs is set so the list builds from these rows.
            initViews(rootView)
        }

        confirmDetailOutput?.let { _confirmDetailOutput ->
            var listDetail = _confirmDetailOutput.confirmProposalDetailList

            // Same card-row rule as the package branch, using the winnings card fee label and the
            // confirmed proposal's card fields.
            if (_confirmDetailOutput.soCcFreePrcInd.equals("E", false)) {
                listDetail = listDetail!!.appendElement(
                    SalaryAgreementPackageProposalDetailLineOutput(
                        BigDecimal(getString(R.string.salary_customer_winnings_card_fee).length),
                        getString(R.string.salary_customer_winnings_card_fee), "", "P",
                        _confirmDetailOutput.cardExplanationLen!!,
                        _confirmDetailOutput.cardExplanation!!,
                        _confirmDetailOutput.cardPrivilegeIcon!!, "",
                        additionalData
                    )
                )
            }

            val composite = BaseRecyclerViewAdapter.ListContainerModel(
                false, "0", listDetail, null
            )

            composite.itemSize = listDetail!!.size
            listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                DetailListAdapterHolder(), composite
            )

            // If both outputs are set, this second call rebuilds the list from the confirmed
            // detail.
            initViews(rootView)
        }

        return rootView
    }

    // With a payment amount the first row stays on top, so the element goes after it
    private fun List<SalaryAgreementPackageProposalDetailLineOutput>?.appendElement(element: SalaryAgreementPackageProposalDetailLineOutput):
            MutableList<SalaryAgreementPackageProposalDetailLineOutput> {
        // Copies into a new ArrayList, so the output's own list is never changed; null yields an
        // empty list.
        val modifiableList = this?.toCollection(ArrayList()) ?: ArrayList()
        // With rows [a, b] and a payment amount the result is [a, card, b]; without one, or when
        // the list is empty, it is [card, a, b].
        modifiableList.add(index = if (hasPaymentAmount() && modifiableList.isNotEmpty()) 1 else 0, element = element)
        return modifiableList
    }

    /**
     * A confirmed detail is checked before the package line; true when either the cash or the
     * installment amount is above zero, and either amount being null throws.
     */
    private fun hasPaymentAmount(): Boolean {
        if (confirmDetailOutput != null) {
            if ((confirmDetailOutput?.promotionPaymentSelection!!.pCashPaymentAmount!! > BigDecimal.ZERO)
            ||
                (confirmDetailOutput?.promotionPaymentSelection!!.pInstPaymentAmount!! > BigDecimal.ZERO))
                return true

        }
        else if (packageDetailOutput != null) {
            // Reads packageLineOutput even though this branch is chosen by packageDetailOutput, so
            // both must be set.
            if ((packageLineOutput?.pCashPaymentAmount!! > BigDecimal.ZERO)
                ||
                (packageLineOutput?.pInstPaymentAmount!! > BigDecimal.ZERO))
                return true
        }
        else return false

        return false
    }
}

/**
 * Splits on single spaces only, so repeated spaces stay as empty words and other whitespace keeps
 * words joined, e.g. "eft  SWIFT" becomes "Eft  Swift".
 */
fun String.capitalizeWords(): String {
    return this.split(" ").joinToString(" ") { it.lowercase(Locale.getDefault()).capitalize() }
}
