/*
 * Shows the missing documents of a credit application at one of three depths, chosen by the bean
 * handed to applySavedData: the whole container lists its results, a result lists its documents,
 * and a document lists its groups. Tapping an item opens a deeper instance of the same page, asks
 * to delete an uploaded document, or picks a PDF or an image (cropped first), which is
 * Base64-encoded and sent to the upload service. The instances share state only through preference
 * keys: the working container, a Check copy that onResume and deletion read, a Deleted snapshot
 * that delete-all restores, and the last selected process codes. Upload and delete both rebuild
 * the request by walking findResultOutput, findDocumentOutput and findGroupDocumentOutput over a
 * container copy. These three methods change the matched entries in place and refresh the list.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v4.app.FragmentActivity
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerDeleteDocumentsInput
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsGroupOutput
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsOutput
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput
import com.solrotro.mobilebanking.kmh.data.model.output.CreditApplicationFirmPartnerMissingDocumentsResultOutput
import com.solrotro.mobilebanking.kmh.data.model.input.CreditCompanyPartnershipDocumentMobileInput
import com.solrotro.mobilebanking.kmh.data.model.output.CreditCompanyPartnershipDocumentUploadOkMobileOutput
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import app.core.CreditApplicationFirmPartnerDeleteDocumentsBinding
import app.core.PartnershipDocumentUploadOkRequest
import app.core.UploadPartnershipDocumentRequest
import app.core.CrashlyticsUtils
import app.core.KmhApplicationDocumentListener
import app.core.KmhDocumentListItemProvider
import app.core.EmptyStateModel
import app.core.AccountDetailNavigator
import app.core.PreferenceStore2
import app.core.BaseServiceRequest
import core.NavigationTarget
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Receives row taps through the KmhApplicationDocumentListener callbacks, and reacts according to
 * which of the three beans this instance holds.
 */
class StandbyCreditApplicationDocumentListNwActivity : RecyclerViewListActivity(), KmhApplicationDocumentListener {
    /**
     * Upper bound in pixels for each side of a cropped image. The crop is scaled down to fit
     * inside a square of this size.
     */
    private val maxImageSize = 750
    /**
     * List position of the document picked for upload. It is -1 until onDocumentSelected records
     * one, and findResultOutput uses it to place the file.
     */
    private var selectedIndex = -1

    /**
     * Set by applySavedData only at the top depth. Before an upload, onDocumentSelected and
     * onGroupSelected overwrite it from the stored working container, and onResume overwrites it
     * from the Check copy.
     */
    private var containerOutput: CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput? = null
    /**
     * The result last passed to onLastResultChanged. findResultOutput also treats a result with
     * the same processExplanation as a deletion target.
     */
    private var resultItem: CreditApplicationFirmPartnerMissingDocumentsResultOutput? = null
    /**
     * Set at the middle depth. refreshOutputs swaps it for the fresh result that has the same
     * processExplanation.
     */
    private var resultOutput: CreditApplicationFirmPartnerMissingDocumentsResultOutput? = null
    /**
     * Document picked for upload or deletion. findResultOutput matches results by its
     * documentName.
     */
    private var selectedDocument: CreditApplicationFirmPartnerMissingDocumentsOutput? = null
    /**
     * Last group tapped. While it is non-null, findResultOutput and findDocumentOutput also try a
     * group-level match.
     */
    private var groupOutput: CreditApplicationFirmPartnerMissingDocumentsGroupOutput? = null
    /**
     * Set at the deepest depth. Its documentName is used to locate it again in refreshed data.
     */
    private var documentOutput: CreditApplicationFirmPartnerMissingDocumentsOutput? = null
    private lateinit var confirmButton: GBButton
    private lateinit var deleteButton: GBButton
    private lateinit var dashboardButton: GBButton
    /**
     * Request code for the file chooser. onActivityResult compares it with the cropper's request
     * code to tell a picked file from a crop result.
     */
    private var pickRequestCode: Int = 0
    /**
     * Set by any successful activity result and never cleared in this class, so every later
     * onResume skips its reload from the Check copy.
     */
    private var fileChosen: Boolean = false
    /**
     * Last container decoded from the Check copy in onResume, or returned by the upload service.
     */
    private var resultContainer: CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput?=null

    /**
     * Keeps the bean in the field that matches its type, and that bean type decides this page's
     * depth. Any other bean type leaves all three fields unchanged.
     */
    override fun applySavedData(previousOutputBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        if (outputBean is CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput) {
            containerOutput = outputBean
        } else if (outputBean is CreditApplicationFirmPartnerMissingDocumentsResultOutput) {
            resultOutput = outputBean
        } else if (outputBean is CreditApplicationFirmPartnerMissingDocumentsOutput) {
            documentOutput = outputBean
        }
    }

    /**
     * Fixed content configuration, with both flags false and both numbers zero, the same at every
     * depth.
     */
    override fun getContentConfig(): EmptyStateModel {
        return EmptyStateModel(false, 0, 0, false)
    }

    override fun createContentView(): View {
        // The layout is inflated into a new LinearLayout, which is stored as rootView for later
        // findViewById calls and is also returned.
        rootView = LinearLayout(this)

        View.inflate(this, R.layout.activity_standby_credit_application_document_list_nw, rootView)
        // Stays null when none of the three beans was received, and the list is then built without
        // content.
        var listContainerModel: BaseRecyclerViewAdapter.ListContainerModel?=null

        // Picks the items by depth, checking the top first: a container shows its results, a
        // result shows its documents and a document shows its groups.
        if (containerOutput != null) {
            listContainerModel =
                BaseRecyclerViewAdapter.ListContainerModel(false, "", containerOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, null)
        } else if (resultOutput != null) {
            listContainerModel =
                BaseRecyclerViewAdapter.ListContainerModel(false, "", resultOutput!!.creditApplicationFirmPartnerMissingDocumentsOutputs, null)
        } else if (documentOutput != null) {
            listContainerModel =
                BaseRecyclerViewAdapter.ListContainerModel(false, "", documentOutput!!.creditApplicationFirmPartnerMissingDocumentsGroupOutputs, null)
        }
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(KmhDocumentListItemProvider(), listContainerModel)
        confirmButton = rootView.findViewById(R.id.confirm_button) as GBButton
        deleteButton = rootView.findViewById(R.id.delete_button) as GBButton
        dashboardButton = rootView.findViewById(R.id.dashboard_button) as GBButton
        val information: LinearLayout = rootView.findViewById(R.id.information) as LinearLayout
        // Buttons are set in the reverse priority (document, then result, then container). Only
        // the top depth shows confirm, dashboard and delete-all.
        if (documentOutput != null) {
            confirmButton.visibility = GBButton.GONE
            dashboardButton.visibility = GBButton.GONE
            deleteButton.visibility = GBButton.GONE

            // With no groups the information panel is hidden. Otherwise the panel states
            // minNumberOfDocToUpload; for example, a value of 2 is formatted into the message.
            if (documentOutput!!.creditApplicationFirmPartnerMissingDocumentsGroupOutputs == null || documentOutput!!.creditApplicationFirmPartnerMissingDocumentsGroupOutputs.isEmpty()) {
                information.visibility = LinearLayout.GONE
            } else {
                information.visibility = LinearLayout.VISIBLE
                val informationMessage = rootView.findViewById(R.id.informationLayout) as TextView
                informationMessage.text =
                    this.getString(
                        R.string.partnership_min_number_of_documents_info_message,
                        documentOutput!!.minNumberOfDocToUpload
                    )
            }
        } else if (resultOutput != null) {
            confirmButton.visibility = GBButton.GONE
            dashboardButton.visibility = GBButton.GONE
            deleteButton.visibility = GBButton.GONE
            information.visibility = LinearLayout.VISIBLE
            val informationMessage: TextView =
                rootView.findViewById(R.id.informationLayout)
            informationMessage.text =
                this.getString(
                    R.string.partnership_min_number_of_documents_info_message,
                    resultOutput!!.minNumberOfDocToUpload
                )
        } else if (containerOutput != null) {
            confirmButton.visibility = GBButton.VISIBLE
            dashboardButton.visibility = GBButton.VISIBLE
            deleteButton.visibility = GBButton.VISIBLE

            // Confirms the uploads without an input bean. Only a response with completed set leads
            // anywhere: it opens an OK page with the service message, a tracking-search button and
            // a sub-menu button. An incomplete response leaves the page as it is.
            confirmButton.setOnClickListener {
                AccountDetailNavigator(WeakReference(this)).launch(
                    null,
                    PartnershipDocumentUploadOkRequest() as BaseServiceRequest?,
                    { bean ->
                        val uploadOkOutput = bean as CreditCompanyPartnershipDocumentUploadOkMobileOutput
                        if (uploadOkOutput.completed) {
                            val okPageOutput = CustomOkPageOutput()
                            okPageOutput.message = uploadOkOutput.message
                            okPageOutput.pageTitle = getString(R.string.page_name_stock_account_document_list)
                            val buttonList = ArrayList<CustomOkButton>()
                            val trackingButton = CustomOkButton()
                            trackingButton.visible = true
                            trackingButton.title = getString(R.string.activity_title_standby_credit_application_tracking_search_Nw)
                            // opens the application tracking search page
                            trackingButton.clickListener = View.OnClickListener {
                                // isClickAllowed guards the tracking button before it starts the
                                // tracking search route with a null bean.
                                if (isClickAllowed()) {
                                    AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                                        "cs//appl/standbycreditapplicationtrackingnw/search",
                                        null,
                                        true
                                    )
                                }
                            }
                            buttonList.add(trackingButton)
                            val subMenuButton = CustomOkButton()
                            subMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu
                            subMenuButton.visible = true
                            buttonList.add(subMenuButton)
                            okPageOutput.customOkButtonList = buttonList
                            // The request code is looked up from the same route string that is
                            // passed as the target.
                            AccountDetailNavigator(WeakReference(this)).navigateToPage(
                                "cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                                null,
                                okPageOutput,
                                NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult")
                            )
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
            }

            // Asks for confirmation before leaving for the dashboard.
            dashboardButton.setOnClickListener {
                val dashboardDialog: GTDialog =
                    GTDialog.newInstanceWithButtons(
                        resources.getString(R.string.warning),
                        resources.getString(R.string.credit_application_dashboard_warning),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        resources.getString(R.string.yes),
                        resources.getString(R.string.no)
                    )
                // -1 dismisses the dialog and goes to the dashboard, and -2 only dismisses it. Any
                // other id is ignored and the dialog stays open.
                dashboardDialog.buttonListener = GTDialog.ButtonListener { buttonId ->
                    if (-1 == buttonId) {
                        dashboardDialog.dismiss()
                        navigateToDashboard()
                    } else if (-2 == buttonId) {
                        dashboardDialog.dismiss()
                    }
                }
                // The dialog is not shown while the activity is stopped, so a tap handled in that
                // state produces no dialog.
                if (activityStatus != ActivityStatus.STOPPED) {
                    dashboardDialog.show(
                        (this as FragmentActivity).getSupportFragmentManager(),
                        "STANDBY_CREDIT_APPLICATION_DOCUMENT_LIST_HOME_PAGE_WARN_DIALOG"
                    )
                }
            }

            deleteButton.text = this.getString(R.string.partnership_delete_documents)
            // Delete-all passes no codes, and its success path restores the snapshot saved in
            // onLayoutReady.
            deleteButton.setOnClickListener { deleteDocuments(true, null, null) }
            // The top depth has no information panel.
            information.visibility = LinearLayout.GONE
        }

        return rootView
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)

        // initViews runs only after the base class has finished its own layout setup.
        initViews(rootView)

        // Only the top depth seeds the preference keys, and it writes all three from one JSON
        // string of the received container.
        if (containerOutput != null) {
            setHeaderTitle(
                this.getString(StandbyCreditApplicationDocumentListNwActivity.PAGE_NAME_PARTNERSHIP_MISSING_DOCUMENTS)
            )
            val gson = Gson()
            val jsonString: String = gson.toJson(containerOutput)
            // Working copy. Upload requests on deeper pages are built from this key.
            PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutput", jsonString)
            // This is a snapshot of the untouched container, and delete-all restores it. The Check
            // key is written here too, so onResume and a deletion start from this container.
            PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputDeleted", jsonString)
            PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputCheck", jsonString)
        } else if (resultOutput != null) {
            // Deeper depths are titled by the bean they show: a result by its processExplanation,
            // a document by its documentName.
            setHeaderTitle(resultOutput!!.processExplanation)
        } else if (documentOutput != null) {
            setHeaderTitle(documentOutput!!.documentName)
        }
    }

    companion object {
        /**
         * A string resource id, which onLayoutReady resolves through getString.
         */
        private const val PAGE_NAME_PARTNERSHIP_MISSING_DOCUMENTS =
            R.string.page_name_partnership_missing_documents
    }

    override fun onLastResultChanged(item: CreditApplicationFirmPartnerMissingDocumentsResultOutput) {

        // Remembered so that a later deletion can match this result by processExplanation.
        resultItem = item

        // A completed result offers to delete its first document, which needs at least one
        // document in the list. Otherwise the result opens the same list route one depth lower.
        if (item.completed) {
            val output: CreditApplicationFirmPartnerMissingDocumentsOutput =
                item.creditApplicationFirmPartnerMissingDocumentsOutputs[0]
            showDeleteDocumentDialog(
                output.expProcessMainCode,
                output.expProcessSubCode
            )
        } else {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                "cs//appl/standbycreditapplicationnw/documentlist",
                item as BaseOutputBean?,
                false
            )
        }
    }

    override fun onDocumentSelected(
        output: CreditApplicationFirmPartnerMissingDocumentsOutput,
        selectedIndex: Int
    ) {

        val selectedDocumentExpProcessMainCode: String = output.expProcessMainCode
        val selectedDocumentExpProcessSubCode: String = output.expProcessSubCode

        // The codes are stored on every tap, even one that only navigates, so onGroupSelected on
        // the deeper page can read them back.
        PreferenceStore2.putString3(
            this,
            "expProcessMainCode",
            selectedDocumentExpProcessMainCode
        )
        PreferenceStore2.putString3(
            this,
            "expProcessSubCode",
            selectedDocumentExpProcessSubCode
        )

        // When the index is not -1, an uploaded document offers deletion and any other document
        // starts an upload. With -1, the document is either deleted or opened as its own page of
        // groups.
        if (selectedIndex != -1) {
            if (output.correlateUploaded) {
                showDeleteDocumentDialog(
                    selectedDocumentExpProcessMainCode,
                    selectedDocumentExpProcessSubCode
                )
            } else {
                val gson = Gson()
                // Without a configured name, the fixed file "com.solrotro.preferences" is used,
                // with mode 0 (private).
                val preferencesName = PreferenceStore2.customPreferenceName
                val jsonString: String? =
                    (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                    else getSharedPreferences(preferencesName, 0)).getString(
                        "missingDocumentsResultContainerOutput",
                        null
                    )

                // If the key is absent, Gson returns null. updateDocumentInput then finds no
                // container to update.
                containerOutput =
                    gson.fromJson(
                        jsonString,
                        CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java
                    )
                // Both values are read by findResultOutput when the picked file comes back.
                selectedDocument = output
                this.selectedIndex = selectedIndex
                openFilePicker()
            }

        } else {
            // With index -1, an uploaded document records the selection before the dialog opens. A
            // document that is not uploaded opens the list route with itself as the bean, which
            // shows its groups.
            if (output.correlateUploaded) {
                selectedDocument = output
                this.selectedIndex = selectedIndex
                showDeleteDocumentDialog(
                    selectedDocumentExpProcessMainCode,
                    selectedDocumentExpProcessSubCode
                )
            } else {
                AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                    "cs//appl/standbycreditapplicationnw/documentlist",
                    output as BaseOutputBean?,
                    false
                )
            }
        }
    }

    override fun onGroupSelected(
        output: CreditApplicationFirmPartnerMissingDocumentsGroupOutput
    ) {
        // Kept for the rest of the page's life, and it switches on the group-level matches during
        // upload.
        groupOutput = output

        if (output.correlateUploaded) {
            // Reads the codes stored by the last onDocumentSelected.
            val mainCodePreferencesName = PreferenceStore2.customPreferenceName
            // Both codes must already be stored. A missing key returns null, which the non-null
            // String declaration rejects with an exception.
            val selectedDocumentExpProcessMainCode: String =
                (if (mainCodePreferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                else getSharedPreferences(mainCodePreferencesName, 0))
                    .getString("expProcessMainCode", null)

            val subCodePreferencesName = PreferenceStore2.customPreferenceName
            val selectedDocumentExpProcessSubCode: String =
                (if (subCodePreferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                else getSharedPreferences(subCodePreferencesName, 0))
                    .getString("expProcessSubCode", null)

            showDeleteDocumentDialog(
                selectedDocumentExpProcessMainCode,
                selectedDocumentExpProcessSubCode
            )

        } else {
            val gson = Gson()
            val preferencesName = PreferenceStore2.customPreferenceName
            val jsonString: String? = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
            else getSharedPreferences(preferencesName, 0))
                .getString("missingDocumentsResultContainerOutput", null)
            // Same reload as in onDocumentSelected, because the upload request is built from
            // containerOutput.
            containerOutput =
                gson.fromJson(
                    jsonString,
                    CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java
                )
            // The group's file then arrives in onActivityResult, the same way as a document's.
            openFilePicker()
        }
    }

    /**
     * Calls the delete service for everything (delete_all with no codes) or for the single
     * document with the given codes. Codes are sent only when both are non-null.
     */
    private fun deleteDocuments(delete_all: Boolean, errorDocumentMainCode: String?, errorDocumentSubCode: String?) {
        val input = CreditApplicationFirmPartnerDeleteDocumentsInput()
        input.deleteAll = delete_all
        if (errorDocumentMainCode != null && errorDocumentSubCode != null) {
            input.expProcessMainCode = errorDocumentMainCode
            input.expProcessSubCode = errorDocumentSubCode
        }

        AccountDetailNavigator(WeakReference(this)).launch(
            input,
            CreditApplicationFirmPartnerDeleteDocumentsBinding() as BaseServiceRequest?,
            {
                // On success the local copy is brought in line with the deletion, without asking
                // the server for the list again.
                val gson = Gson()
                val preferencesName = PreferenceStore2.customPreferenceName
                val preferences: SharedPreferences =
                    if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                    else getSharedPreferences(preferencesName, 0)
                // The Check copy is the latest known container, including the changes from earlier
                // uploads and deletions.
                val checkOutput = gson.fromJson(
                    preferences.getString("missingDocumentsResultContainerOutputCheck", null),
                    CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java
                )
                val updatedOutput: CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput?
                if (delete_all) {
                    val deletedPreferencesName = PreferenceStore2.customPreferenceName
                    updatedOutput = Gson().fromJson(
                        (if (deletedPreferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
                        else getSharedPreferences(deletedPreferencesName, 0))
                            .getString("missingDocumentsResultContainerOutputDeleted", null),
                        CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java
                    )
                } else {
                    // A single deletion replays the codes over the Check copy. updateDocumentInput
                    // clears the matching document and its groups, marks the result and the
                    // container incomplete, and disables confirm. The dereference that follows
                    // requires a match.
                    val updatedInput = updateDocumentInput(
                        CreditCompanyPartnershipDocumentMobileInput(checkOutput),
                        false,
                        null,
                        null,
                        errorDocumentMainCode,
                        errorDocumentSubCode
                    )
                    updatedOutput = updatedInput!!.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput
                }
                // After delete-all there is nothing left to confirm.
                if (delete_all) {
                    confirmButton.isEnabled = false
                }
                // Both keys now hold the same container, so onResume on any page and the next
                // upload see the deletion.
                val jsonString = Gson().toJson(updatedOutput)
                PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutput", jsonString)
                PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputCheck", jsonString)
                // The list is refreshed according to depth, checking the deepest first.
                if (documentOutput != null) {
                    refreshOutputs(updatedOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, true)
                } else if (resultOutput != null) {
                    refreshOutputs(updatedOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, false)
                } else if (containerOutput != null) {
                    refreshAdapter(updatedOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList)
                }
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Confirms deleting one document by its codes. The first button runs deleteDocuments and the
     * second only dismisses the dialog.
     */
    private fun showDeleteDocumentDialog(expProcessMainCode: String, expProcessSubCode: String) {
        val yesNoDialog: GTDialog =
            GTDialog.newInstanceWithButtons(
                this.getString(
                    R.string.warning
                ),
                this.getString(R.string.partnership_delete_info_message),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT,
                this.getString(R.string.partnership_delete_documents),
                this.getString(R.string.abort)
            )

        yesNoDialog.isCancelable = true

        // The warning-image flag is added only when the dialog was created with an arguments
        // bundle.
        if (yesNoDialog.arguments != null) {
            yesNoDialog.arguments!!.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
        }

        // -1 starts the single-document deletion, using the codes captured when the dialog was
        // built.
        yesNoDialog.buttonListener = GTDialog.ButtonListener { buttonId ->
            when (buttonId) {
                -1 -> deleteDocuments(false, expProcessMainCode, expProcessSubCode)

                -2 -> yesNoDialog.dismiss()
            }
        }

        yesNoDialog.show(
            (this as FragmentActivity).getSupportFragmentManager(), "DELETE_DOCUMENT_DIALOG"
        )
    }

    /**
     * Asks any app that can supply a PDF. The one-entry MIME list repeats the type for pickers
     * that read EXTRA_MIME_TYPES, and the chooser has no title.
     */
    private fun openFilePicker() {
        val mimetypes = arrayOf("application/pdf")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)

        startActivityForResult(Intent.createChooser(intent, null), pickRequestCode)
    }

    // Handles the picked file and the cropped image
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            fileChosen = true
            val uri = data?.data
            // A crop result may come back without data. The cropped file's uri is then taken from
            // the cropper's result extra.
            if (uri == null) {
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
                    val croppedUri = result!!.uri
                    val base64String = encodeToBase64(croppedUri)
                    val name = getFileName(croppedUri)
                    uploadDocument(base64String, name)
                }
            } else {
                // The file is read and named for any returned uri, although an image is uploaded
                // only after cropping.
                val base64String = encodeToBase64(uri)
                val name = getFileName(uri)
                if (requestCode == pickRequestCode) {
                    val mimeType = contentResolver.getType(uri)
                    // isImage is null when the resolver reports no type. Such files, and types that
                    // are neither image nor pdf, are ignored.
                    val isImage = mimeType?.lowercase(Locale.getDefault())?.contains("image")
                    // Images go through a fixed square crop first. For example, a 1200x1200 crop
                    // is scaled to 750x750, while a 500x500 crop keeps its size because
                    // RESIZE_INSIDE only shrinks. The cropper's result returns to this method
                    // under its own request code.
                    if (isImage == true) {
                        try {
                            CropImage.activity(uri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setAspectRatio(1, 1)
                                .setFixAspectRatio(true)
                                .setRequestedSize(
                                    maxImageSize,
                                    maxImageSize,
                                    CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                )
                                .start(this)
                        } catch (e: java.lang.Exception) {
                            // A failure to start the cropper is only logged, and no upload
                            // follows.
                            CrashlyticsUtils.logCrashlyticsMessage(e.toString())
                        }

                    } else if (mimeType?.lowercase(Locale.getDefault())?.contains("pdf") == true) {
                        uploadDocument(base64String, name)
                    }

                } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    // A crop result that does carry a data uri is uploaded from that uri.
                    uploadDocument(base64String, name)
                }
            }
        }
    }

    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT. The encoding grows the
     * data by a third (every 3 bytes become 4 characters) and adds line breaks. A missing stream
     * or any read error is logged and gives null.
     */
    private fun encodeToBase64(uri: Uri): String? {
        try {
            val inputStream = contentResolver.openInputStream(uri)
            return Base64.encodeToString(inputStream?.use { it.readBytes() }, Base64.DEFAULT)

        } catch (e: Exception) {
            CrashlyticsUtils.logCrashlyticsMessage(e.toString())
            return null
        }

    }

    /**
     * Prefers the provider's display name for content uris and otherwise falls back to the last
     * path segment. For example, a path of /storage/docs/form.pdf gives form.pdf, and a path
     * without a slash is returned whole.
     */
    private fun getFileName(uri: Uri): String? {
        var fileName: String? = null
        if (uri.scheme == "content") {
            val cursor = contentResolver.query(uri, null, null, null, null)
            // use closes the cursor. An empty or null cursor leaves the name to the fallback.
            cursor.use { cursor1 ->
                if (cursor1 != null && cursor1.moveToFirst()) {
                    fileName = cursor1.getString(cursor1.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }

        if (fileName == null) {
            fileName = uri.path
            val cut = fileName!!.lastIndexOf('/')
            if (cut != -1) {
                fileName = fileName!!.substring(cut + 1)
            }
        }

        return fileName
    }

    /**
     * Sends the picked file. The request is the stored container with the file written into the
     * matched entry by updateDocumentInput; when nothing matches, the input is null.
     */
    private fun uploadDocument(base64String: String?, name: String?) {

        val input = updateDocumentInput(CreditCompanyPartnershipDocumentMobileInput(containerOutput), false, base64String, name,null,null)

        val _this = this
        AccountDetailNavigator(WeakReference(this)).launch(
            input as BaseInputBean?,
            UploadPartnershipDocumentRequest() as BaseServiceRequest?,
            { t ->
                resultContainer = t as CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput

                // filelar de check pref kaydediliyor
                val gson = Gson()
                // The server's container replaces both the Check copy and the working copy, so the
                // next upload builds on the server's state.
                val jsonString: String = gson.toJson(resultContainer)
                PreferenceStore2.putString3(
                    _this,
                    "missingDocumentsResultContainerOutputCheck",
                    jsonString
                )

                // filelar pref e ekleniyor
                PreferenceStore2.putString3(
                    _this,
                    "missingDocumentsResultContainerOutput",
                    jsonString
                )

                // This second pass runs with isControl set. Instead of writing file content, it
                // refreshes the list with the matching part of the server's container, and its
                // return value is not used.
                updateDocumentInput(
                    CreditCompanyPartnershipDocumentMobileInput(resultContainer), true, null,null,null,null)

            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Applies one upload or deletion to the container inside the input and returns the input. It
     * returns null when the container is missing or no result matched. Passing both codes selects
     * deletion; otherwise base64String and name are written into the matched entry, or with
     * isControl only the list is refreshed.
     */
    private fun updateDocumentInput(
        input: CreditCompanyPartnershipDocumentMobileInput,
        isControl: Boolean,
        base64String: String?,
        name: String?,
        errorDocumentMainCode: String?,
        errorDocumentSubCode: String?
    ): CreditCompanyPartnershipDocumentMobileInput? {

        if (input.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput != null) {
            var isDeleted: Boolean

            // Deletion marks the whole container incomplete and disables confirm before any match
            // is looked for.
            if (errorDocumentMainCode != null && errorDocumentSubCode != null) {
                isDeleted = true
                val container = input.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput
                container!!.completed = false
                confirmButton.isEnabled = false
            } else {
                isDeleted = false
            }

            val container = input.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput
            val (targetResult, index) = findResultOutput(
                container!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList,
                isControl,
                base64String,
                name,
                errorDocumentMainCode,
                errorDocumentSubCode
            )
            // The result is put back at its own index, after findResultOutput has already changed
            // it in place.
            if (index != null && targetResult != null) {
                if (isDeleted) {
                    targetResult.completed = false
                }
                val container = input.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput
                container!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList.set(index, targetResult)
                return input
            }
        }
        return null
    }

    private fun findResultOutput(
        resultlist: ArrayList<CreditApplicationFirmPartnerMissingDocumentsResultOutput>,
        isControl: Boolean,
        base64String: String?,
        name: String?,
        errorDocumentMainCode: String?,
        errorDocumentSubCode: String?
    ): Pair<CreditApplicationFirmPartnerMissingDocumentsResultOutput?, Int?> {
        // Three matches are tried for each result, and the first hit wins. First is a deletion on
        // the result clicked or shown, then a document upload matched by selectedDocument's name
        // (on the shown result, if any), then a group upload through groupOutput. Returns (null,
        // null) when none hits.
        for ((index, result) in resultlist.withIndex()) {

            // isResultParentRadio and isResultSatellite are true when the main or sub code is null
            // or empty, and the deletion match needs at least one of them false. For example,
            // codes A and B against a result whose processExplanation equals resultItem's take the
            // deletion branch.
            val isResultParentRadio = errorDocumentMainCode.isNullOrEmpty()
            val isResultSatellite = errorDocumentSubCode.isNullOrEmpty()
            val isResultItemEqualResultParent = resultItem?.processExplanation == result.processExplanation
            val isResultRadio = resultOutput?.processExplanation == result.processExplanation

            // A deletion clears the result's completed flag before its documents are searched.
            if (!(isResultParentRadio && isResultSatellite) && (isResultRadio || isResultItemEqualResultParent)) {
                result.completed = false
                val documentList = findDocumentOutput(
                    result.creditApplicationFirmPartnerMissingDocumentsOutputs,
                    isControl,
                    base64String,
                    name,
                    errorDocumentMainCode,
                    errorDocumentSubCode
                ).third
                // A list comes back only when the matching document was the last one. For an
                // earlier match, the entries were already reset in place.
                if (documentList != null) {
                    result.creditApplicationFirmPartnerMissingDocumentsOutputs = documentList
                }
                return Pair(result, index)
            }

            // Upload by name. The first result holding a document with that name wins, limited to
            // the shown result when there is one.
            if (selectedDocument != null) {
                for (resultNew in result.creditApplicationFirmPartnerMissingDocumentsOutputs) {
                    if (resultNew.documentName == selectedDocument!!.documentName &&
                        (resultOutput == null || result.processExplanation == resultOutput!!.processExplanation)) {
                        if (isControl) {
                            // With isControl, the list shows the server's documents for this
                            // result and nothing is written.
                            refreshAdapter(result.creditApplicationFirmPartnerMissingDocumentsOutputs)
                        } else {
                            // selectedIndex is the list position saved in onDocumentSelected. It
                            // indexes this result's documents, not the element matched by name.
                            result.creditApplicationFirmPartnerMissingDocumentsOutputs[selectedIndex].uploaded = true
                            result.creditApplicationFirmPartnerMissingDocumentsOutputs[selectedIndex].fileContent = base64String!!
                            result.creditApplicationFirmPartnerMissingDocumentsOutputs[selectedIndex].clientDocumentName = name!!
                        }
                        return Pair(result, index)
                    }
                }
            }

            // Group upload: a single changed document is written back at its index, while a
            // returned list replaces all of the result's documents.
            if (groupOutput != null) {
                val wrapper = findDocumentOutput(
                    result.creditApplicationFirmPartnerMissingDocumentsOutputs, isControl, base64String, name, errorDocumentMainCode, errorDocumentSubCode)

                if (wrapper.second != null &&  wrapper.first != null) {
                    result.creditApplicationFirmPartnerMissingDocumentsOutputs[wrapper.second!!] = wrapper.first!!
                    return Pair(result, index)
                }

                if (wrapper.third != null) {
                    result.creditApplicationFirmPartnerMissingDocumentsOutputs = wrapper.third!!
                    return Pair(result, index)
                }
            }
        }
        return Pair(null, null)
    }

    /**
     * Walks one result's documents. A document whose two codes equal the given ones is reset to
     * not uploaded, along with all its groups, and the list is returned only if that document is
     * the last. For example, with three documents and the second matching, it is reset in place
     * and the call ends with (null, null, null). Without a code match and with a group selected,
     * the document named like documentOutput is passed to findGroupDocumentOutput.
     */
    private fun findDocumentOutput(
        outputlist: ArrayList<CreditApplicationFirmPartnerMissingDocumentsOutput>,
        isControl: Boolean,
        base64String: String?,
        name: String?,
        errorDocumentMainCode: String?,
        errorDocumentSubCode: String?
    ): Triple<CreditApplicationFirmPartnerMissingDocumentsOutput?, Int?, ArrayList<CreditApplicationFirmPartnerMissingDocumentsOutput>?> {
        for ((index, output) in outputlist.withIndex()) {

            if (outputlist[index].expProcessMainCode == errorDocumentMainCode && outputlist[index].expProcessSubCode == errorDocumentSubCode) {

                outputlist[index].uploaded = false
                outputlist[index].correlateUploaded = false

                if (outputlist[index].creditApplicationFirmPartnerMissingDocumentsGroupOutputs.isNotEmpty()) {

                    val wrapper = findGroupDocumentOutput(
                        outputlist[index].creditApplicationFirmPartnerMissingDocumentsGroupOutputs,isControl, base64String, name, errorDocumentMainCode, errorDocumentSubCode)

                    // A group-level deletion returns no index, so this write-back does not run for
                    // it; the groups were already reset inside the call.
                    if (wrapper.first != null && wrapper.first!!.clientDocumentName.isNotEmpty() && wrapper.second != null) {
                        outputlist[index].creditApplicationFirmPartnerMissingDocumentsGroupOutputs[wrapper.second!!] = wrapper.first!!
                    }

                }

                if (index == outputlist.size - 1) {
                    return Triple(null, null, outputlist) //fill Arraylist for main documentList
                }

            } else if (groupOutput != null) {
                // Needs the deeper page's documentOutput, so at other depths this branch never
                // matches.
                if (documentOutput != null && outputlist[index].documentName == documentOutput!!.documentName) {

                    val wrapper = findGroupDocumentOutput(
                        outputlist[index].creditApplicationFirmPartnerMissingDocumentsGroupOutputs,isControl, base64String, name, errorDocumentMainCode, errorDocumentSubCode )

                    if (wrapper.second != null && wrapper.first != null) {
                        // A group entry counts only once it has a client document name, which an
                        // upload has just set.
                        if (wrapper.first!!.clientDocumentName.isNotEmpty()) {

                            outputlist[index].creditApplicationFirmPartnerMissingDocumentsGroupOutputs[wrapper.second!!] = wrapper.first!!
                            return Triple(output, index, null)
                        }
                    }
                    // Reached when codes were given but did not match this document. All its
                    // groups have been reset, and the returned list replaces the old one.
                    if (wrapper.third != null) {
                        outputlist[index].creditApplicationFirmPartnerMissingDocumentsGroupOutputs = wrapper.third!!
                        return Triple(output, index, null)
                    }
                }
            }
        }
        return Triple(null, null, null)
    }

    /**
     * Walks one document's groups. With both codes set, every group is reset and the call returns
     * the last group, no index and the whole list; an empty list returns all nulls. Otherwise the
     * group named like groupOutput, which must be set, receives the file, or with isControl the
     * list is refreshed.
     */
    private fun findGroupDocumentOutput(
        outputNestedlist: ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput>,
        isControl: Boolean,
        base64String: String?,
        name: String?,
        errorDocumentMainCode: String?,
        errorDocumentSubCode: String?
    ): Triple<CreditApplicationFirmPartnerMissingDocumentsGroupOutput?, Int?, ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput>?> {
        for (indexNested in outputNestedlist.indices) {
            if (errorDocumentMainCode != null && errorDocumentSubCode != null) {
                outputNestedlist[indexNested].uploaded = false
                outputNestedlist[indexNested].correlateUploaded = false
                if (indexNested == outputNestedlist.size - 1) {
                    return Triple(outputNestedlist[indexNested], null, outputNestedlist)
                }
            }
            else if (groupOutput!!.documentName == outputNestedlist[indexNested].documentName){
                if (isControl){
                    refreshAdapter(outputNestedlist)
                    return Triple(outputNestedlist[indexNested], indexNested, null)
                }else{
                    outputNestedlist[indexNested].uploaded = true
                    outputNestedlist[indexNested].fileContent = base64String!!
                    outputNestedlist[indexNested].clientDocumentName = name!!
                    return Triple(outputNestedlist[indexNested], indexNested, null)
                }
            }
        }
        return Triple(null, null, null)
    }

    /**
     * Replaces the adapter's items with the given list and redraws. An adapter of any other type
     * is left untouched.
     */
    private fun <T> refreshAdapter(itemList: java.util.ArrayList<T>) {
        val adapterAbstract = recyclerView.adapter
        val adapter = adapterAbstract as? BaseRecyclerViewAdapter
        adapter?.items?.clear()
        adapter?.items?.addAll(itemList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs on first show and on each return from deeper pages, so it picks up the changes they
     * saved to the Check copy.
     */
    override fun onResume() {
        super.onResume()
        // Confirm starts disabled here, and it is enabled only at the top depth when the stored
        // container is completed.
        confirmButton.isEnabled = false
        val gson = Gson()
        val preferencesName = PreferenceStore2.customPreferenceName
        val jsonString: String? = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
        else getSharedPreferences(preferencesName, 0))
            .getString("missingDocumentsResultContainerOutputCheck", null)

        resultContainer =
            gson.fromJson(jsonString, CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java)

        // Skipped once a file has been chosen, and also when no Check copy exists yet.
        if(!fileChosen && resultContainer != null) {

            //update container
            if (containerOutput != null && resultOutput == null && documentOutput == null) {
                containerOutput = resultContainer
                confirmButton.isEnabled = containerOutput!!.completed
                refreshAdapter(containerOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList)
                //update 1. radio
            } else if (resultOutput != null) {
                refreshOutputs(resultContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, false)
                //update 2.radio
            } else if (documentOutput != null) {
                refreshOutputs(resultContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, true)
            }
        }
    }

    /**
     * Finds the fresh copy of this page's bean in the results and shows its children. With
     * isDepthControl false, the result with the same processExplanation replaces resultOutput;
     * with it true, every document of every result is checked by documentName. If several match,
     * the last one ends up shown; for example, two results that each hold a document named like
     * documentOutput leave the second one's groups in the list.
     */
    private fun refreshOutputs(result: ArrayList<CreditApplicationFirmPartnerMissingDocumentsResultOutput>, isDepthControl : Boolean) {

        result.forEach(){ item ->
            if (!isDepthControl) {
                if (item.processExplanation == resultOutput!!.processExplanation) {
                    resultOutput = item
                    refreshAdapter(item.creditApplicationFirmPartnerMissingDocumentsOutputs)
                }
            }else if (isDepthControl) {
                item.creditApplicationFirmPartnerMissingDocumentsOutputs.forEach(){ nestedItem ->
                    if (nestedItem.documentName == documentOutput!!.documentName) {
                        documentOutput = nestedItem
                        refreshAdapter(nestedItem.creditApplicationFirmPartnerMissingDocumentsGroupOutputs)
                    }
                }
            }
        }
    }
}
