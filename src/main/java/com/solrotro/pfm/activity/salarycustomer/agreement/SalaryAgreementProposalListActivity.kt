/*
 * Shows a list of salary agreement package proposals from a
 * SalaryAgreementProposalPackageListOutput and lets the user pick one with a radio button. Each
 * next step calls a backend service and navigates when it succeeds. applySavedData stores the
 * output, and createContentView builds the header info and the buttons. populateProposalItems
 * splits the packages into the visible mediaItems and the held-back remainingItems, which
 * showNextItems reveals later. A radio click goes through ProposalAdapter.onSelectionChanged into
 * selectPackage, which records selectedProposal for onContinueWithCommitment; the back button and
 * the without-commitment button each confirm in a dialog before calling their services.
 */
package com.solrotro.pfm.activity.salarycustomer.agreement

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.InfoView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementBackButtonOperationsMobileInput
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementConfirmMobileInput
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementPackageProposalDetailInput
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementPackageProposalMobileInput
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementPromotionPaymentEntryMobileInput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionMobileOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageLineOutput
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageListOutput
import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import app.core.SalaryAgreementBackButtonService
import app.core.SalaryAgreementPackageProposalService
import app.core.SalaryAgreementPromotionPaymentEntryService
import app.core.SessionManager
import core.NavigationTarget
import java.lang.ref.WeakReference
import java.math.BigDecimal

class SalaryAgreementProposalListActivity : RecyclerViewListActivity() {


    /**
     * Packages currently handed to the list adapter; showNextItems appends to this list and
     * reassigns it to the list model.
     */
    private val mediaItems = mutableListOf<SalaryAgreementProposalPackageLineOutput>()
    /**
     * Package the user last picked; it is set only by selectPackage and compared by identity in
     * bindData to restore the checked state of rebound rows.
     */
    private var selectedProposal: SalaryAgreementProposalPackageLineOutput? = null
    /**
     * Packages held back by populateProposalItems, kept in their original order; showNextItems
     * moves them into mediaItems from the front.
     */
    private val remainingItems= mutableListOf<SalaryAgreementProposalPackageLineOutput>()
    /**
     * Service output the screen is built from; the rest of the class reads its flags, package list
     * and protocol fields from here.
     */
    var proposalListOutput: SalaryAgreementProposalPackageListOutput? = null
    /**
     * Casts data to the package list output, which throws if data is null or of another type.
     * While proposalListOutput stays null, createContentView sets no info text and
     * populateProposalItems throws at its !!.
     */
    override fun applySavedData(input: BaseOutputBean?, data: BaseOutputBean?) {
        super.applySavedData(input, data)
        proposalListOutput = data as SalaryAgreementProposalPackageListOutput
    }

    override  fun hasTabLayout(): Boolean {
        return false
    }
    /**
     * Lowercases each space-separated word and uppercases its first character, so "GOLD salary
     * PACKAGE" becomes "Gold Salary Package". Splitting on a single space keeps empty pieces, so
     * runs of spaces come back unchanged.
     */
    fun capitalizeWords(text: String): String {
        return text.split(" ")
            .joinToString(" ") { it.lowercase().replaceFirstChar { c -> c.titlecase() } }
    }
    override fun getContentConfig(): EmptyStateModel? {
        return null
    }

    /**
     * Inflates the layout into a new LinearLayout held in rootView. The later view lookups in
     * populateProposalItems, showNextItems, selectPackage and disableCommitmentButton all go
     * through rootView.
     */
    override fun createContentView(): View {
        rootView = LinearLayout(this)
        View.inflate(
            this,
            R.layout.activity_salary_agreement_proposal_list,
            rootView
        )
        val infoView = rootView.findViewById<InfoView>(R.id.infoView)
        // The info text and image depend on nonPromotionFlag. "Y" also sets the warning image, and
        // "N" only sets text and colour. Any other value, or a null output, leaves the InfoView as
        // inflated.
        if (proposalListOutput?.nonPromotionFlag == "Y") {
            infoView?.setInfo(
                Html.fromHtml(
                    getString(
                        R.string.promotion_salary_agreement_negative_package_info
                    )
                )
            )
            infoView?.setInfoImage(getDrawable(R.drawable.ic_info_warning))
            infoView?.setInfoTextColor()
        } else if (proposalListOutput?.nonPromotionFlag == "N") {
            infoView?.setInfo(
                Html.fromHtml(
                    getString(
                        R.string.promotion_salary_agreement_package_info
                    )
                )
            )
            infoView?.setInfoTextColor()
        }
        // Runs before the listeners are attached; it sets listArgs and calls initViews, so the
        // list is built by the time createContentView returns.
        populateProposalItems()
        val btnShowOtherItems =
            rootView.findViewById<GBButton>(R.id.btnShowOtherProposalItems)
        val btnContinueWithCommitment =
            rootView.findViewById<GBButton>(R.id.btnContinueWithCommitment)
        val btnContinueWithoutCommitment =
            rootView.findViewById<GBButton>(R.id.btnContinueWithoutCommitment)
        // Corporate users see a different label on the without-commitment button; its click action
        // is the same.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            btnContinueWithoutCommitment?.setText(
                resources.getString(
                    R.string.salary_agreement_without_commitment
                )
            )
        }
        // The three buttons reveal more packages, continue with the selected package, or ask
        // before continuing without one.
        btnShowOtherItems?.setOnClickListener { showNextItems() }
        btnContinueWithCommitment?.setOnClickListener { onContinueWithCommitment() }
        btnContinueWithoutCommitment?.setOnClickListener { showWithoutCommitmentDialog() }

        return rootView
    }

    private fun populateProposalItems() {
        val btnShowOtherItems =
            rootView.findViewById<GBButton>(R.id.btnShowOtherProposalItems)

        // Throws if the output or its package list is null.
        val list = proposalListOutput?.proposalPackageList!!

        // Only entry-month or best-offer packages among the first three are listed at once;
        // the rest are revealed through the "show other items" button.
        for ((index, item) in list.withIndex()) {
            // Example: for five packages where only index 1 lacks both flags, mediaItems gets
            // indices 0 and 2 and remainingItems gets 1, 3 and 4. Index 3 and above always go to
            // remainingItems, whatever their flags.
            if (index < 3 && (item.custEnrtyMonthFlag == "Y" || item.bestOfferFlag == "Y")) {
                mediaItems.add(item)
            } else {
                remainingItems.add(item)
                // The button is shown as soon as one package is held back; nothing here hides it.
                btnShowOtherItems?.visibility = View.VISIBLE
            }
        }

        // The list model starts with mediaItems and its size; showNextItems later updates both
        // fields after adding to the list.
        val model = BaseRecyclerViewAdapter.ListContainerModel(false, "0", mediaItems, null).apply {
            itemSize = mediaItems.size
        }

        // The delegate is a new ProposalAdapter, so its selectedButton starts out null.
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(ProposalAdapter(), model)
        initViews(rootView)
    }


    /**
     * Instead of leaving at once, asks in a dialog. The positive button ends the flow through the
     * back-button service, and any other button only dismisses the dialog.
     */
    override fun onBackPressed() {
        val dialogMessage = resources.getString(R.string.promotion_salary_agreement_cancel_popup_text)
        val dialogTitle = resources.getString(R.string.information_popup_title)

        val dialog = GTDialog.newInstanceWithButtons(
            dialogTitle,
            dialogMessage,
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
            GTDialog.GTDialogType.DEFAULT,
            resources.getString(R.string._continue),
            resources.getString(R.string.stay_in_page)
        )

        with(dialog) {
            // The flag goes into the dialog's arguments after newInstanceWithButtons has created
            // them; the safe call skips it if there are no arguments.
            arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

            buttonListener = GTDialog.ButtonListener { which ->
                val zeroAmount=BigDecimal(0)
                val protocolNumber=proposalListOutput?.protocolNum
                val sequenceNum=proposalListOutput?.sequenceNum

                // -1 is the positive (continue) button
                if (which == -1) {
                    val serviceLauncher = ServiceLauncher(WeakReference(this@SalaryAgreementProposalListActivity))
                    // The back-button service gets a zero amount, a null second value and the
                    // current protocol and sequence numbers. On success, navigateToEntry receives
                    // parameters with fromBackButton set.
                    val bean = SalaryAgreementBackButtonOperationsMobileInput(zeroAmount,null,protocolNumber,sequenceNum)
                    val parameters = SalaryAgreementPageInitParameters().apply {
                        fromBackButton = true
                    }
                    serviceLauncher.launch(
                        bean,
                        SalaryAgreementBackButtonService(),
                        { navigateToEntry(parameters) },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
                } else {
                    dismiss()
                }
            }

            // The dialog is shown only while the activity is not stopped, because committing a
            // fragment transaction after the state is saved can throw.
            if (activityStatus != ActivityStatus.STOPPED) {
                show(supportFragmentManager, "CONTINUE_WITHOUT_OFFER_DIALOG")
            }
        }
    }

    /**
     * Adapter delegate for the proposal rows. selectedButton is shared by all its view holders and
     * points at the radio button currently checked, or is null.
     */
    inner class ProposalAdapter : BaseRecyclerViewAdapter.AdapterDelegate() {

        var selectedButton: CompoundButton? = null


        override  fun getItemLayoutId(viewType: Int): Int {
            return R.layout.row_type_salary_agreement_promotion_list
        }

        override  fun createHolderAt(
            view: View,
            adapter: BaseRecyclerViewAdapter.AdapterDelegate,
            viewType: Int,
            viewHolderTouchListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
        ): BaseRecyclerViewAdapter.ViewHolder {
            // The !! throws if no item click listener is passed in.
            return ProposalViewHolder(
                view,
                adapter,
                viewHolderTouchListener!!,
                viewType
            )
        }

        @SuppressLint("SetTextI18n")
        inner class ProposalViewHolder(
            view: View,
            adapter: BaseRecyclerViewAdapter.AdapterDelegate,
            viewHolderTouchListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener,
            viewType: Int
        ) : BaseRecyclerViewAdapter.ViewHolder(
            view,
            adapter,
            viewHolderTouchListener,
            viewType
        ) {

            override  fun bindData(
                context: Context,
                mediaItem: Any,
                position: Int,
                flag: Boolean,
                myholder: BaseRecyclerViewAdapter.ViewHolder
            ) {
                // Rows must hold package lines; any other item type throws here.
                val item = mediaItem as SalaryAgreementProposalPackageLineOutput


                val selectionRadioButton = itemView.findViewById<RadioButton>(R.id.selectionRadio)
                val llBestOffer = itemView.findViewById<LinearLayout>(R.id.llBestOffer)

                val llPropasalDetail1 = itemView.findViewById<LinearLayout>(R.id.llPropasalDetail1)
                val titleTextView1 = itemView.findViewById<GBTextView>(R.id.titleTextView1)
                val explanationTextView1 = itemView.findViewById<GBTextView>(R.id.explanationTextView1)


                val llPropasalDetail2 = itemView.findViewById<LinearLayout>(R.id.llPropasalDetail2)
                val titleTextView2 = itemView.findViewById<GBTextView>(R.id.titleTextView2)
                val explanationTextView2 = itemView.findViewById<GBTextView>(R.id.explanationTextView2)

                val llPropasalDetail3 = itemView.findViewById<LinearLayout>(R.id.llPropasalDetail3)
                val titleTextView3 = itemView.findViewById<GBTextView>(R.id.titleTextView3)
                val explanationTextView3 = itemView.findViewById<GBTextView>(R.id.explanationTextView3)

                val llPropasalDetailCard = itemView.findViewById<LinearLayout>(R.id.llPropasalDetailCard)
                val titleTextViewCard = itemView.findViewById<GBTextView>(R.id.titleTextViewCard)
                val explanationTextViewCard = itemView.findViewById<GBTextView>(R.id.explanationTextViewCard)

                val llPropasalPaymentPromotionCard = itemView.findViewById<LinearLayout>(R.id.llPropasalPaymentPromotionCard)
                val titlePaymentPromotionCard = itemView.findViewById<GBTextView>(R.id.titlePaymentPromotionCard)
                val explanationPaymentPromotionCard = itemView.findViewById<GBTextView>(R.id.explanationPaymentPromotionCard)

                val linkMoreDetailButton = itemView.findViewById<GBButton>(R.id.linkMoreDetailButton)


                // The row title is the agreement type header, word-capitalised by capitalizeWords.
                selectionRadioButton.text =
                    capitalizeWords(item.pAgreementTypeHeaderInfo)
                // The adapter position stored in the tag is what onSelectionChanged compares to
                // tell rows apart.
                selectionRadioButton.tag = position
                // The identity check against selectedProposal restores the checked state when a
                // view is rebound. If this view was the tracked selectedButton but now shows
                // another package, the tracking is dropped.
                selectionRadioButton.isChecked = item === selectedProposal
                if (selectionRadioButton.isChecked) selectedButton = selectionRadioButton
                else if (selectedButton === selectionRadioButton) selectedButton = null

                // The first package is preselected only when nonPromotionFlag is "N" and there are
                // at least two packages. The selectedProposal check keeps this from running again
                // when the row is rebound. The !! throws if the package list is null.
                if(proposalListOutput?.nonPromotionFlag == "N" && proposalListOutput?.proposalPackageList?.size!! >1){
                    if(position==0 && selectedProposal==null) {
                        selectionRadioButton.isChecked = true
                        selectedButton = selectionRadioButton
                        this@SalaryAgreementProposalListActivity.selectPackage(item)
                    }
                }

                // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the
                // detail rows below.
                if (item.bestOfferFlag == "Y") {
                    llBestOffer.visibility = View.VISIBLE
                } else {
                    llBestOffer.visibility = View.INVISIBLE
                }
                // All three detail rows are hidden first, so a rebound view does not keep rows
                // from the package it showed before. The loop below shows only the rows it fills.
                llPropasalDetail1.visibility = View.GONE
                llPropasalDetail2.visibility = View.GONE
                llPropasalDetail3.visibility = View.GONE
                // At most three highlighted rows: the promotion and card rows take slots from the packet details
                var defaultPackageDetailSize=3
                var dynamicPackageDetailSize=0
                // A payment promotion exists when either the cash or the instalment amount is
                // above zero. In that case its row is shown, the packet details get two slots, and
                // one extra row is counted.
                if (item.pCashPaymentAmount.compareTo(BigDecimal.ZERO)<=0 && item.pInstPaymentAmount.compareTo(BigDecimal.ZERO)<=0) {
                    // no payment promotion: all three slots stay for packet details
                    llPropasalPaymentPromotionCard.visibility = View.GONE
                }else{
                    llPropasalPaymentPromotionCard.visibility = View.VISIBLE
                    titlePaymentPromotionCard.text = item.cashPromotionPaymentHeaderText
                    explanationPaymentPromotionCard.text = item.cashPromotionPaymentDetailText
                    defaultPackageDetailSize=2
                    dynamicPackageDetailSize=dynamicPackageDetailSize+1
                }
                // An "E" in pCcFreePrcInd shows the card row, takes one more slot and counts one
                // more extra row; otherwise the card texts are cleared. With both the promotion
                // and the card row, one slot is left; with neither, three are left.
                if(item.pCcFreePrcInd=="E"){
                    llPropasalDetailCard.visibility = View.VISIBLE
                    titleTextViewCard.text = context.getString(R.string.salary_agreement_credit_card_text).trim()
                    explanationTextViewCard.text =context.getString(R.string.salary_agreement_to_employee)
                    defaultPackageDetailSize=defaultPackageDetailSize-1
                    dynamicPackageDetailSize=dynamicPackageDetailSize+1
                }else{
                    llPropasalDetailCard.visibility = View.GONE
                    titleTextViewCard.text = ""
                    explanationTextViewCard.text =""
                }
                // index counts every packet detail, filled or not, so only the first three details
                // can ever appear, and each one shown uses a slot. Example: with the card row
                // only, two slots remain, details 1 and 2 fill rows 1 and 2, and detail 3 is
                // skipped because the count has reached zero.
                var index=1
                for (packetDetail in item.packetDetailInfoList) {
                    if(index==1 && defaultPackageDetailSize!=0){
                        llPropasalDetail1.visibility=View.VISIBLE
                        // capitalizeWords lowercases the listed abbreviations, and the
                        // case-insensitive replace calls put them back in capitals, so "Atm
                        // Withdrawal" becomes "ATM Withdrawal". Only the record types "A", "K" and
                        // "P" set the explanation text.
                        titleTextView1.text=capitalizeWords(packetDetail.packedExplText.trim()).replace("ATM", "ATM", true)
                            .replace("BBVA", "BBVA", true)
                            .replace("CEPBANK", "CEPBANK", true)
                            .replace("EFT", "EFT", true)
                            .replace("SWIFT", "SWIFT", true)
                        if(packetDetail.packetCmRecordType=="A")
                            explanationTextView1.text=context.getString(R.string.salary_agreement_to_inst_and_employee)
                        if(packetDetail.packetCmRecordType=="K")
                            explanationTextView1.text=context.getString(R.string.salary_agreement_to_inst)
                        if(packetDetail.packetCmRecordType=="P")
                            explanationTextView1.text=context.getString(R.string.salary_agreement_to_employee)
                        defaultPackageDetailSize=defaultPackageDetailSize-1

                    }
                    if(index==2 && defaultPackageDetailSize!=0){
                        llPropasalDetail2.visibility=View.VISIBLE
                        // Same formatting and record-type mapping as row 1, applied to the second
                        // packet detail.
                        titleTextView2.text=capitalizeWords(packetDetail.packedExplText.trim()).replace("ATM", "ATM", true)
                            .replace("BBVA", "BBVA", true)
                            .replace("CEPBANK", "CEPBANK", true)
                            .replace("EFT", "EFT", true)
                            .replace("SWIFT", "SWIFT", true)
                        if(packetDetail.packetCmRecordType=="A")
                            explanationTextView2.text=context.getString(R.string.salary_agreement_to_inst_and_employee)
                        if(packetDetail.packetCmRecordType=="K")
                            explanationTextView2.text=context.getString(R.string.salary_agreement_to_inst)
                        if(packetDetail.packetCmRecordType=="P")
                            explanationTextView2.text=context.getString(R.string.salary_agreement_to_employee)
                        defaultPackageDetailSize=defaultPackageDetailSize-1
                    }
                    if(index==3 && defaultPackageDetailSize!=0){
                        llPropasalDetail3.visibility=View.VISIBLE
                        // The third row is reached only when there is neither a promotion row nor
                        // a card row, since either one leaves fewer than three slots.
                        titleTextView3.text=capitalizeWords(packetDetail.packedExplText.trim()).replace("ATM", "ATM", true)
                            .replace("BBVA", "BBVA", true)
                            .replace("CEPBANK", "CEPBANK", true)
                            .replace("EFT", "EFT", true)
                            .replace("SWIFT", "SWIFT", true)
                        if(packetDetail.packetCmRecordType=="A")
                            explanationTextView3.text=context.getString(R.string.salary_agreement_to_inst_and_employee)
                        if(packetDetail.packetCmRecordType=="K")
                            explanationTextView3.text=context.getString(R.string.salary_agreement_to_inst)
                        if(packetDetail.packetCmRecordType=="P")
                            explanationTextView3.text=context.getString(R.string.salary_agreement_to_employee)
                        defaultPackageDetailSize=defaultPackageDetailSize-1
                    }
                    index=index +1
                }
                // The button counts the extra advantages plus the promotion and card rows shown
                // above: extraAdvNonCos 4 with both rows gives "+6" before the advantage text.
                // When extraAdvNonCos is zero or less, the plain details text is used.
                if(item.extraAdvNonCos > BigDecimal.ZERO) {
                    linkMoreDetailButton.text ="+"+ item.extraAdvNonCos.add(BigDecimal(dynamicPackageDetailSize)) + " " + context.getString(R.string.show_advantage_and_details_button_text)
                } else linkMoreDetailButton.text = context.getString(R.string.show_details_button_text)

                // Listeners are set again on every bind, so they capture the item the row shows
                // now.
                selectionRadioButton.setOnClickListener {
                    onSelectionChanged(
                        selectionRadioButton,
                        this@SalaryAgreementProposalListActivity,
                        item
                    )
                }

                linkMoreDetailButton.setOnClickListener {
                    openDetail(
                        this@SalaryAgreementProposalListActivity,
                        item
                    )
                }
            }

            /**
             * Hands the package to the activity, which starts the package detail service for it.
             */
            fun openDetail(activity: SalaryAgreementProposalListActivity,salaryAgreementProposalPackageLineOutput: SalaryAgreementProposalPackageLineOutput) {
               activity.openPackageDetail(salaryAgreementProposalPackageLineOutput)
            }


        }

        /**
         * Resolves a radio click against selectedButton. With nothing selected, the clicked row
         * becomes the selection. A different row unchecks the old button and selects the new
         * package. A second click on the same row acts only when the list holds exactly one
         * package: it unchecks the button, clears selectedButton and disables the commitment
         * button. The !! throws if the package list is null.
         */
        fun onSelectionChanged(selectionRadioButton: RadioButton, activity: SalaryAgreementProposalListActivity,item: SalaryAgreementProposalPackageLineOutput) {

            val newTag = selectionRadioButton.tag as Int

            if (selectedButton == null) {
                this.selectedButton = selectionRadioButton;
                activity.selectPackage(item)
                return
            }

            val oldTag = selectedButton!!.tag as Int
            // Rows are told apart by their position tags; equal tags mean the row already checked
            // was clicked again.
            if (newTag != oldTag) {
                selectedButton!!.isChecked = false
                selectedButton = selectionRadioButton
                activity.selectPackage(item)
            }else if(activity.proposalListOutput?.proposalPackageList!!.size ==1 ){
                selectionRadioButton.isChecked = false
                selectedButton = null
                activity.disableCommitmentButton()

            }

        }



    }


    /**
     * Reads selectedProposal, which only selectPackage sets; with no selection, the !! throws. A
     * package without a payment promotion goes through the package proposal service to the confirm
     * page. Any other package first calls the promotion payment entry service and then opens the
     * payment selection page.
     */
    fun onContinueWithCommitment() {
        val item = selectedProposal!!
        if(selectedProposal!!.pCashPaymentAmount.compareTo(BigDecimal.ZERO)<=0 && selectedProposal!!.pInstPaymentAmount.compareTo(BigDecimal.ZERO)<=0){
            val serviceLauncher = ServiceLauncher(WeakReference(this))
            // Sends the protocol number, sequence number and start date from the list output with
            // the chosen offer number; the remaining four values are null.
            val pBigDecimalInput=SalaryAgreementPackageProposalMobileInput(
                proposalListOutput?.protocolNum,
                proposalListOutput?.sequenceNum,
                item.offerNum,
                proposalListOutput?.protocolStartDate,
                null,
                null,
                null,
                null
                )
            serviceLauncher.launch(pBigDecimalInput, SalaryAgreementPackageProposalService(), {
                navigateToConfirmFromPackage(item)
            },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )

        }else{
            val serviceLauncher = ServiceLauncher(WeakReference(this))
            serviceLauncher.launch(SalaryAgreementPromotionPaymentEntryMobileInput(selectedProposal!!.pCashPaymentAmount
                ,selectedProposal!!.pInstPaymentAmount,selectedProposal!!.pCurrencyCode),SalaryAgreementPromotionPaymentEntryService(),{ bean: BaseOutputBean?->


                var pOutput = bean as SalaryAgreementPromotionPaymentSelectionOutput
                // The service result is cast to the selection output, and another type throws.
                // When it carries no agreement type, that field is filled from the selected
                // package's header info.
                if(pOutput.salaryAgreementType.isNullOrEmpty()) {
                    pOutput.salaryAgreementType = selectedProposal!!.pAgreementTypeHeaderInfo
                }
                // Page parameters carry the protocol data, the package's month number as text, and
                // the selected package's payment amounts, currency and header.
                val pageInitParameter =  SalaryAgreementPageInitParameters().apply {
                    protocolType= proposalListOutput?.protocolType
                    monthNum=item.monthNum.toString()
                    protocolNum= proposalListOutput?.protocolNum
                    sequenceNum=proposalListOutput?.sequenceNum
                    offerNum=item.offerNum
                    protocolStartDate  = proposalListOutput?.protocolStartDate
                    promotionPaymentSelection= SalaryAgreementPromotionPaymentSelectionMobileOutput().apply {
                        pCashPaymentAmount=selectedProposal!!.pCashPaymentAmount
                        pInstPaymentAmount=selectedProposal!!.pInstPaymentAmount
                        pCurrencyCode=selectedProposal!!.pCurrencyCode
                        pAgreementTypeHeaderInfo=selectedProposal!!.pAgreementTypeHeaderInfo
                    }
                }

                val navigator = AccountDetailNavigator(WeakReference(this))
                // The same route string is used to look up the request code.
                navigator.navigateToPage("cs//salaryagreement/promotionpaymentselection", pOutput,pageInitParameter, NavigationTarget.findRequestCode("cs//salaryagreement/promotionpaymentselection"))

            },null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)

        }


    }

    /**
     * The confirm input takes its protocolType from the list output and monthNum from the package,
     * while the page parameters fix protocolType to "P".
     */
    fun navigateToConfirmFromPackage(selectedItem: SalaryAgreementProposalPackageLineOutput) {
        val input = SalaryAgreementConfirmMobileInput().apply {
            protocolType = proposalListOutput?.protocolType
            monthNum = selectedItem.monthNum.toString()
        }

        val parameters = SalaryAgreementPageInitParameters().apply {
            protocolNum = proposalListOutput?.protocolNum
            sequenceNum = proposalListOutput?.sequenceNum
            protocolType = "P"
        }

        val navigator = AccountDetailNavigator(WeakReference(this))
        navigator.launchConfirmPage("cs//salaryagreement/confirmfrompackageselection", null, input, null, parameters,null,true)
    }
    /**
     * Returns to the entry route through launchServiceAndFinish, with an empty input and the
     * back-button parameters.
     */
    fun navigateToEntry(params: BaseOutputBean) {
       val navigator = AccountDetailNavigator(WeakReference(this))
       navigator.launchServiceAndFinish("cs//salaryagreement/entry", BaseGsonInput(), params)
    }

    /**
     * Each click moves up to two held-back packages into the visible list and hides the button
     * once none remain. Example: with three held back, the first click shows two and keeps the
     * button, and the second shows the last one and hides it.
     */
    fun showNextItems() {
        val btnShowOtherItems =
            rootView.findViewById<GBButton>(R.id.btnShowOtherProposalItems)
        if (remainingItems.size >= 2) {
            mediaItems.add(remainingItems[0])
            mediaItems.add(remainingItems[1])

            remainingItems.removeAt(0)
            remainingItems.removeAt(0)

            // The list model gets the grown list and its new size before the adapter is told to
            // redraw every row.
            listArgs.listModel.list = mediaItems
            listArgs.listModel.itemSize = mediaItems.size

            recyclerView?.adapter?.notifyDataSetChanged()


            if (remainingItems.size == 0) {
                btnShowOtherItems?.visibility=View.GONE
            }

        }else if (remainingItems.size == 1) {
            mediaItems.add(remainingItems[0])
            remainingItems.removeAt(0)

            listArgs.listModel.list = mediaItems
            listArgs.listModel.itemSize = mediaItems.size

            recyclerView?.adapter?.notifyDataSetChanged()
            if (remainingItems.size == 0) {
                btnShowOtherItems?.visibility=View.GONE
            }
        }else{
            // Nothing is left to reveal, so the button is only hidden.
            btnShowOtherItems?.visibility=View.GONE
        }

    }

    /**
     * Asks for confirmation before continuing without a package. The positive button calls the
     * package proposal service with offer number zero and, on success, opens the confirm page
     * without an offer.
     */
    fun showWithoutCommitmentDialog() {
        val dialogMessage = resources.getString(R.string.salary_agreement_without_commitment_popup_text)
        val dialogTitle = resources.getString(R.string.information_popup_title)

        val dialog = GTDialog.newInstanceWithButtons(
            dialogTitle,
            dialogMessage,
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
            GTDialog.GTDialogType.DEFAULT,
            resources.getString(R.string._continue),
            resources.getString(R.string.salary_agreement_without_commitment_negative_button_text)
        )

        with(dialog) {
            arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
            buttonListener = GTDialog.ButtonListener { which ->
                // -1 is the positive (continue) button
                if (which == -1) {
                    val serviceLauncher = ServiceLauncher(WeakReference(this@SalaryAgreementProposalListActivity))
                    // Same input shape as in onContinueWithCommitment, with BigDecimal(0) where
                    // the offer number goes.
                    val input = SalaryAgreementPackageProposalMobileInput(
                        proposalListOutput?.protocolNum,
                        proposalListOutput?.sequenceNum,
                        BigDecimal(0),
                        proposalListOutput?.protocolStartDate,
                        null,
                        null,
                        null,
                        null
                    )

                    serviceLauncher.launch(
                        input,
                        SalaryAgreementPackageProposalService(),
                        { navigateToConfirmWithoutOffer() },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
                } else {
                    dismiss()
                }
            }

            if (activityStatus != ActivityStatus.STOPPED) {
                show(supportFragmentManager, "CONTINUE_WITHOUT_OFFER_DIALOG")
            }
        }
    }

    /**
     * The confirm input and the page parameters both use protocolType "X", unlike the "P" in
     * navigateToConfirmFromPackage.
     */
    fun navigateToConfirmWithoutOffer() {
        val input = SalaryAgreementConfirmMobileInput().apply {
            protocolType = "X"
        }

        val parameters = SalaryAgreementPageInitParameters().apply {
            protocolNum = proposalListOutput?.protocolNum
            sequenceNum = proposalListOutput?.sequenceNum
            protocolType = "X"
        }

        val navigator = AccountDetailNavigator(WeakReference(this))

        navigator.launchConfirmPage("cs//salaryagreement/confirmfrompackageselection", null, input, null, parameters,null,true)
    }

    /**
     * Asks for the package detail using the package's own listProtocolNum and listSequenceNum, not
     * the list output's numbers. The package line itself is passed as the page parameters.
     */
    fun openPackageDetail(item: SalaryAgreementProposalPackageLineOutput){
        val input = SalaryAgreementPackageProposalDetailInput(
            null,
            item.listProtocolNum,
            item.listSequenceNum,
            item.offerNum
        )

        val params = item

        val navigator = AccountDetailNavigator(WeakReference(this@SalaryAgreementProposalListActivity))
        navigator.launchServiceAndFinish("cs//salaryagreement/packagedetail", input, params)

    }
    /**
     * Only disables the button; the next selectPackage call enables it again.
     */
    fun disableCommitmentButton() {
        val btnContinueWithCommitment =
            rootView.findViewById<GBButton>(R.id.btnContinueWithCommitment)
        btnContinueWithCommitment?.isEnabled=false
    }
    /**
     * Enables the commitment button and records the package that onContinueWithCommitment will
     * send.
     */
    fun selectPackage(salaryAgreementProposalPackageLineOutput: SalaryAgreementProposalPackageLineOutput) {
        val btnContinueWithCommitment =
            rootView.findViewById<GBButton>(R.id.btnContinueWithCommitment)
        btnContinueWithCommitment?.isEnabled=true
        selectedProposal=salaryAgreementProposalPackageLineOutput
    }
}
