/*
 * Base dialog fragment that themes itself with the dialog style and can force one font through the
 * whole content tree once the activity exists. Failures from show and dismiss are swallowed, so
 * callers get no signal of them.
 */
package com.solrotro.android.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.solrotro.cepsubesi.R
import app.core.FontHelper
import app.core.FontHierarchyListener

open class GTCellsBaseDialogFragment: DialogFragment() {

    /**
     * Created on first need and reused by later onActivityCreated calls.
     */
    private var fontApplier: FontHierarchyListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialogContentView = view
        // Fonts are forced only when this resource flag is true; otherwise they stay as inflated.
        if (resources.getBoolean(R.bool.forceRobotoFontUsage)) {
            if (null == fontApplier) {
                fontApplier = FontHierarchyListener()
            }
            FontHelper.applyFont(dialogContentView, "Roboto-Regular.ttf", false, true)
            // Recursive application needs a ViewGroup, so a plain View gets only the applyFont
            // call above.
            if (dialogContentView is ViewGroup) {
                fontApplier?.applyFontRecursively(dialogContentView)
            }
        }
    }

    override fun getContext(): Context {
        // A new wrapper is built on every call, layering the dialog style over the host context.
        return ContextThemeWrapper(super.getContext(), R.style.DialogTheme)
    }

    override fun show(manager: FragmentManager, tag: String) {
        try {
            super.show(manager, tag)
        } catch (ignore: Exception) {
            // failures while showing are ignored
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val bugWorkaround = "WORKAROUND_FOR_BUG_19917_KEY"
        val bugWorkaroundKey = "WORKAROUND_FOR_BUG_19917_VALUE"
        // Makes sure outState holds at least one entry before the superclass saves its own state.
        outState.putString(bugWorkaround, bugWorkaroundKey)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        val dialog = dialog
        // keeps a retained dialog from being dismissed along with the view
        if (dialog != null && retainInstance) {
            showsDialog = false
            dialog.setDismissMessage(null)
        }
        super.onDestroyView()
        // Setting the flag back after super lets the retained fragment show as a dialog again when
        // its view is rebuilt.
        if (dialog != null && retainInstance) {
            showsDialog = true
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignored: Throwable) {
            // failures while dismissing are ignored
        }
    }
}
