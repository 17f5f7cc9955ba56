/*
 * Shows one dialog with an icon, title, explanation and buttons, and switches its buttons by three
 * flags that the static factories set. redirectOnly shows only the redirect button. okMode makes
 * that button an OK that calls okListener. simpleCancel or okMode make cancel call cancelListener
 * instead of navigating. onCreateDialog reads the arguments and flags, wires every click, and
 * keeps the built AlertDialog in customDialog, which the handlers and onStart then dismiss or
 * query. onSaveInstanceState writes the flags, so a recreated fragment rebuilds the same variant.
 */
package com.solrotro.pfm.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.GTBaseDialogFragment;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * Error, result, simple and success variants of one dialog; pick one through the static factories.
 * Only title and explanation go into the arguments. Icon and mode flags are plain fields, kept by
 * setRetainInstance across configuration changes and saved in the instance state for recreation.
 */
public class IstanbulCardFastIntroErrorDialog extends GTBaseDialogFragment {

    /**
     * Set by the result and success factories; it relabels the redirect button to OK, routes that
     * button to okListener, and routes cancel to cancelListener.
     */
    boolean okMode = false;
    /**
     * Built in onCreateDialog and dismissed directly by the button handlers; it is null until
     * onCreateDialog has run.
     */
    private AlertDialog customDialog;
    private String title;
    private String explanation;
    /**
     * Drawable id chosen by the factory; it is not in the arguments, so after recreation it comes
     * back only through ICON_RES in the saved state.
     */
    private int iconRes;
    /**
     * The action listener
     */
    public IstanbulCardFastIntroErrorDialog.ActionListener actionListener;
    /**
     * The cancel listener
     */
    public IstanbulCardFastIntroErrorDialog.CancelListener cancelListener;
    /**
     * Called from the redirect button only in okMode, and only when actionListener is also set.
     */
    public IstanbulCardFastIntroErrorDialog.OkListener okListener;
    /**
     * When true, close, try-again and cancel are hidden and only the redirect button shows; the
     * success factory sets it, and newInstance takes it from its caller.
     */
    private boolean redirectOnly = false;
    /**
     * Set by newSimpleInstance; it makes cancel call cancelListener rather than navigate.
     */
    private boolean simpleCancel = false;

    /**
     *
     * @param title        The dialog's title
     * @param explanation  The dialog's explanation text
     * @param redirectOnly The only button on the dialog is redirect button
     * @return dialog fragment
     */
    public static IstanbulCardFastIntroErrorDialog newInstance(String title, String explanation, boolean redirectOnly) {
        IstanbulCardFastIntroErrorDialog istanbulCardFastIntroErrorDialog = new IstanbulCardFastIntroErrorDialog();

        // Sized for the two string keys that onCreateDialog reads back as TITLE and EXPLANATION.
        Bundle bundle = new Bundle(2);
        bundle.putString("TITLE", title);
        bundle.putString("EXPLANATION", explanation);
        // Icon and flags go straight onto the instance, because the arguments bundle carries only
        // the two strings.
        istanbulCardFastIntroErrorDialog.iconRes = R.drawable.nfc_yaklastirin_hata_icon;
        istanbulCardFastIntroErrorDialog.redirectOnly = redirectOnly;
        istanbulCardFastIntroErrorDialog.setArguments(bundle);

        return istanbulCardFastIntroErrorDialog;
    }

    /**
     * @param title       Dialog's title
     * @param explanation Dialog's explanation
     * @return dialog fragment
     */
    public static IstanbulCardFastIntroErrorDialog newResultInstance(String title, String explanation) {
        IstanbulCardFastIntroErrorDialog istanbulCardFastIntroErrorDialog = new IstanbulCardFastIntroErrorDialog();

        Bundle bundle = new Bundle(2);
        bundle.putString("TITLE", title);
        bundle.putString("EXPLANATION", explanation);
        istanbulCardFastIntroErrorDialog.iconRes = R.drawable.nfc_yaklastirin_hata_icon;
        istanbulCardFastIntroErrorDialog.redirectOnly = false;
        // With redirectOnly false the redirect button stays hidden, so here okMode only makes
        // cancel call cancelListener.
        istanbulCardFastIntroErrorDialog.okMode = true;
        istanbulCardFastIntroErrorDialog.setArguments(bundle);

        return istanbulCardFastIntroErrorDialog;
    }

    /**
     * @param title       Dialog's title
     * @param explanation Dialog's explanation
     * @return dialog fragment
     */
    public static IstanbulCardFastIntroErrorDialog newSimpleInstance(String title, String explanation) {
        IstanbulCardFastIntroErrorDialog istanbulCardFastIntroErrorDialog = new IstanbulCardFastIntroErrorDialog();

        Bundle bundle = new Bundle(2);
        bundle.putString("TITLE", title);
        bundle.putString("EXPLANATION", explanation);
        istanbulCardFastIntroErrorDialog.iconRes = R.drawable.nfc_yaklastirin_hata_icon;
        istanbulCardFastIntroErrorDialog.redirectOnly = false;
        // This changes only the cancel handler; the visible buttons match newInstance with
        // redirectOnly false.
        istanbulCardFastIntroErrorDialog.simpleCancel = true;
        istanbulCardFastIntroErrorDialog.setArguments(bundle);

        return istanbulCardFastIntroErrorDialog;
    }

    /**
     * @param title       Dialog's title
     * @param explanation Dialog's explanation
     * @return dialog fragment
     */
    public static IstanbulCardFastIntroErrorDialog newSuccessInstance(String title, String explanation) {
        IstanbulCardFastIntroErrorDialog istanbulCardFastIntroErrorDialog = new IstanbulCardFastIntroErrorDialog();

        Bundle bundle = new Bundle(2);
        bundle.putString("TITLE", title);
        bundle.putString("EXPLANATION", explanation);
        istanbulCardFastIntroErrorDialog.iconRes = R.drawable.istanbulkart_yuklendi_icon;
        // redirectOnly together with okMode leaves a single OK button, which calls okListener and
        // then actionListener when actionListener is set.
        istanbulCardFastIntroErrorDialog.redirectOnly = true;
        istanbulCardFastIntroErrorDialog.okMode = true;
        istanbulCardFastIntroErrorDialog.setArguments(bundle);

        return istanbulCardFastIntroErrorDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        // Keeps the fragment instance, with its listeners and non-argument fields, across
        // configuration changes; onDestroyView then clears actionListener.
        setRetainInstance(true);

        // Back press and outside taps do not close the dialog, so only the buttons do.
        setCancelable(false);

        // ICON_RES marks a bundle written by onSaveInstanceState; without it, the values the
        // factory set are kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("ICON_RES")) {
            iconRes = savedInstanceState.getInt("ICON_RES");
            okMode = savedInstanceState.getBoolean("OK_MODE");
            redirectOnly = savedInstanceState.getBoolean("REDIRECT_ONLY");
            simpleCancel = savedInstanceState.getBoolean("SIMPLE_CANCEL");
        }

        // Arguments are expected from one of the factories, since both strings are read from them
        // unconditionally.
        this.title = getArguments().getString("TITLE");
        this.explanation = getArguments().getString("EXPLANATION");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // The layout is inflated into this wrapping RelativeLayout, which becomes the dialog's
        // custom view.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(lp);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.istanbul_card_fast_intro_error_dialog, relativeLayout);

        ImageView icon = relativeLayout.findViewById(R.id.imageView);
        icon.setImageDrawable(getResources().getDrawable(iconRes));

        GBTextView titleText = relativeLayout.findViewById(R.id.addCardView);
        GBTextView explanationText = relativeLayout.findViewById(R.id.addCardExpView);

        ImageButton closeButton = relativeLayout.findViewById(R.id.closeNFCErrorButton);
        // Close only dismisses and calls no listener.
        closeButton.setOnClickListener(v -> {
            AppConnectInternal.collectButtonClickEvent(v);
            dismiss();
        });

        titleText.setText(title);
        explanationText.setText(explanation);

        // Try-again button: it notifies actionListener if one is set, then dismisses the built
        // dialog.
        GBButton btToTopUp = relativeLayout.findViewById(R.id.okButton);
        btToTopUp.setVisibility(View.VISIBLE);
        btToTopUp.setText(R.string.transportation_istanbul_card_nfc_try_again);
        btToTopUp.setOnClickListener(view -> {
            AppConnectInternal.collectButtonClickEvent(view);

            if (actionListener != null) {
                actionListener.onAction();
            }

            customDialog.dismiss();

        });

        GBButton btCancel = relativeLayout.findViewById(R.id.cancelButton);
        btCancel.setVisibility(View.VISIBLE);
        btCancel.setText(R.string._cancel);

        // The result, success and simple variants hand cancel to cancelListener, and this handler
        // does not dismiss the dialog itself.
        if (simpleCancel || okMode) {
            btCancel.setOnClickListener(view -> {
                AppConnectInternal.collectButtonClickEvent(view);
                cancelListener.onCancel();
            });
        } else {
            // In the plain error variant, cancel navigates to the selection route and notifies
            // actionListener, but only when actionListener is set; the dialog is dismissed either
            // way.
            btCancel.setOnClickListener(view -> {
                AppConnectInternal.collectButtonClickEvent(view);
                if (actionListener != null) {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launchServiceOrNavigate("cs//pymnt/transportationcard/istanbulcard/selection", null, true);
                    actionListener.onAction();
                }
                customDialog.dismiss();
            });
        }

        GBButton btAddCard = relativeLayout.findViewById(R.id.redirectButton);
        // Hidden at first; the redirectOnly branch below sets its final visibility.
        btAddCard.setVisibility(View.GONE);
        if (okMode) {
            btAddCard.setText(R.string.ok);
        } else {
            btAddCard.setText(R.string.transportation_istanbul_card_number_add);
        }
        // When actionListener is set, okMode calls okListener and otherwise opens the top-up entry
        // route; actionListener is notified after either, and the dialog is dismissed in every
        // case.
        btAddCard.setOnClickListener(view -> {
            AppConnectInternal.collectButtonClickEvent(view);

            if (actionListener != null) {

                if (okMode) {
                    if (okListener != null) {
                        okListener.onOk();
                    }
                } else {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launchTransactionEntry("cs//pymnt/transportationcard/istanbulcard/topup/entry", null);
                }

                actionListener.onAction();
            }

            customDialog.dismiss();

        });

        // Visibility is decided last, so it overrides the VISIBLE set while each button was wired;
        // redirectOnly uses INVISIBLE for close so it keeps its layout space.
        if (redirectOnly) {
            closeButton.setVisibility(View.INVISIBLE);
            btToTopUp.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btAddCard.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            btToTopUp.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.VISIBLE);
            btAddCard.setVisibility(View.GONE);
        }

        builder.setView(relativeLayout);
        // Stored so the click handlers and onStart act on this same dialog instance.
        customDialog = builder.create();
        return customDialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a dialog is shown, onCreateDialog runs before onCreateView, so the window background
        // can be set.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;

        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.pin_dialog_background);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The builder here sets no positive button; when one exists, its click behaves like
        // try-again, notifying actionListener and then dismissing.
        View dismissView = customDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        if (dismissView != null) {

            dismissView.setOnClickListener(view -> {
                AppConnectInternal.collectButtonClickEvent(view);

                if (actionListener != null) {
                    actionListener.onAction();
                }

                customDialog.dismiss();
            });

        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // For a retained fragment the old dialog is detached: showsDialog is turned off, the
        // dismiss message is cleared so the window's teardown is not delivered as a dismiss, and
        // actionListener is dropped, so a caller must set it again.
        if (dialog != null && getRetainInstance()) {
            this.setShowsDialog(false);
            dialog.setDismissMessage(null);
            this.actionListener = null;
        }

        super.onDestroyView();
    }

    /**
     * This is a workaround for the bug 19917.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Besides the fixed marker pair, this stores the icon and the three flags that
        // onCreateDialog restores when ICON_RES is present.
        if (outState != null) {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            outState.putInt("ICON_RES", iconRes);
            outState.putBoolean("OK_MODE", okMode);
            outState.putBoolean("REDIRECT_ONLY", redirectOnly);
            outState.putBoolean("SIMPLE_CANCEL", simpleCancel);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any throwable from the base show is swallowed, so a failed show leaves the dialog
        // unshown and showsDialog unchanged.
        try {
            super.show(manager, tag);
            this.setShowsDialog(true);
        } catch (Throwable t) {
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 instead of a transaction id when the base show throws.
        int res = 0;
        try {
            res = super.show(transaction, tag);
            this.setShowsDialog(true);
        } catch (Throwable t) {
        }
        return res;
    }

    @Override
    public void dismiss() {
        // showsDialog is cleared before dismissing, undoing the true that each show override sets.
        this.setShowsDialog(false);
        super.dismiss();
    }

    /**
     * The action listener interface
     */
    public interface ActionListener {
        /**
         * Called after try-again, and after cancel or redirect when set; the dialog dismisses
         * itself afterward.
         */
        void onAction();

    }

    public interface CancelListener {
        /**
         * Called by cancel when simpleCancel or okMode is set; the dialog does not dismiss itself
         * on that path.
         */
        void onCancel();

    }

    public interface OkListener {
        /**
         * Called by the redirect button in okMode, before ActionListener.onAction.
         */
        void onOk();
    }

}
