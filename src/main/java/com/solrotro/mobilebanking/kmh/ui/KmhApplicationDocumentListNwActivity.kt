/*
 * Shows one level of a three-level tree of missing documents and lets the user upload PDF files
 * into it or delete uploaded ones. The bean that applySavedData receives sets the level. A
 * container lists result entries, a result entry lists its documents, and a document lists its
 * groups. Deeper levels open by relaunching the same document-list route with the tapped item.
 * Every instance shares the whole container as JSON in preferences under a working key, a Check
 * key and a Deleted key, and reloads it on selection and in onResume. A pick goes through
 * onActivityResult and uploadDocument, and a confirmed delete goes through deleteDocuments. Both
 * write changes into the container through the updateDocumentInput chain, then store and redraw
 * the result.
 */
package com.solrotro.mobilebanking.kmh.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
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
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.kmh.data.model.input.CreditCompanyPartnershipDocumentMobileInput
import com.solrotro.mobilebanking.kmh.data.model.input.KmhCompanyPartnershipDeleteDocumentsInput
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsGroupOutput
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsOutput
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput
import com.solrotro.mobilebanking.kmh.data.model.output.CreditApplicationFirmPartnerMissingDocumentsResultOutput
import com.solrotro.mobilebanking.kmh.data.model.output.CreditCompanyPartnershipDocumentUploadOkMobileOutput
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.google.gson.Gson
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import app.core.AccountDetailNavigator
import app.core.CrashlyticsUtils
import app.core.DeletePartnershipDocumentsRequest
import app.core.EmptyStateModel
import app.core.KmhApplicationDocumentListener
import app.core.KmhDocumentListItemProvider
import core.NavigationTarget
import app.core.PartnershipDocumentUploadOkRequest
import app.core.PreferenceStore2
import app.core.UploadPartnershipDocumentRequest
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * One screen class serves all three levels. Each instance keeps only the bean it was opened with
 * and reads the shared container from preferences. It receives taps from the list rows through
 * KmhApplicationDocumentListener.
 */
class KmhApplicationDocumentListNwActivity : RecyclerViewListActivity(), KmhApplicationDocumentListener {

    companion object

    /**
     * Edge length passed to the cropper with RESIZE_INSIDE, so a cropped image is at most 750 by
     * 750 pixels.
     */
    private val maxImageSize = 750
    /**
     * Request code for the file chooser, compared in onActivityResult to tell picker results from
     * crop results. No code here assigns it after this line.
     */
    private var pickRequestCode: Int = 0

    /**
     * Set only when this page is the top level. onDocumentSelected and onGroupSelected also reload
     * it from the working copy on lower levels, so a non-null value alone does not mean the top
     * level.
     */
    private var containerOutput: CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput? = null
    /**
     * Set when this page shows one result entry's documents. refreshSelectedItems replaces it with
     * the matching entry from a newer container.
     */
    private var partnerMissingResult: CreditApplicationFirmPartnerMissingDocumentsResultOutput? = null
    /**
     * Set when this page shows one document's groups. refreshSelectedItems replaces it with the
     * same-named document from a newer container.
     */
    private var missingDocuments: CreditApplicationFirmPartnerMissingDocumentsOutput? = null

    /**
     * Assigned in createContentView, which must run before onResume and the delete callbacks touch
     * confirmButton.
     */
    private lateinit var confirmButton: GBButton
    private lateinit var deleteButton: GBButton
    private lateinit var dashboardButton: GBButton

    /**
     * Remembered between the tap and the upload that follows the picker, because
     * updateResultOutputs finds the target entry by this document's name. Nothing here clears it.
     */
    private var selectedDocument: CreditApplicationFirmPartnerMissingDocumentsOutput? = null
    /**
     * Remembered for the same reason as selectedDocument. When it is set, updateResultOutputs and
     * updateMissingDocumentOutputs try the group path.
     */
    private var selectedGroupItem: CreditApplicationFirmPartnerMissingDocumentsGroupOutput? = null

    /**
     * Position the list reported for the tapped document. updateResultOutputs uses it as an index
     * into a result's document list. It stays -1 until a tap.
     */
    private var selectedIndex = -1
    /**
     * Becomes true on any successful activity result and is never reset here. From then on,
     * onResume stops reloading the page from the Check copy.
     */
    private var isFilePicked = false

    /**
     * Last container taken either from the Check copy in onResume or from the upload response.
     */
    private var savedContainer: CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput? = null
    /**
     * Set by onLastResultChanged so that a later deletion can find this result entry by
     * processExplanation.
     */
    private var lastResult: CreditApplicationFirmPartnerMissingDocumentsResultOutput? = null

    /**
     * Keeps the incoming bean in the field matching its type. Any other type leaves all three
     * fields unchanged.
     */
    override fun applySavedData(inputBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        if (outputBean is CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput) {
            containerOutput = outputBean

        } else if (outputBean is CreditApplicationFirmPartnerMissingDocumentsResultOutput) {
            partnerMissingResult = outputBean

        } else if (outputBean is CreditApplicationFirmPartnerMissingDocumentsOutput) {
            missingDocuments = outputBean
        }
    }

    override fun getContentConfig() = EmptyStateModel(false, 0, 0, false)

    /**
     * Builds the list and buttons for whichever level is set. Lists are taken in the order
     * container, result, document, and that order is safe here because lower-level fields are not
     * yet changed by selections.
     */
    override fun createContentView(): View {
        rootView = LinearLayout(this)
        View.inflate(this, R.layout.activity_kmh_application_document_list_nw, rootView)

        // A container lists its result entries, a result entry lists its documents, and a document
        // lists its groups. With no bean the adapter gets null args. All three levels use the same
        // item provider.
        val customArgs = if (containerOutput != null) {
            val list: ArrayList<*>? = containerOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList
            BaseRecyclerViewAdapter.ListContainerModel(false, "", list, null)
        } else if (partnerMissingResult != null) {
            val list: ArrayList<*>? = partnerMissingResult!!.creditApplicationFirmPartnerMissingDocumentsOutputs
            BaseRecyclerViewAdapter.ListContainerModel(false, "", list, null)
        } else if (missingDocuments != null) {
            val list: ArrayList<*>? = missingDocuments!!.creditApplicationFirmPartnerMissingDocumentsGroupOutputs
            BaseRecyclerViewAdapter.ListContainerModel(false, "", list, null)
        } else {
            null
        }

        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(KmhDocumentListItemProvider(), customArgs)

        confirmButton = rootView.findViewById(R.id.confirm_button)
        deleteButton = rootView.findViewById(R.id.delete_button)
        dashboardButton = rootView.findViewById(R.id.dashboard_button)

        val information = rootView.findViewById<LinearLayout>(R.id.information)

        // The group level hides all actions. The minimum-count message appears only when there is
        // at least one group, for example "minNumberOfDocToUpload = 2" filled into the info
        // string.
        if (missingDocuments != null) {
            confirmButton.visibility = View.GONE
            dashboardButton.visibility = View.GONE
            deleteButton.visibility = View.GONE

            if (missingDocuments!!.creditApplicationFirmPartnerMissingDocumentsGroupOutputs != null &&
                missingDocuments!!.creditApplicationFirmPartnerMissingDocumentsGroupOutputs.isNotEmpty()) {
                information.visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.informationLayout).text =
                    this.getString(R.string.partnership_min_number_of_documents_info_message,
                        missingDocuments!!.minNumberOfDocToUpload)
            } else {
                information.visibility = View.GONE
            }

        } else if (partnerMissingResult != null) {
            confirmButton.visibility = View.GONE
            dashboardButton.visibility = View.GONE
            deleteButton.visibility = View.GONE

            information.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.informationLayout).text =
                this.getString(R.string.partnership_min_number_of_documents_info_message,
                    partnerMissingResult!!.minNumberOfDocToUpload)

        } else if (containerOutput != null) {
            confirmButton.visibility = View.VISIBLE
            dashboardButton.visibility = View.VISIBLE
            deleteButton.visibility = View.VISIBLE

            // Confirm sends the upload-ok request with no input bean. Only a reply whose completed
            // flag is true leads anywhere; otherwise the callback does nothing.
            confirmButton.setOnClickListener {
                AccountDetailNavigator(WeakReference(this))
                    .launch(
                        null,
                        PartnershipDocumentUploadOkRequest(),
                        ServiceLauncher.SuccessCallback { outputBean ->
                            val uploadOkOutput = outputBean as CreditCompanyPartnershipDocumentUploadOkMobileOutput
                            if (uploadOkOutput.completed) {
                                // Builds the success page: the server's message, a fixed title, a
                                // button to the application tracking search, and a go-to-submenu
                                // button.
                                val customOkPageOutput = CustomOkPageOutput()
                                customOkPageOutput.message = uploadOkOutput.message
                                customOkPageOutput.pageTitle = this.getString(R.string.page_name_stock_account_document_list)

                                val buttonList = ArrayList<CustomOkButton>()

                                val trackingButton = CustomOkButton()
                                trackingButton.visible = true
                                trackingButton.title =
                                    this.getString(R.string.activity_title_standby_credit_application_tracking_search_Nw)
                                trackingButton.clickListener = View.OnClickListener {
                                    // isClickAllowed guards the tracking button against repeated
                                    // taps before navigation.
                                    if (isClickAllowed()) {
                                        AccountDetailNavigator(WeakReference(this))
                                            .launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true)
                                    }
                                }
                                buttonList.add(trackingButton)

                                val subMenuButton = CustomOkButton()
                                // The submenu button gets no click listener here; its buttonType
                                // alone decides what it does.
                                subMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu
                                subMenuButton.visible = true
                                buttonList.add(subMenuButton)

                                customOkPageOutput.customOkButtonList = buttonList

                                // The request code is looked up for the same route the page is
                                // shown under.
                                AccountDetailNavigator(WeakReference(this))
                                    .navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult",
                                        customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"))
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
            dashboardButton.setOnClickListener {
                // Leaving for the dashboard needs a yes/no confirmation. Yes dismisses the dialog,
                // then navigates, and No only dismisses.
                val dialog = GTDialog.newInstanceWithButtons(
                    resources.getString(R.string.warning),
                    resources.getString(R.string.credit_application_dashboard_warning),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                    GTDialog.GTDialogType.DEFAULT,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.no)
                )

                dialog.buttonListener = GTDialog.ButtonListener { type ->
                    if (DialogInterface.BUTTON_POSITIVE == type) {
                        dialog.dismiss()
                        navigateToDashboard()
                    } else if (DialogInterface.BUTTON_NEGATIVE == type) {
                        dialog.dismiss()
                    }
                }

                // The dialog is not shown while the activity status is STOPPED.
                if (activityStatus != ActivityStatus.STOPPED) {
                    (this as? FragmentActivity)?.let {
                        dialog.show(it.supportFragmentManager, "STANDBY_CREDIT_APPLICATION_DOCUMENT_LIST_HOME_PAGE_WARN_DIALOG")
                    }
                }
            }
            deleteButton.text = this.getString(R.string.partnership_delete_documents)
            // The delete button sends deleteAll with no process codes and no confirmation dialog.
            // Its success path restores the Deleted snapshot.
            deleteButton.setOnClickListener { deleteDocuments(true, null, null) }

            information.visibility = View.GONE
        }


        return rootView
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)

        // initViews runs before the title is set, after the base layout is ready.
        initViews(rootView)

        if (containerOutput != null) {
            setHeaderTitle(this.getString(R.string.page_name_partnership_missing_documents))

            val containerOutputString = Gson().toJson(containerOutput)

            // The working copy is what the lower levels reload before uploading. The Deleted copy
            // is the baseline a delete-all goes back to, and the Check copy is what onResume
            // reloads. All three are rewritten every time the container page is created.
            PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutput", containerOutputString)
            PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputDeleted",
                containerOutputString)
            PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputCheck",
                containerOutputString)

        } else if (partnerMissingResult != null) {
            // Lower levels take the title from their own bean and leave the three preference
            // copies untouched.
            setHeaderTitle(partnerMissingResult!!.processExplanation)

        } else if (missingDocuments != null) {
            setHeaderTitle(missingDocuments!!.documentName)
        }
    }

    /**
     * A tapped result entry either starts deleting or drills down. lastResult is stored first so
     * the deletion matching in updateResultOutputs finds this entry. A completed entry asks to
     * delete using its first document's codes, so it relies on the list holding at least one
     * document.
     */
    override fun onLastResultChanged(resultOutput: CreditApplicationFirmPartnerMissingDocumentsResultOutput) {
        lastResult = resultOutput
        if (resultOutput.completed) {
            val item = resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs[0]
            deleteDocuments(item.expProcessMainCode, item.expProcessSubCode)
        } else {
            AccountDetailNavigator(WeakReference(this))
                .launchServiceOrNavigate("cs//appl/credit/kmh/application/documentlist", resultOutput, false)
        }
    }

    /**
     * A tapped document. index is -1 when the row does not belong to a result page's own list; in
     * that case an item not yet uploaded drills down to its groups instead of opening the picker.
     */
    override fun onDocumentSelected(item: CreditApplicationFirmPartnerMissingDocumentsOutput, index: Int) {
        // The codes are saved before branching because a group page, which is another instance,
        // reads them in onGroupSelected to delete an uploaded group.
        PreferenceStore2.putString3(this, "expProcessMainCode", item.expProcessMainCode)
        PreferenceStore2.putString3(this, "expProcessSubCode", item.expProcessSubCode)

        if (index != -1) {

            // An already-uploaded document cannot be replaced directly. It goes to the delete
            // confirmation instead.
            if (item.correlateUploaded) {
                deleteDocuments(item.expProcessMainCode, item.expProcessSubCode)
                return
            }

            // uploadDocument builds its request from containerOutput, which on this page was null
            // until now. Reloading the working copy also picks up changes that other levels made.
            val containerOutputString = getPreferenceString("missingDocumentsResultContainerOutput")
            containerOutput = Gson()
                .fromJson(containerOutputString, CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java)

            selectedDocument = item
            selectedIndex = index

            openFilePicker()

        } else {
            if (item.correlateUploaded) {
                selectedDocument = item
                selectedIndex = index
                deleteDocuments(item.expProcessMainCode, item.expProcessSubCode)
                return
            }

            AccountDetailNavigator(WeakReference(this))
                .launchServiceOrNavigate("cs//appl/credit/kmh/application/documentlist", item, false)
        }
    }

    /**
     * A tapped group either deletes (if uploaded) or uploads a file for it. Deleting uses the
     * codes of the document last tapped, which were saved in preferences.
     */
    override fun onGroupSelected(item: CreditApplicationFirmPartnerMissingDocumentsGroupOutput) {
        selectedGroupItem = item

        if (item.correlateUploaded) {
            val mainCode = getPreferenceString("expProcessMainCode")
            val subCode = getPreferenceString("expProcessSubCode")
            // Both code keys must already exist, which means onDocumentSelected ran before this
            // page was reached.
            deleteDocuments(mainCode!!, subCode!!)
            return
        }

        // Same reload as in onDocumentSelected, so the upload request carries the latest shared
        // container.
        val containerOutputString = getPreferenceString("missingDocumentsResultContainerOutput")
        containerOutput =
            Gson().fromJson(containerOutputString, CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java)

        openFilePicker()
    }

    // Reads a string from the shared preferences file, falling back to the default file name
    private fun getPreferenceString(key: String): String? {
        val preferencesName = PreferenceStore2.customPreferenceName
        val preferences: SharedPreferences = if (preferencesName == null) {
            getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
        } else {
            getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        }
        // Returns null for a missing key. Gson.fromJson returns null for a null string, so callers
        // reading an absent copy get a null container.
        return preferences.getString(key, null)
    }

    /**
     * deleteAll restores the snapshot saved when the container page opened instead of editing it.
     * A single deletion is applied to the Check copy, or to the working copy when none is stored. Either
     * way the result becomes both the working copy and the Check copy, and the page redraws at its
     * own level.
     */
    private fun deleteDocuments(deleteAll: Boolean, expProcessMainCode: String?, expProcessSubCode: String?) {
        // The codes are sent only when both are present. A delete-all call passes nulls and leaves
        // them unset on the input.
        val kmhCompanyPartnershipDeleteDocumentsInput = KmhCompanyPartnershipDeleteDocumentsInput()
        kmhCompanyPartnershipDeleteDocumentsInput.deleteAll = deleteAll

        if (expProcessMainCode != null && expProcessSubCode != null) {
            kmhCompanyPartnershipDeleteDocumentsInput.expProcessMainCode = expProcessMainCode
            kmhCompanyPartnershipDeleteDocumentsInput.expProcessSubCode = expProcessSubCode
        }

        AccountDetailNavigator(WeakReference(this))
            .launch(
                kmhCompanyPartnershipDeleteDocumentsInput,
                DeletePartnershipDocumentsRequest(),
                ServiceLauncher.SuccessCallback {
                    // Single deletions are applied to this container. A missing Check copy falls
                    // back to the working copy through the elvis.
                    val checkContainer = Gson().fromJson(getPreferenceString("missingDocumentsResultContainerOutputCheck")
                        ?: getPreferenceString("missingDocumentsResultContainerOutput"),
                        CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java)

                    val updatedContainer = if (deleteAll) {
                        Gson().fromJson(getPreferenceString("missingDocumentsResultContainerOutputDeleted"),
                            CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java)
                    } else {
                        // Passing codes and no file data makes the update chain clear the upload
                        // flags of matching entries. The !! requires that a matching result entry
                        // was found, because updateDocumentInput returns null otherwise.
                        val updatedInput = updateDocumentInput(CreditCompanyPartnershipDocumentMobileInput(checkContainer),
                            false, null, null, expProcessMainCode, expProcessSubCode)
                        updatedInput!!.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput
                    }

                    // After a delete-all nothing is uploaded, so confirm is disabled. Single
                    // deletions disable it inside updateDocumentInput.
                    if (deleteAll) {
                        confirmButton.isEnabled = false
                    }

                    val containerOutputString = Gson()
                        .toJson(updatedContainer)

                    // Both copies get the same JSON, so onResume on a parent page later shows this
                    // deletion.
                    PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutput",
                        containerOutputString)
                    PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputCheck",
                        containerOutputString)

                    // Lower levels are checked first because containerOutput is also set on them
                    // after any selection. Checking it first would redraw a group or document page
                    // with result entries.
                    if (missingDocuments != null) {
                        refreshSelectedItems(updatedContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, true)
                    } else if (partnerMissingResult != null) {
                        refreshSelectedItems(updatedContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, false)
                    } else if (containerOutput != null) {
                        onListChanged(updatedContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList)
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * Confirmation step for a single deletion. Only the positive button continues to the request,
     * with deleteAll false and the given codes. Cancel and back simply close the dialog.
     */
    private fun deleteDocuments(expProcessMainCode: String, expProcessSubCode: String) {
        val dialog = GTDialog.newInstanceWithButtons(
            this.getString(R.string.warning),
            this.getString(R.string.partnership_delete_info_message),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
            GTDialog.GTDialogType.DEFAULT,
            this.getString(R.string.partnership_delete_documents),
            this.getString(R.string.abort)
        )

        dialog.isCancelable = true
        // arguments may be null, and then the warning-image flag is skipped.
        dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

        dialog.buttonListener = GTDialog.ButtonListener { type ->
            when (type) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    deleteDocuments(false, expProcessMainCode, expProcessSubCode)
                }
            }
        }

        dialog.show(supportFragmentManager, "DELETE_DOCUMENT_DIALOG")
    }

    /**
     * Asks any content provider for a PDF, through both the intent type and EXTRA_MIME_TYPES,
     * inside a chooser with no title. The result arrives in onActivityResult under
     * pickRequestCode.
     */
    private fun openFilePicker() {
        val mimeTypes = arrayOf("application/pdf")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        startActivityForResult(Intent.createChooser(intent, null), pickRequestCode)
    }


    /**
     * Turns a picked or cropped file into an upload. Only RESULT_OK is handled, and it sets
     * isFilePicked before anything else. Android delivers this before onResume, so the reload
     * there is already skipped when the page comes back from the picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            isFilePicked = true

            val uri = data?.data
            if (uri != null) {
                // Content and name are read before the request code is checked. An image pick does
                // not use them, because its upload waits for the crop result.
                val fileContent = encodeFileToBase64(uri)
                val fileName = getFileName(uri)

                if (requestCode == pickRequestCode) {
                    val mimeType = contentResolver.getType(uri)
                    // isImage is null when the resolver reports no type, and then the == true test
                    // fails.
                    val isImage = mimeType?.lowercase(Locale.getDefault())?.contains("image")

                    // Images go through a square crop with guidelines, capped at maxImageSize. A
                    // failure to start the cropper is logged and nothing is uploaded.
                    if (isImage == true) {
                        try {
                            CropImage.activity(uri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setAspectRatio(1, 1)
                                .setRequestedSize(maxImageSize, maxImageSize, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                                .start(this)
                        } catch (ex: Exception) {
                            CrashlyticsUtils.logCrashlyticsMessage(ex.toString())
                        }

                    } else if (mimeType?.lowercase(Locale.getDefault())?.contains("pdf") == true) {
                        uploadDocument(fileContent, fileName)
                    }

                } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    uploadDocument(fileContent, fileName)
                }

            } else {
                // With no data URI, the crop result is read from the extra, and its URI is encoded
                // and named instead.
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    val result = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")

                    uploadDocument(encodeFileToBase64(result!!.uri), getFileName(result.uri))
                }
            }

        }
    }

    /**
     * Reads the whole stream into memory and encodes it with Base64.DEFAULT, which wraps lines. A
     * null stream reaches encodeToString as null and ends in the catch. Any failure is logged and
     * gives null.
     */
    private fun encodeFileToBase64(uri: Uri): String? {
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            val bytes = inputStream?.use { it.readBytes() }
            Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            CrashlyticsUtils.logCrashlyticsMessage(e.toString())
            null
        }
    }

    /**
     * Prefers the provider's display name. Other schemes, or a query with no row or name, fall
     * back to the last path segment.
     */
    private fun getFileName(uri: Uri): String? {
        var result: String? = null

        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }

        if (result == null) {
            // For example, "/docs/form.pdf" gives "form.pdf". A path without '/' is kept whole.
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }

        return result
    }

    /**
     * Writes the file into a copy of the working container and sends it. containerOutput here is
     * the one reloaded at selection time.
     */
    private fun uploadDocument(fileContent: String?, fileName: String?) {
        val inputParams = CreditCompanyPartnershipDocumentMobileInput(containerOutput)

        // With null codes this is an upload. The entry is found by selectedDocument or
        // selectedGroupItem, and the file content and name are set on it.
        val kmhInput = updateDocumentInput(inputParams, false, fileContent, fileName, null, null)

        AccountDetailNavigator(WeakReference(this))
            .launch(
                kmhInput,
                UploadPartnershipDocumentRequest(),
                ServiceLauncher.SuccessCallback { outputBean ->

                    savedContainer =
                        outputBean as CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput
                    val containerOutputString = Gson()
                        .toJson(savedContainer)
                    PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutputCheck",
                        containerOutputString)
                    PreferenceStore2.putString3(this, "missingDocumentsResultContainerOutput",
                        containerOutputString)
                    // A second pass with onResultAvailable true finds the same entry in the reply
                    // and calls onListChanged from inside the chain. The returned input is not
                    // needed.
                    updateDocumentInput(CreditCompanyPartnershipDocumentMobileInput(savedContainer), true,
                        null, null, null, null)
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * Applies an upload or deletion to the container inside inputParams, in place. It returns the
     * same input with the changed result entry stored back at its index, or null when there is no
     * container or no entry matched. A deletion is recognised by both codes being non-null.
     */
    private fun updateDocumentInput(
        inputParams: CreditCompanyPartnershipDocumentMobileInput,
        onResultAvailable: Boolean,
        fileContent: String?,
        fileName: String?,
        expProcessMainCode: String?,
        expProcessSubCode: String?
    ): CreditCompanyPartnershipDocumentMobileInput? {

        if (inputParams.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput != null) {
            // A deletion makes the container and the changed entry incomplete and disables confirm
            // until a newer container says otherwise.
            if (expProcessMainCode != null && expProcessSubCode != null) {
                inputParams.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput!!
                    .completed = false
                confirmButton.isEnabled = false
            }

            val result = updateResultOutputs(inputParams.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList,
                onResultAvailable, fileContent, fileName, expProcessMainCode, expProcessSubCode)

            val updatedResult = result.first
            val updatedResultIndex = result.second
            if (updatedResult != null && updatedResultIndex != null) {
                if (expProcessMainCode != null && expProcessSubCode != null) {
                    updatedResult.completed = false
                }

                inputParams.creditApplicationFirmPartnerMissingDocumentsResultContainerOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList[updatedResultIndex] =
                    updatedResult

                return inputParams
            }
        }

        return null
    }


    /**
     * Finds the first result entry the change applies to and returns it with its index, or (null,
     * null). A deletion matches by processExplanation against lastResult or partnerMissingResult.
     * An upload matches the shown entry that holds selectedDocument by name, then falls to the group
     * path when selectedGroupItem is set.
     */
    private fun updateResultOutputs(
        resultOutputs: ArrayList<CreditApplicationFirmPartnerMissingDocumentsResultOutput>,
        onResultAvailable: Boolean,
        fileContent: String?,
        fileName: String?,
        expProcessMainCode: String?,
        expProcessSubCode: String?
    ): Pair<CreditApplicationFirmPartnerMissingDocumentsResultOutput?, Int?> {

        for ((index, resultOutput) in resultOutputs.withIndex()) {

            // The request counts as an upload when both codes are null or empty. Only non-uploads
            // take the deletion branch below.
            val isUploadingRequest = expProcessMainCode.isNullOrEmpty() && expProcessSubCode.isNullOrEmpty()
            val hasItemChanged = lastResult?.processExplanation == resultOutput.processExplanation

            val containerInfoBoxDocument = partnerMissingResult?.processExplanation == resultOutput.processExplanation

            // A deletion matches the entry whose processExplanation equals that of lastResult or
            // of this page's result entry. It clears matching documents, then returns that entry
            // even when no document matched.
            if (!isUploadingRequest && (containerInfoBoxDocument || hasItemChanged)) {
                resultOutput.completed = false

                val result = updateMissingDocumentOutputs(resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs,
                    onResultAvailable, fileContent, fileName, expProcessMainCode, expProcessSubCode)

                // The list is replaced only when one comes back. Documents are changed in place,
                // so the entry already holds the change otherwise.
                val updatedList = result.third
                if (updatedList != null) {
                    resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs = updatedList
                }

                return Pair(resultOutput, index)
            }

            // An upload matches by document name. On the result page it also requires the shown
            // entry's processExplanation; where partnerMissingResult is null, any entry with that
            // name matches.
            if (selectedDocument != null) {
                for (missingDoc in resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs) {
                    if (missingDoc.documentName == selectedDocument!!.documentName &&
                        (partnerMissingResult == null || resultOutput.processExplanation == partnerMissingResult!!.processExplanation)) {

                        if (onResultAvailable) {
                            // With the server's container, the match only redraws the list from
                            // the reply's documents.
                            onListChanged(resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs)

                        } else {
                            // selectedIndex is the position the list reported when the item was
                            // tapped. It is used inside the shown result whose documents contain
                            // selectedDocument's name, so the name and processExplanation pick
                            // which result is changed.
                            val selectedItem = resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs[selectedIndex]
                            selectedItem.uploaded = true
                            selectedItem.fileContent = fileContent!!
                            selectedItem.clientDocumentName = fileName!!
                        }

                        return Pair(resultOutput, index)
                    }
                }
            }

            // On the group page selectedDocument is usually null, so the group path runs. Either
            // the changed document is stored at its index or the returned list replaces the old
            // one.
            if (selectedGroupItem != null) {
                val result = updateMissingDocumentOutputs(resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs,
                    onResultAvailable, fileContent, fileName, expProcessMainCode, expProcessSubCode)

                val updatedItem = result.first
                val updatedItemIndex = result.second
                val updatedList = result.third

                if (updatedItemIndex != null) {
                    if (updatedItem != null) {
                        resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs[updatedItemIndex] = updatedItem
                        return Pair(resultOutput, index)
                    }
                }

                if (updatedList != null) {
                    resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs = updatedList
                    return Pair(resultOutput, index)
                }
            }
        }

        return Pair(null, null)
    }

    /**
     * Finds the document that a deletion or group upload applies to. It returns (document, index,
     * null) when one document changed, (null, null, list) when code matches ran through to the
     * end, or all nulls. Changes are made on the list's own objects, so callers see them even when
     * all nulls come back.
     */
    private fun updateMissingDocumentOutputs(
        missingDocumentList: ArrayList<CreditApplicationFirmPartnerMissingDocumentsOutput>,
        onResultAvailable: Boolean,
        fileContent: String?,
        fileName: String?,
        expProcessMainCode: String?,
        expProcessSubCode: String?
    ): Triple<CreditApplicationFirmPartnerMissingDocumentsOutput?, Int?, ArrayList<CreditApplicationFirmPartnerMissingDocumentsOutput>?> {

        for ((index, missingDocs) in missingDocumentList.withIndex()) {

            // Deletion: every document with both codes equal is cleared along with its groups. The
            // list is returned only when the last element matched; otherwise the loop goes on.
            if (missingDocs.expProcessMainCode == expProcessMainCode && missingDocs.expProcessSubCode == expProcessSubCode) {
                missingDocs.uploaded = false
                missingDocs.correlateUploaded = false

                if (missingDocs.creditApplicationFirmPartnerMissingDocumentsGroupOutputs.isNotEmpty()) {
                    val result = updateGroupOutputs(missingDocs.creditApplicationFirmPartnerMissingDocumentsGroupOutputs,
                        onResultAvailable, fileContent, fileName, expProcessMainCode, expProcessSubCode)

                    val updatedItem = result.first
                    val updatedItemIndex = result.second

                    if (updatedItem != null) {
                        // The group is written back only when it carries a client file name.
                        // updateGroupOutputs already changed it in place either way.
                        if (updatedItem.clientDocumentName.isNotEmpty()) {
                            if (updatedItemIndex != null) {
                                missingDocs.creditApplicationFirmPartnerMissingDocumentsGroupOutputs[updatedItemIndex] = updatedItem
                            }
                        }
                    }
                }

                if (index == missingDocumentList.size - 1) {
                    return Triple(null, null, missingDocumentList)
                }
                continue
            }

            // Group upload on the group page: only the document named like the shown one is
            // searched for selectedGroupItem.
            if (selectedGroupItem != null && missingDocuments != null && missingDocs.documentName == missingDocuments!!.documentName) {
                val result = updateGroupOutputs(missingDocs.creditApplicationFirmPartnerMissingDocumentsGroupOutputs,
                    onResultAvailable, fileContent, fileName, expProcessMainCode, expProcessSubCode)

                val updatedItem = result.first
                val updatedItemIndex = result.second
                val updatedList = result.third

                var isDocumentUploaded = false
                if (updatedItem != null) {
                    if (updatedItem.clientDocumentName.isNotEmpty()) {
                        isDocumentUploaded = true
                    }
                }

                // A group counts as uploaded only when it has a client file name, for example one
                // just set from getFileName or sent back by the server.
                if (updatedItemIndex != null && updatedItem != null && isDocumentUploaded) {
                    missingDocs.creditApplicationFirmPartnerMissingDocumentsGroupOutputs[updatedItemIndex] = updatedItem
                    return Triple(missingDocs, index, null)
                }

                if (updatedList != null) {
                    missingDocs.creditApplicationFirmPartnerMissingDocumentsGroupOutputs = updatedList
                    return Triple(missingDocs, index, null)
                }
            }
        }

        return Triple(null, null, null)
    }

    /**
     * Marks groups for a deletion or finds the selected group for an upload. A deletion clears
     * every group of the document regardless of name and returns the last group with the whole
     * list. An empty list gives all nulls.
     */
    private fun updateGroupOutputs(
        missingDocuments: ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput>,
        onResultAvailable: Boolean,
        fileContent: String?,
        fileName: String?,
        expProcessMainCode: String?,
        expProcessSubCode: String?
    ): Triple<CreditApplicationFirmPartnerMissingDocumentsGroupOutput?, Int?, ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput>?> {

        for ((index, missingDocs) in missingDocuments.withIndex()) {
            val isDeletingRequest = expProcessMainCode != null && expProcessSubCode != null
            if (isDeletingRequest) {
                missingDocs.uploaded = false
                missingDocs.correlateUploaded = false

                if (index == missingDocuments.size - 1) {
                    return Triple(missingDocs, null, missingDocuments)
                }
                continue
            }

            // Upload: the first group named like selectedGroupItem is either filled with the file
            // or, with the server's container, redrawn, and it is returned with its index.
            if (selectedGroupItem!!.documentName == missingDocs.documentName) {
                return if (onResultAvailable) {
                    onListChanged(missingDocuments)
                    Triple(missingDocs, index, null)
                } else {
                    missingDocs.uploaded = true
                    missingDocs.fileContent = fileContent!!
                    missingDocs.clientDocumentName = fileName!!

                    Triple(missingDocs, index, null)
                }
            }
        }

        return Triple(null, null, null)
    }

    /**
     * Replaces the adapter's items with the given list and redraws. If the adapter is not a
     * BaseRecyclerViewAdapter, nothing happens.
     */
    private fun <T> onListChanged(itemList: ArrayList<T>) {
        val adapter = recyclerView.adapter as? BaseRecyclerViewAdapter
        adapter?.items?.clear()
        adapter?.items?.addAll(itemList as Collection<Any>)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Re-syncs the page with the Check copy when returning from another level, unless a file was
     * picked in this instance. Confirm is disabled first and turned on again only for a completed
     * container.
     */
    override fun onResume() {
        super.onResume()

        confirmButton.isEnabled = false

        val checkContainerString = getPreferenceString("missingDocumentsResultContainerOutputCheck")
        savedContainer =
            Gson().fromJson(checkContainerString, CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput::class.java)

        if (!isFilePicked && savedContainer != null) {

            // Only the top level takes the whole saved container. The other-fields-null test is
            // needed because containerOutput is also assigned on lower levels.
            if (containerOutput != null && partnerMissingResult == null && missingDocuments == null) {
                containerOutput = savedContainer
                confirmButton.isEnabled = containerOutput!!.completed
                onListChanged(containerOutput!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList)

            } else if (partnerMissingResult != null) {
                refreshSelectedItems(savedContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, false)

            } else if (missingDocuments != null) {
                refreshSelectedItems(savedContainer!!.creditApplicationFirmPartnerMissingDocumentsResultOutputList, true)
            }
        }
    }

    /**
     * Replaces this page's bean with its counterpart from a newer list and redraws. false matches
     * the result entry by processExplanation. true matches documents by name, and if several
     * match, the last one is what stays shown.
     */
    private fun refreshSelectedItems(
        listOutput: ArrayList<CreditApplicationFirmPartnerMissingDocumentsResultOutput>,
        onResultAvailable: Boolean
    ) {
        for (resultOutput in listOutput) {

            // The && short-circuit keeps partnerMissingResult!! from running on the group page,
            // where that field is null.
            if (!onResultAvailable && resultOutput.processExplanation == partnerMissingResult!!.processExplanation) {
                partnerMissingResult = resultOutput
                onListChanged(resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs)
            }

            if (onResultAvailable) {
                for (missingDoc in resultOutput.creditApplicationFirmPartnerMissingDocumentsOutputs) {
                    if (missingDoc.documentName == missingDocuments!!.documentName) {
                        missingDocuments = missingDoc
                        onListChanged(missingDoc.creditApplicationFirmPartnerMissingDocumentsGroupOutputs)
                    }
                }
            }
        }
    }
}
