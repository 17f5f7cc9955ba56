/*
 * Shows a non-cancelable alert dialog that asks for a six-digit numeric PIN and reports the
 * outcome through PinDialogListener.onResult. The factories pack title, message and a
 * CSQueryStatus into the arguments. onCreateDialog reads them and builds the GTAlertDialog with
 * the PIN input, its validators and a remaining-attempts line, and onStart then replaces the
 * positive button's click handling. A valid PIN reports -1 and dismisses; an invalid one clears
 * the field and re-queries the status, reporting RESULT_LOCKED_CODE and dismissing when it is
 * KILITLI. The negative button reports -2 and the optional neutral button RESULT_OK_CODE.
 */
package com.solrotro.pfm.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.dialog.GTBaseDialogFragment;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

import app.core.EmbeddedTokenFacade;
import core.GTAlertDialog;
import app.core.LengthRangeValidator2;
import app.core.UserInputValidator;
import app.core.Validator;

public class PinDialog extends GTBaseDialogFragment
{
    public PinDialogHost host;
    /**
     * Result codes for the neutral button and the KILITLI status, set in the static block; they
     * are distinct from the -1 and -2 reported on the other paths.
     */
    public static int RESULT_OK_CODE;
    public static int RESULT_LOCKED_CODE;
    private String title;
    private String message;
    private String okButtonText;
    private String cancelButtonText;
    public PinDialogListener listener;
    /**
     * Static and shared by all instances. onCreateDialog sets it from the arguments, which
     * newInstanceHidingCancel marks so that only that dialog lacks the neutral button.
     */
    private static boolean hideCancel;
    /**
     * Kept so onStart can reach the positive button and the click handler can dismiss the dialog.
     */
    private GTAlertDialog dialog;
    public SimpleInputView pinInput;
    TextView remainingRightsText;
    String remainingText;
    /**
     * Taken from the arguments, then replaced by a fresh query after each failed validation; its
     * fatal counter drives the remaining-attempts text.
     */
    CepsubeContentProviderClient.CSQueryStatus queryStatus;
    
    public PinDialog() {
        this.queryStatus = null;
    }
    
    public static final PinDialog newInstance(final String title, final String message, final CepsubeContentProviderClient.CSQueryStatus csQueryStatus) {
        final PinDialog pinDialog = new PinDialog();
        // Capacity 4 matches the three entries put here plus the hide-cancel flag that
        // newInstanceHidingCancel adds.
        final Bundle arguments = new Bundle(4);
        arguments.putString("EXTRA_TITLE", title);
        arguments.putString("EXTRA_MESSAGE", message);
        arguments.putParcelable("EXTRA_STATUS", csQueryStatus);
        pinDialog.setArguments(arguments);
        return pinDialog;
    }
    
    public static final PinDialog newInstanceHidingCancel(final String title, final String message, final CepsubeContentProviderClient.CSQueryStatus csQueryStatus) {
        final PinDialog pinDialog = newInstance(title, message, csQueryStatus);
        // Changes the Bundle newInstance already attached, so the flag travels with the other
        // arguments.
        pinDialog.getArguments().putBoolean("EXTRA_HIDE_CANCEL", true);
        return pinDialog;
    }
    
    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        super.onCreateDialog(bundle);
        // onDestroyView checks this retained state before clearing host and listener.
        this.setRetainInstance(true);
        this.setCancelable(false);
        // The status argument is required: its fatal counter is read right below.
        this.queryStatus = (CepsubeContentProviderClient.CSQueryStatus)this.getArguments().getParcelable("EXTRA_STATUS");
        this.title = this.getArguments().getString("EXTRA_TITLE");
        this.message = this.getArguments().getString("EXTRA_MESSAGE");
        PinDialog.hideCancel = this.getArguments().getBoolean("EXTRA_HIDE_CANCEL", false);
        // The resource string receives the fatal counter plus one as text, so a counter of 2 shows
        // 3.
        this.remainingText = this.getResources().getString(2131104749, new Object[] { String.valueOf(this.queryStatus.getFatalCounter() + 1) });
        this.okButtonText = this.getArguments().getString("EXTRA_OK_BUTTON_TEXT");
        // Neither factory sets a custom button text, so dialogs built by them use the resource
        // defaults; an empty text falls back as well.
        if (TextUtils.isEmpty((CharSequence)this.okButtonText)) {
            this.okButtonText = this.getResources().getString(2131103118);
        }
        this.cancelButtonText = this.getArguments().getString("EXTRA_CANCEL_BUTTON_TEXT");
        if (TextUtils.isEmpty((CharSequence)this.cancelButtonText)) {
            this.cancelButtonText = this.getResources().getString(2131100536);
        }
        final GTAlertDialog.Builder builder = new GTAlertDialog.Builder(this.getActivity());
        builder.params.title = this.title;
        // The message is parsed as HTML; a null message leaves the builder without one.
        if (this.message != null) {
            builder.params.message = Html.fromHtml(this.message);
        }
        builder.params.positiveButtonText = this.okButtonText;
        // The real click handling is attached to the button in onStart
        builder.params.positiveButtonListener = new DialogInterface.OnClickListener() {
            public final void onClick(final DialogInterface dialogInterface, final int which) {
            }
        };
        builder.params.negativeButtonText = this.cancelButtonText;
        // Cancel path: hides the keyboard, reports -2 when a listener is set, and dismisses either
        // way.
        builder.params.negativeButtonListener = new DialogInterface.OnClickListener() {
            public final void onClick(final DialogInterface dialogInterface, final int which) {
                hideKeyboard(PinDialog.this.getActivity(), pinInput);
                if (listener != null) {
                    listener.onResult(-2);
                }
                dialogInterface.dismiss();
            }
        };
        if (!PinDialog.hideCancel) {
            builder.params.neutralButtonText = this.getResources().getString(2131102114);
            // Reports RESULT_OK_CODE rather than -1, so the listener can tell this button from a
            // validated PIN.
            builder.params.neutralButtonListener = new DialogInterface.OnClickListener() {
                public final void onClick(final DialogInterface dialogInterface, final int which) {
                    hideKeyboard(PinDialog.this.getActivity(), pinInput);
                    if (listener != null) {
                        listener.onResult(PinDialog.RESULT_OK_CODE);
                    }
                    dialogInterface.dismiss();
                }
            };
        }
        final RelativeLayout contentView = new RelativeLayout(this.getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        LayoutInflater.from(this.getActivity()).inflate(R.layout.gt_pin_dialog_layout, (ViewGroup)contentView);
        (this.pinInput = (SimpleInputView)contentView.findViewById(R.id.simpleInputEditText)).setMaxLength(6);
        this.pinInput.setCheckOnFocusChanged(false);
        this.pinInput.getTextField().setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        final ViewWithErrorView requiredView = this.pinInput;
        final Validator validator = new Validator(this.getResources().getString(2131104301, new Object[] { 6 }));
        // The validators list is created on demand; the same null check repeats before each of the
        // three additions, all made to pinInput in this order.
        if (requiredView.validators == null) {
            requiredView.validators = new ArrayList<>();
        }
        requiredView.validators.add(validator);
        final ViewWithErrorView lengthView = this.pinInput;
        final LengthRangeValidator2 lengthValidator = new LengthRangeValidator2(6, 6, this.getResources().getString(2131104301, new Object[] { 6 }));
        if (lengthView.validators == null) {
            lengthView.validators = new ArrayList<>();
        }
        lengthView.validators.add(lengthValidator);
        final ViewWithErrorView inputView = this.pinInput;
        final UserInputValidator userInputValidator = new UserInputValidator(this.getResources().getString(2131105717));
        if (inputView.validators == null) {
            inputView.validators = new ArrayList<>();
        }
        inputView.validators.add(userInputValidator);
        this.remainingRightsText = (TextView)contentView.findViewById(R.id.remainingRightsView);
        int visibility;
        // The line is shown in red only when the fatal counter is 0; otherwise it is removed from
        // the layout with GONE.
        if (this.queryStatus.getFatalCounter() == 0) {
            visibility = 1;
        }
        else {
            visibility = 0;
        }
        if (visibility != 0) {
            this.remainingRightsText.setVisibility(View.VISIBLE);
            this.remainingRightsText.setTextColor(Color.rgb(188, 1, 1));
        }
        else {
            this.remainingRightsText.setVisibility(View.GONE);
        }
        this.remainingRightsText.setText((CharSequence)this.remainingText);
        builder.params.view = contentView;
        builder.params.theme = 0;
        // Cancelable is turned off on the built dialog as well as on the fragment.
        builder.params.cancelable = false;
        this.dialog = builder.create();
        return (Dialog)this.dialog;
    }
    
    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.setCancelable(false);
        // Focus is requested 50 ms after posting, and anything thrown while posting is swallowed.
        if (!GBApplication.isAutoFocusDisabled()) {
            this.getActivity();
            final SimpleInputView input = this.pinInput;
            try {
                final SimpleInputView simpleInputView = input;
                simpleInputView.postDelayed((Runnable)new Runnable() {
                    public final void run() {
                        simpleInputView.getInputField().requestFocus();
                    }
                }, 50L);
            }
            catch (Throwable t) {
            }
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // When the button is present, its click dismisses the dialog only on a valid PIN or the
        // KILITLI status; any other input leaves it open for another try.
        final Button button = this.dialog.alert.positiveButton;
        if (button != null) {
            // Validate before closing; a wrong PIN refreshes the remaining attempts instead
            button.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    boolean valid = true;
                    if (!PinDialog.this.pinInput.validate()) {
                        PinDialog.this.pinInput.setText("");
                        valid = false;
                    }
                    else {
                        valid = true;
                    }
                    if (!valid) {
                        // A KILITLI result clears the field and leads to the locked report below.
                        PinDialog.this.queryStatus = EmbeddedTokenFacade.getInstance().queryStatus(PinDialog.this.getActivity());
                        if (PinDialog.this.queryStatus.getStatus() == CepSifrematikManager.Status.KILITLI) {
                            PinDialog.this.pinInput.setText("");
                        }
                        else {
                            // The attempts line is refreshed and always made visible; red is
                            // applied only at counter 0, so any earlier color is left as it was.
                            PinDialog.this.remainingText = PinDialog.this.getResources().getString(2131104749, new Object[] { String.valueOf(PinDialog.this.queryStatus.getFatalCounter() + 1) });
                            PinDialog.this.remainingRightsText.setVisibility(View.VISIBLE);
                            PinDialog.this.remainingRightsText.setText((CharSequence)PinDialog.this.remainingText);
                            if (PinDialog.this.queryStatus.getFatalCounter() == 0) {
                                PinDialog.this.remainingRightsText.setTextColor(Color.rgb(188, 1, 1));
                            }
                        }
                    }
                    if (valid) {
                        hideKeyboard(PinDialog.this.getActivity(), PinDialog.this.pinInput);
                        if (PinDialog.this.listener != null) {
                            PinDialog.this.listener.onResult(-1);
                        }
                        PinDialog.this.dialog.dismiss();
                    }
                    else if (PinDialog.this.queryStatus.getStatus() == CepSifrematikManager.Status.KILITLI) {
                        hideKeyboard(PinDialog.this.getActivity(), PinDialog.this.pinInput);
                        if (PinDialog.this.listener != null) {
                            PinDialog.this.listener.onResult(PinDialog.RESULT_LOCKED_CODE);
                        }
                        PinDialog.this.dialog.dismiss();
                    }
                }
            });
        }
    }
    
    /**
     * Asks the input method service to hide the soft keyboard for the window holding the given
     * view, with flags 0.
     */
    public static void hideKeyboard(final FragmentActivity fragmentActivity, final SimpleInputView simpleInputView) {
        ((InputMethodManager)fragmentActivity.getSystemService("input_method")).hideSoftInputFromWindow(simpleInputView.getWindowToken(), 0);
    }
    
    @Override
    public void onDestroyView() {
        final Dialog dialog = this.getDialog();
        // For a retained fragment, the view's teardown turns off showsDialog and clears the
        // dismiss message, and host and listener are released so the surviving fragment holds no
        // reference to them.
        if (dialog != null && this.getRetainInstance()) {
            this.setShowsDialog(false);
            dialog.setDismissMessage(null);
            this.host = null;
            this.listener = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // Adds a fixed entry to any non-null bundle before the superclass saves its state.
        if (bundle != null) {
            bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        }
        super.onSaveInstanceState(bundle);
    }
    
    public void show(final FragmentManager fragmentManager, final String tag) {
        // Anything thrown while showing is swallowed, and setShowsDialog(true) is then skipped.
        try {
            super.show(fragmentManager, tag);
            this.setShowsDialog(true);
        }
        catch (Throwable t) {
        }
    }
    
    public int show(final FragmentTransaction fragmentTransaction, final String tag) {
        // Returns the superclass's back-stack identifier, or 0 when showing threw.
        int show = 0;
        try {
            show = super.show(fragmentTransaction, tag);
            this.setShowsDialog(true);
        }
        catch (Throwable t) {
        }
        return show;
    }
    
    public void dismiss() {
        this.setShowsDialog(false);
        super.dismiss();
    }
    
    static {
        PinDialog.RESULT_OK_CODE = 78675123;
        PinDialog.RESULT_LOCKED_CODE = 78675143;
        PinDialog.hideCancel = false;
    }
    
    public interface PinDialogHost
    {
    }
    
    public interface PinDialogListener
    {
        /**
         * Receives -1, -2, RESULT_OK_CODE or RESULT_LOCKED_CODE, each just before the dialog is
         * dismissed.
         */
        void onResult(final int resultCode);
    }
}
