/*
 * Builds an input bar that switches between a text entry container and a speech container,
 * recording which one is shown in inputState. Clicks on the mic, send and speech-stop buttons, and
 * the edit field's send action and focus, are passed to an optional UgiInputListener. Most of
 * these paths then return the view to Text mode through setInputMode. setInputMode swaps container
 * visibility through setContainerVisible and hides the soft keyboard. A text watcher swaps the mic
 * and send buttons as the field empties or fills. Click listeners are wired at construction, but
 * the edit field's listeners exist only after setupView is called.
 */
package com.solrotro.android.widget.ugi

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.UgiInputViewBinding
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.utils.ShowKeyboardRunnable

class UgiInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Routes clicks by view id, after first handing each click to
     * AppConnectInternal.collectButtonClickEvent. The mic button asks the listener whether speech
     * is wanted and picks Speech or Text mode. Send passes the current text to the listener before
     * clearing the field. Speech stop notifies the listener and then returns to Text.
     */
    override fun onClick(v: View?) {
        AppConnectInternal.collectButtonClickEvent(v)
        when (v?.id) {
            binding.micButton.id -> {
                hideKeyboard()
                if (buttonActions?.shouldUseSpeech()!!) {
                    setInputMode(InputState.Speech)
                } else {
                    setInputMode(InputState.Text)
                }
            }

            binding.sendButton.id -> {
                buttonActions?.onTextSubmitted(binding.userTextInputEditText.text.toString())

                // Clearing comes after onTextSubmitted so the listener receives the text first;
                // once setupView has run, the emptied field also makes the text watcher show the
                // mic button again.
                binding.userTextInputEditText.text!!.clear()
                setInputMode(InputState.Text)
            }

            R.id.speechStopButton -> {
                buttonActions?.onSpeechStop()
                setInputMode(InputState.Text)
            }
        }
    }

    /**
     * Inflated and attached to this view during construction, so every other member can rely on
     * the layout's children already existing.
     */
    private val binding: UgiInputViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_ugi_input_view,
        this,
        true
    )
    /**
     * Starts as Text, and setInputMode compares against it to skip repeated switches; assigning it
     * directly changes no visibility.
     */
    var inputState: InputState = InputState.Text
    var buttonActions: UgiInputListener? = null

    init {
        binding.sendButton.setOnClickListener(this)
        binding.micButton.setOnClickListener(this)
        binding.speechStopButton.setOnClickListener(this)
    }

    fun setupView() {
        // Until this runs, the edit field has no editor-action, focus or text listeners; calling
        // it again adds a second text watcher.
        binding.userTextInputEditText.setOnEditorActionListener { textView, actionId, _ -> onEditorAction(this, textView, actionId) }
        binding.userTextInputEditText.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(this, hasFocus) }
        binding.userTextInputEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.let {
                    // Empty text shows the mic and hides send, and any text does the reverse, so
                    // only one of the two buttons is visible at a time.
                    it.micButton.visibility = if(TextUtils.isEmpty(p0.toString())) View.VISIBLE else View.GONE
                    it.sendButton.visibility = if(TextUtils.isEmpty(p0.toString())) View.GONE else View.VISIBLE

                }
            }
        })
    }


    companion object {
        /**
         * Handles only IME_ACTION_SEND: it submits the field's text, clears it and switches to
         * Text mode, returning setInputMode's result as the handled flag. Because setInputMode
         * returns false when the mode is already Text, a send made in Text mode is reported as
         * unhandled. Every other action returns false.
         */
        fun onEditorAction(inputView: UgiInputView, textView: TextView, actionId: Int): Boolean {
            var result = false
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                inputView.buttonActions?.onTextSubmitted(textView.text.toString())
                inputView.binding.userTextInputEditText.text!!.clear()
                result = inputView.setInputMode(InputState.Text)
            }
            return result
        }

        /**
         * Only gaining focus notifies the listener; losing focus is ignored.
         */
        fun onFocusChanged(inputView: UgiInputView, hasFocus: Boolean) {
            if(hasFocus){
                inputView.buttonActions?.onFocused()

            }
        }
        /**
         * Posts ShowKeyboardRunnable, given the host activity (which may be null) and the edit
         * field, to run after 200 ms through a Handler on the calling thread; any exception while
         * posting is swallowed.
         */
        fun showKeyboard(inputView: UgiInputView) {
            val activity = inputView.context.getActivity()
            val editTextView = inputView.binding.userTextInputEditText
            try {
                Handler().postDelayed(
                    ShowKeyboardRunnable(
                        activity,
                        editTextView
                    ), 200
                )

            } catch (throwable: Throwable) {
                // keyboard cannot be opened or closed
            }
        }
    }


    /**
     * Returns false without touching the views when state equals inputState. Otherwise it records
     * the state, hides one container, shows the other and hides the keyboard, returning true
     * because hideKeyboard always does. Example: from Text, setInputMode(Speech) hides
     * textInputContainer, shows speechInputContainer and returns true, and a second
     * setInputMode(Speech) returns false.
     */
    fun setInputMode(state: InputState) : Boolean{
        var result = false
        binding.let {
            if(inputState == state){
                return false
            }
            inputState = state
            when(state){
                InputState.Text->{
                    setContainerVisible(it.speechInputContainer,false)
                    setContainerVisible(it.textInputContainer,true)
                    result = hideKeyboard()

                }
                InputState.Speech->{
                    setContainerVisible(it.textInputContainer,false)
                    setContainerVisible(it.speechInputContainer,true)
                    result =  hideKeyboard()

                }
            }
        }

        return result
    }
    fun hideKeyboard(): Boolean{
        // The hide request runs on the activity's UI thread, immediately if already there, and any
        // failure is swallowed, so the returned true does not mean the keyboard was actually
        // hidden.
        context.getActivity()!!.runOnUiThread {
            binding.let {
                try {
                    val inputMethodManager = (context.getActivity() as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(it.userTextInputEditText.windowToken, 0)

                } catch (throwable: Throwable) {
                    // keyboard cannot be opened or closed
                }
            }
        }
        return true


    }
    private fun setContainerVisible(view:View, visible:Boolean){

        // Changes visibility only when it differs from the target: a GONE or INVISIBLE view
        // becomes VISIBLE, and only a VISIBLE view is set to GONE, so hiding leaves an INVISIBLE
        // view INVISIBLE.
        if (visible && (view.visibility == View.GONE || view.visibility == View.INVISIBLE)) {
            view.visibility = View.VISIBLE
        } else if(!visible && view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }

    }

    /**
     * Two singleton modes, so setInputMode's equality check compares identities and its when needs
     * no else branch.
     */
    sealed class InputState{
        object Text:InputState()
        object Speech:InputState()

    }
    /**
     * Callbacks supplied by the host through buttonActions; shouldUseSpeech is asked on every mic
     * click to choose Speech over Text.
     */
    interface UgiInputListener{
        fun shouldUseSpeech() : Boolean
        fun onTextSubmitted(text: String)
        fun onSpeechStop()
        fun onFocused()
    }
}

// Walks the ContextWrapper chain up to the hosting Activity, or null if there is none
private fun Context.getActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return null
}
