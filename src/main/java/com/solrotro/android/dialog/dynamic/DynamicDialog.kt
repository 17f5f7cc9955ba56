/*
 * Support-library dialog fragment that binds a DialogModel into a data-bound layout and passes
 * close and button clicks to a replaceable listener as results.
 */
package com.solrotro.android.dialog.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.solrotro.android.dialog.dynamic.ButtonResult
import com.solrotro.android.dialog.dynamic.CloseResult
import com.solrotro.android.dialog.dynamic.DialogActionListener
import com.solrotro.android.dialog.dynamic.DialogResult
import com.solrotro.android.dialog.dynamic.DialogResultListener
import com.solrotro.cepsubesi.databinding.DynamicDialogBinding

/**
 * A dynamic implementation of [DialogFragment].
 * Renders given [DialogModel] which was passed while creating the instance.
 *
 * Set [listener] field to receive the [DialogResult] event.
 * This field is optional and has a default no-op implementation.
 */
class DynamicDialog() : DialogFragment(), DialogActionListener {

    private lateinit var dialogModel: DialogModel

    private var binding: DynamicDialogBinding? = null

    /**
     * Keeps the model in the arguments, so a fragment the framework rebuilds through the public
     * no-arg constructor can still find it.
     */
    private constructor(dialogModel: DialogModel) : this() {
        arguments = Bundle().apply {
            putParcelable("arg_dialog_model", dialogModel)
        }
    }

    @JvmField
    var listener: DialogResultListener = defaultListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the model under this key is missing; newInstance always
        // provides them.
        this.dialogModel = arguments!!.getParcelable<DialogModel>("arg_dialog_model")!!
        // Cancel behaviour and the frameless theme are set here, before any view exists.
        isCancelable = dialogModel.cancelable.enabled
        setStyle(STYLE_NO_FRAME, dialogModel.theme.styleResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the model and this fragment as its callback, so the layout's click
        // handlers reach the two methods below.
        return DynamicDialogBinding.inflate(inflater).also {
            binding = it
            it.dialogModel = dialogModel
            it.callback = this
        }.root
    }

    override fun onButtonCloseClicked(view: View) {
        listener.onResult(this, CloseResult)
    }

    override fun onButtonClicked(button: Button, dialogButton: DialogButton) {
        listener.onResult(this, ButtonResult(dialogButton, button))
    }

    fun showDialog(manager: FragmentManager) {
        // Shown with a null tag, so the fragment cannot be looked up by tag later.
        super.show(manager, null)
    }

    companion object {
        private val defaultListener: DialogResultListener = object : DialogResultListener {}

        @JvmStatic
        fun newInstance(dialogModel: DialogModel): DynamicDialog {
            return DynamicDialog(dialogModel)
        }
    }
}
