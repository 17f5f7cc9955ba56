/*
 * Shows a non-cancelable dialog with a title, an explanation and a two-choice radio group with the
 * second choice preselected, then reports the choice as a boolean together with a list item.
 * newInstance puts title and explanation in the arguments bundle but keeps the listener and list
 * item in fields, and setRetainInstance keeps the instance across activity recreation. The radio
 * listener keeps allowInternet in step with the selection. The OK button passes the flag to the
 * PermissionListener and then calls ConfirmCallback, both only when confirmCallback is set, and
 * then dismisses. The show overrides swallow any failure, while dismiss and onDestroyView turn
 * showsDialog off.
 */
package com.solrotro.pfm.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseListItem;

import app.core.FontHelper;
import app.core.FontHierarchyListener;

public class CardTemporaryCloseInternetPermissionDialog extends DialogFragment {
    /**
     * Set only through the private constructor that newInstance uses; the no-argument constructor
     * leaves it null.
     */
    CardTemporaryCloseInternetPermissionDialog.PermissionListener listener;
    /**
     * Public and set by the caller after newInstance. The OK button notifies listener only while
     * this is non-null, and onDestroyView clears it for a retained instance.
     */
    public CardTemporaryCloseInternetPermissionDialog.ConfirmCallback confirmCallback;
    CardTemporaryCloseListItem listItem;
    /**
     * Mirrors the radio selection; it starts false to match the second radio button, which
     * onCreateDialog checks.
     */
    boolean allowInternet = false;
    /**
     * Kept so that the OK handler and onStart can reach the dialog built in onCreateDialog.
     */
    AlertDialog alertDialog;
    /**
     * Created lazily in onActivityCreated and reused on later calls.
     */
    private FontHierarchyListener fontHelper;
    private String title;
    private String explanation;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; an
     * instance made this way has no listener or list item.
     */
    public CardTemporaryCloseInternetPermissionDialog() {
    }

    private CardTemporaryCloseInternetPermissionDialog(CardTemporaryCloseInternetPermissionDialog.PermissionListener listener) {
        this.listener = listener;
    }

    public static CardTemporaryCloseInternetPermissionDialog newInstance(CardTemporaryCloseInternetPermissionDialog.PermissionListener listener, String title, String explanation, CardTemporaryCloseListItem listItem) {
        CardTemporaryCloseInternetPermissionDialog confirmDialog = new CardTemporaryCloseInternetPermissionDialog(listener);
        Bundle bundle = new Bundle(2);// 2 is capacity of map
        bundle.putString("TITLE", title);
        bundle.putString("EXPLANATION", explanation);
        // Unlike title and explanation, listItem is kept in a field rather than in the arguments
        // bundle.
        confirmDialog.listItem=listItem;
        confirmDialog.allowInternet=false;

        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog the superclass creates is discarded, and the AlertDialog built below is
        // returned instead.
        super.onCreateDialog(savedInstanceState);
        // Retaining the instance keeps listener, listItem and allowInternet across activity
        // recreation. Because the dialog is not cancelable, back presses and outside touches do
        // not close it, so the OK button is the way out.
        setRetainInstance(true);
        setCancelable(false);
        // getArguments is assumed non-null, which holds when the fragment came from newInstance.
        this.title = getArguments().getString("TITLE");
        this.explanation = getArguments().getString("EXPLANATION");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        ViewGroup.LayoutParams relativeParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeParams);

        LayoutInflater.from(getContext()).inflate(R.layout.card_temporary_close_internet_permission_dialog, relativeLayout);

        final TextView temporaryCloseText = (GBTextView) relativeLayout.findViewById(R.id.temporaryCloseText);
        final TextView temporaryCloseInformationText = (GBTextView) relativeLayout.findViewById(R.id.temporaryCloseInformationText);
        final RadioGroup radioGroupView=(RadioGroup)relativeLayout.findViewById(R.id.radioGroupView);
        final RadioButton yesRadioButton=(RadioButton)relativeLayout.findViewById(R.id.radio0);
        final RadioButton noRadioButton=(RadioButton)relativeLayout.findViewById(R.id.radio1);

        temporaryCloseText.setText(title);
        temporaryCloseInformationText.setText(explanation);
        yesRadioButton.setText(R.string.card_temporary_close_internet_choice_open);
        noRadioButton.setText(R.string.card_temporary_close_internet_choice_closed);
        // Checking the second button before the listener is attached matches the false start of
        // allowInternet without firing onCheckedChanged.
        noRadioButton.setChecked(true);
        radioGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                // The choice is decided by the button's position in the group, not by its id, so
                // reordering the children in the layout changes which choice sets allowInternet.
                // Any index other than 0 or 1 leaves the flag unchanged.
                View selectedRadio = radioGroupView.findViewById(i);
                switch (radioGroupView.indexOfChild(selectedRadio)){
                    case 0: {// interneti acmak isteyen yes radio button secilmistir
                        yesRadioButton.setChecked(true);
                        allowInternet=true;
                        break;
                    }
                    case 1: {// interneti kapatmak isteyen  noradio button secilmistir
                        noRadioButton.setChecked(true);
                        allowInternet=false;
                        break;
                    }

                }

            }
        });

        final GBButton okButton=(GBButton) relativeLayout.findViewById(R.id.okButton);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(R.string.card_temporary_close_internet_choice_ok_button_text);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // When confirmCallback is null, neither listener nor callback is called, but the
                // dialog still closes, so the choice is dropped.
                if (confirmCallback != null) {
                    listener.onPermissionChanged(allowInternet,listItem);
                    confirmCallback.onConfirm();
                }
                alertDialog.dismiss();
            }
        });

        builder.setView(relativeLayout);
        this.alertDialog = builder.create();
        return this.alertDialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When dialog mode is on, onCreateDialog has already run here, so this is the window of alertDialog.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.pin_dialog_background);
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View fragmentView = getView();
        if (getResources().getBoolean(R.bool.forceRobotoFontUsage)) {
            if (this.fontHelper == null) {
                this.fontHelper = new FontHierarchyListener();
            }
            FontHierarchyListener setpostoncreatedalpha = this.fontHelper;
            FontHelper.applyFont(fragmentView, "Roboto-Regular.ttf", false, true);
            if (fragmentView != null && (fragmentView instanceof ViewGroup)) {
                setpostoncreatedalpha.applyFontRecursively((ViewGroup) fragmentView);
            }

        }
    }

    public void onStart() {
        super.onStart();
        // The builder sets no positive button, so getButton can return null and this handler is
        // then not attached. When a positive button does exist, it confirms without calling
        // listener.
        View positiveButton = this.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (confirmCallback != null) {
                        confirmCallback.onConfirm();
                    }
                    alertDialog.dismiss();
                }
            });
        }
    }

    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, showsDialog is turned off and the dismiss message is cleared,
        // so closing the dialog sends no dismiss message to the fragment. confirmCallback is
        // cleared too, so the caller must set it again before OK will notify listener.
        if (dialog != null && getRetainInstance()) {
            setShowsDialog(false);
            dialog.setDismissMessage(null);
            confirmCallback = null;
        }
        super.onDestroyView();
    }

    public void onSaveInstanceState(Bundle bundle) {
        // Adds a fixed entry before the superclass saves, so any non-null bundle passed here is
        // never empty.
        if (bundle != null) {
            bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        }
        super.onSaveInstanceState(bundle);
    }


    public void show(FragmentManager manager, String tag) {
        // Any Throwable from showing is swallowed, setShowsDialog(true) is then skipped and the
        // caller gets no error.
        try {
            super.show(manager, tag);
            setShowsDialog(true);
        } catch (Throwable th) {
        }
    }

    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 when showing fails, otherwise the value returned by the superclass show.
        int i = 0;
        try {
            i = super.show(transaction, tag);
            setShowsDialog(true);
        } catch (Throwable th) {
        }
        return i;
    }

    public void dismiss() {
        // showsDialog is turned off before the superclass dismiss runs.
        setShowsDialog(false);
        super.dismiss();
    }

    /**
     * Receives allowInternet (true for the first radio choice) and the list item given to
     * newInstance.
     */
    public interface PermissionListener {
         void onPermissionChanged(Boolean isChecked, CardTemporaryCloseListItem listItem);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
