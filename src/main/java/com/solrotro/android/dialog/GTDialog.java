/*
 * Builds a non-cancelable alert dialog fragment whose title, message, button texts and layout all
 * come from its arguments bundle. The static factories encode the two enums as integer codes in
 * that bundle; onCreateDialog decodes them, fills in default button texts from string resources,
 * then either uses the builder's own buttons or inflates a custom layout that carries its own
 * buttons. Every button handler reports a DialogInterface button constant to buttonListener when
 * one is set. The OK handlers call dismiss unless doNotDismissOnOk is set. show and dismiss keep
 * the showsDialog flag in step, and onDestroyView detaches the listeners when the retained
 * instance loses its view.
 */
package com.solrotro.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import com.solrotro.cepsubesi.R;

/**
 * onCreateDialog dereferences getArguments() with no null check, so an instance needs an arguments
 * bundle, such as the one the static factories attach.
 */
public class GTDialog extends GTBaseDialogFragment {

    /**
     * Holds the AlertDialog made by the latest onCreateDialog; the show listener looks up the
     * message and title views through this field.
     */
    public AlertDialog dialog;
    /**
     * Holds the content type decoded from the arguments; code 0 and any unknown code decode to
     * TYPE_OK.
     */
    public GTDialogContentType contentType;
    private GTDialogType dialogType;
    /**
     * When true, the OK handlers notify buttonListener but skip the fragment's dismiss(); the
     * cancel handlers always call dismiss().
     */
    boolean doNotDismissOnOk;

    private String okButtonText;
    private String thirdButtonText;
    private String cancelButtonText;
    private String title;
    private String message;
    private boolean attachWarningImage;
    public HostListener hostListener;
    public ButtonListener buttonListener;
    /**
     * Chooses the primary-button variant of the three-button layout instead of the plain one.
     */
    private boolean primaryButtons;
    /**
     * Recolors the first button only when primaryButtons is false.
     */
    private boolean onlyPrimaryButtonColored = false;
    /**
     * Without this flag, TYPE_THREE_BUTTON_VERTICAL gets no custom title, and its title may appear
     * as the bold message instead.
     */
    boolean attachTitleWithThreeButton = false;
    private boolean centerDialogContent = false;
    private String centeredContent;
    /**
     * Hides dialog_button_first, the button that carries thirdButtonText, in the three-button
     * layouts.
     */
    private boolean secondButtonGone = false;

    /**
     * which is DialogInterface.BUTTON_POSITIVE (-1) for OK, BUTTON_NEGATIVE (-2) for cancel, or
     * BUTTON_NEUTRAL (-3) for the third button.
     */
    public interface ButtonListener {
        void onButtonClick(int which);
    }

    public interface HostListener {

    }

    /**
     * TYPE_OK uses the builder's single positive button, TYPE_OK_CANCEL_HORIZONTAL uses the
     * builder's positive and negative buttons, and the vertical types inflate a layout with their
     * own buttons.
     */
    public enum GTDialogContentType {
        TYPE_OK,
        TYPE_OK_CANCEL_HORIZONTAL,
        TYPE_OK_CANCEL_VERTICAL,
        TYPE_THREE_BUTTON_VERTICAL,
        TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE

    }

    /**
     * In this class only CONFIRM_DIALOG changes the result: it selects the confirm variant of the
     * vertical OK/cancel layout.
     */
    public enum GTDialogType {
        DEFAULT,
        CONFIRM_DIALOG,
        ERROR_DIALOG
    }

    /**
     * No button texts are stored, so onCreateDialog falls back to R.string.ok and R.string.cancel.
     */
    public static final GTDialog newInstance(
            final String title,
            final String message,
            final GTDialogContentType contentType,
            final GTDialogType dialogType) {
        GTDialog dialog = new GTDialog();

        // The 4 is a capacity hint for the four keys put below; the bundle grows if more are
        // added.
        Bundle args = new Bundle(4);
        args.putString("EXTRA_TITLE", title);
        args.putString("EXTRA_MESSAGE", message);
        args.putInt("EXTRA_CONTENT_TYPE", toContentTypeCode(contentType));
        args.putInt("EXTRA_TYPE", toDialogTypeCode(dialogType));
        dialog.setArguments(args);

        return dialog;
    }
    
    /**
     * Null or empty button texts still fall back to the resource defaults, because onCreateDialog
     * tests them with TextUtils.isEmpty.
     */
    public static final GTDialog newInstanceWithButtons(
            final String title,
            final String message,
            final GTDialogContentType contentType,
            final GTDialogType dialogType,
            final String okButtonText,
            final String cancelButtonText) {
        GTDialog dialog = new GTDialog();

        Bundle args = new Bundle(6);
        args.putString("EXTRA_TITLE", title);
        args.putString("EXTRA_MESSAGE", message);
        args.putInt("EXTRA_CONTENT_TYPE", toContentTypeCode(contentType));
        args.putInt("EXTRA_TYPE", toDialogTypeCode(dialogType));
        args.putString("EXTRA_OK_BUTTON_TEXT", okButtonText);
        args.putString("EXTRA_CANCEL_BUTTON_TEXT", cancelButtonText);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The centered content appears only when the message is non-empty and the type is not
     * TYPE_OK_CANCEL_VERTICAL. For the three-button types, the later builder.setView call replaces
     * the view that holds it.
     */
    public static final GTDialog newInstanceWithCenteredContent(
            final String title,
            final String message,
            final String centeredContent,
            final GTDialogContentType contentType,
            final GTDialogType dialogType,
            final String okButtonText,
            final String cancelButtonText) {
        GTDialog dialog = new GTDialog();

        Bundle args = new Bundle(7);
        args.putString("EXTRA_TITLE", title);
        args.putString("EXTRA_MESSAGE", message);
        args.putInt("EXTRA_CONTENT_TYPE", toContentTypeCode(contentType));
        args.putInt("EXTRA_TYPE", toDialogTypeCode(dialogType));
        args.putString("EXTRA_OK_BUTTON_TEXT", okButtonText);
        args.putString("EXTRA_CANCEL_BUTTON_TEXT", cancelButtonText);
        args.putString("EXTRA_CENTERED_CONTENT", centeredContent);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * The third text goes on dialog_button_first, whose click reports BUTTON_NEUTRAL. Its key
     * lacks the EXTRA_ prefix, and onCreateDialog reads back that same key.
     */
    public static GTDialog newInstanceWithThreeButtons(
            final String title,
            final String message,
            final GTDialogContentType contentType,
            final GTDialogType dialogType,
            final String okButtonText,
            final String cancelButtonText,
            final String thirdButtonText) {
        GTDialog dialog = new GTDialog();

        Bundle args = new Bundle(7);
        args.putString("EXTRA_TITLE", title);
        args.putString("EXTRA_MESSAGE", message);
        args.putInt("EXTRA_CONTENT_TYPE", toContentTypeCode(contentType));
        args.putInt("EXTRA_TYPE", toDialogTypeCode(dialogType));
        args.putString("EXTRA_OK_BUTTON_TEXT", okButtonText);
        args.putString("EXTRA_CANCEL_BUTTON_TEXT", cancelButtonText);
        args.putString("THIRD_BUTTON_TEXT", thirdButtonText);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Codes: ERROR_DIALOG 1, CONFIRM_DIALOG 2, DEFAULT 0. They must match the decoding switch in
     * onCreateDialog. A null argument throws NullPointerException, because Java switches on a null
     * enum throw.
     */
    protected static int toDialogTypeCode(final GTDialogType dialogType) {
        int dialogTypeCode;

        switch (dialogType) {
            case ERROR_DIALOG:
                dialogTypeCode = 1;
                break;
            case CONFIRM_DIALOG:
                dialogTypeCode = 2;
                break;
            case DEFAULT:
            default:
                dialogTypeCode = 0;
                break;
        }

        return dialogTypeCode;
    }

    /**
     * Codes run from 0 for TYPE_OK to 4 for TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE and are
     * mirrored by the switch in onCreateDialog. Adding an enum constant without a code here sends
     * it to 0, which decodes as TYPE_OK. A null argument throws NullPointerException.
     */
    protected static int toContentTypeCode(final GTDialogContentType contentType) {

        int contentTypeCode;

        switch (contentType) {
            case TYPE_OK_CANCEL_HORIZONTAL:
                contentTypeCode = 1;
                break;
            case TYPE_OK_CANCEL_VERTICAL:
                contentTypeCode = 2;
                break;
            case TYPE_THREE_BUTTON_VERTICAL:
                    contentTypeCode = 3;
                    break;
            case TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE:
                contentTypeCode = 4;
                break;
            case TYPE_OK:
            default:
                contentTypeCode = 0;
                break;
        }

        return contentTypeCode;
    }

    /**
     * Decodes the arguments into fields, then assembles the title, the message area and the
     * buttons on an AlertDialog.Builder. Custom layouts are set with builder.setView, and a later
     * setView call replaces an earlier one. Centering, when requested, is deferred to a show
     * listener.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog;
        super.onCreateDialog(savedInstanceState);
        // Retaining the instance keeps the fragment across configuration changes. onDestroyView
        // relies on this to close the dialog without removing the fragment.
        this.setRetainInstance(true);
        // With the fragment non-cancelable, back presses and outside touches do not close the
        // dialog, so only the button handlers dismiss it.
        this.setCancelable(false);

        title = getArguments().getString("EXTRA_TITLE");
        message = getArguments().getString("EXTRA_MESSAGE");
        int contentTypeIntValue = getArguments().getInt("EXTRA_CONTENT_TYPE");
        // Unknown codes keep the TYPE_OK default; for example, a stored 7 decodes as TYPE_OK.
        GTDialogContentType contentType = GTDialogContentType.TYPE_OK;
        switch (contentTypeIntValue) {
            case 1:
                contentType = GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
                break;
            case 2:
                contentType = GTDialogContentType.TYPE_OK_CANCEL_VERTICAL;
                break;
            case 3:
                contentType = GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL;
                break;
            case 4:
                contentType = GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE;
                break;
        }
        this.contentType = contentType;

        int dialogTypeIntValue = getArguments().getInt("EXTRA_TYPE");
        GTDialogType dialogType = GTDialogType.DEFAULT;
        switch (dialogTypeIntValue) {
            case 1:
                dialogType = GTDialogType.ERROR_DIALOG;
                break;
            case 2:
                dialogType = GTDialogType.CONFIRM_DIALOG;
                break;
        }
        this.dialogType = dialogType;

        this.okButtonText = getArguments().getString("EXTRA_OK_BUTTON_TEXT");
        // TextUtils.isEmpty covers both null and "", so a missing key and an empty text both fall
        // back to the resource.
        if(TextUtils.isEmpty(this.okButtonText)) {
            this.okButtonText = getResources().getString(R.string.ok);
        }

        this.cancelButtonText = getArguments().getString("EXTRA_CANCEL_BUTTON_TEXT");
        if(TextUtils.isEmpty(this.cancelButtonText)) {
            this.cancelButtonText = getResources().getString(R.string.cancel);
        }
    
        // The third button's fallback text is the cancel string, not a separate resource.
        this.thirdButtonText = getArguments().getString("THIRD_BUTTON_TEXT");
        if(TextUtils.isEmpty(this.thirdButtonText)) {
            this.thirdButtonText = getResources().getString(R.string.cancel);
        }

        // None of the factories put this key or the other boolean keys below, so each stays false
        // unless a caller adds the key to the arguments bundle itself.
        this.doNotDismissOnOk = getArguments().getBoolean("EXTRA_DO_NOT_DISMISS_ON_OK", false);

        this.attachWarningImage = getArguments().getBoolean("EXTRA_ATTACH_WARNING_IMAGE", false);

        this.primaryButtons = getArguments().getBoolean("EXTRA_PRIMARY_BUTTONS");
    
        this.onlyPrimaryButtonColored = getArguments().getBoolean("EXTRA_ONLY_PRIMARY_BUTTON_COLORED", false);

        this.centerDialogContent =  getArguments().getBoolean("EXTRA_CENTER_DIALOG_CONTENT", false);

        this.centeredContent = getArguments().getString("EXTRA_CENTERED_CONTENT");


        this.secondButtonGone =  getArguments().getBoolean("EXTRA_SET_SECOND_BUTTON_GONE");


        this.attachTitleWithThreeButton = getArguments().getBoolean("EXTRA_ATTACH_TITLE_WITH_THREE_BUTTON", false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //TITLE:
        String tmpTitle = this.title;
        // If the title equals any of the three old popup-title resources, it is replaced by the
        // information popup title. Any other title passes through unchanged.
        if(
                getResources().getString(R.string.old_error_popup_title).equals(tmpTitle) ||
                getResources().getString(R.string.old_warning_popup_title).equals(tmpTitle) ||
                getResources().getString(R.string.old_information_popup_title).equals(tmpTitle)) {

            tmpTitle = getResources().getString(R.string.information_popup_title);
        }

        RelativeLayout titleView = null;
        // True for every content type except TYPE_THREE_BUTTON_VERTICAL, and for that type only
        // when attachTitleWithThreeButton is set. Otherwise titleView stays null when it is passed
        // to setCustomTitle.
        if(GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL != this.contentType || (GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL == this.contentType && attachTitleWithThreeButton)) {

            titleView = new RelativeLayout(getActivity());
            titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            layoutInflater.inflate(R.layout.gt_dialog_title_layout, titleView);

            TextView titleTextView = ((TextView) titleView.findViewById(R.id.titleView));


            titleTextView.setText(tmpTitle);
        }
        builder.setCustomTitle(titleView);


        // With no message, TYPE_THREE_BUTTON_VERTICAL shows its title in bold as the message; for
        // example, "Exit" becomes "<b>Exit</b>". That rewrite also overwrites the title field.
        // Other types with an empty message get no message text.
        if (this.message == null || "".equals(this.message) ) {
            
            if(GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL == this.contentType) {
                this.title = "<b>" + this.title + "</b>";
                Spanned html = Html.fromHtml(this.title) ;
                builder.setMessage(html);
            }
        }
        else if(GTDialogContentType.TYPE_OK_CANCEL_VERTICAL == this.contentType) {
            //OK CANCEL VERTICAL ICIN ASAGIDA AYRIYETEN HTML ATTACH EDILIYOR
        }
        else if(this.centeredContent != null && !"".equals(this.centeredContent)) {
            // Inflates the two-text layout: the message goes in the first view and the centered
            // content in the second, and both are parsed as HTML.
            RelativeLayout centerdContentView = new RelativeLayout(getActivity());
            centerdContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            layoutInflater.inflate(R.layout.gt_two_textview_dialog_layout, centerdContentView);


            TextView dialogContent =  ((TextView) centerdContentView.findViewById(R.id.dialog_text_content));
            TextView dialogContent2 =  ((TextView) centerdContentView.findViewById(R.id.dialog_text_content_2));
            dialogContent.setText(Html.fromHtml(this.message));
            dialogContent2.setText(Html.fromHtml(this.centeredContent));

            builder.setView(centerdContentView);
          
        }
        else {

            // The message is parsed as HTML, so tags such as <b> render as styling instead of
            // showing literally.
            Spanned html = Html.fromHtml(this.message) ;
            builder.setMessage(html);
        }


        // These are the builder's own buttons, so their labels come from okButtonText and
        // cancelButtonText, and their handlers report the fixed constants rather than the which
        // argument.
        if (GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL == contentType) {
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                public final void onClick(
                        final DialogInterface dialog,
                        final int which) {
                    if (buttonListener != null) {
                        buttonListener.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                    }

                    if (!doNotDismissOnOk) {
                        dismiss();
                    }
                }
            };

            builder.setPositiveButton(okButtonText, okListener);


            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                public final void onClick(
                        final DialogInterface dialog,
                        final int which) {
                    if (buttonListener != null) {
                        buttonListener.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                    }

                    dismiss();
                }
            };

            builder.setNegativeButton(cancelButtonText, cancelListener);
        }
        else if(GTDialogContentType.TYPE_OK_CANCEL_VERTICAL == contentType ||
                GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL == contentType ||
                GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE == contentType) {

            // The wrapper receives the inflated layout, and every button and text view below is
            // found inside it by id.
            RelativeLayout relativeLayoutDialogContent = new RelativeLayout(getActivity());
            relativeLayoutDialogContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if(GTDialogContentType.TYPE_OK_CANCEL_VERTICAL == contentType) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                // Non-confirm dialog types get the plain vertical layout, and CONFIRM_DIALOG gets
                // its own variant. Both must hold the same ids used below.
                if(dialogType != GTDialogType.CONFIRM_DIALOG) {
                    layoutInflater.inflate(R.layout.gt_vertical_ok_cancel_dialog_layout, relativeLayoutDialogContent);
                }
                else if(dialogType == GTDialogType.CONFIRM_DIALOG) {
                    layoutInflater.inflate(R.layout.gt_vertical_ok_cancel_dialog_layout_confirm, relativeLayoutDialogContent);
                }
                // The vertical OK/cancel type puts its message inside its own layout, which is why
                // the message branch above leaves the builder's message unset for it.
                TextView dialogContent = (TextView) relativeLayoutDialogContent.findViewById(R.id.dialog_text_content);
                dialogContent.setText(Html.fromHtml(this.message));
                Button buttonCancel = (Button) relativeLayoutDialogContent.findViewById(R.id.dialog_button_cancel);
                buttonCancel.setText(this.cancelButtonText);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        }
                        dismiss();
                    }
                });
            }
            else if(GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL == contentType || GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE == contentType) {

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                if(this.primaryButtons) {
                    layoutInflater.inflate(R.layout.gt_vertical_three_button_dialog_with_primary_buttons_layout, relativeLayoutDialogContent);
                }
                else {
                    layoutInflater.inflate(R.layout.gt_vertical_three_button_dialog_layout, relativeLayoutDialogContent);
                }

                // The third button's handler only notifies buttonListener; it never dismisses, so
                // the host must close the dialog itself if needed.
                Button buttonFirst = (Button) relativeLayoutDialogContent.findViewById(R.id.dialog_button_first);
                if(this.secondButtonGone) {
                    buttonFirst.setVisibility(View.GONE);
                }
                else {
                    // Applies the primary colors by hand, since only the non-primary layout needs
                    // them for this button.
                    if (!this.primaryButtons && this.onlyPrimaryButtonColored) {
                        buttonFirst.setTextColor(ContextCompat.getColor(getContext(), R.drawable.dialog_primary_button_text_selector));
                        buttonFirst.setBackgroundResource(R.drawable.dialog_primary_button_color_selector);
                    }
                    buttonFirst.setText(this.thirdButtonText);
                    buttonFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonListener != null) {
                                buttonListener.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
                            }
                        }
                    });
                }

                Button buttonCancel = (Button) relativeLayoutDialogContent.findViewById(R.id.dialog_button_cancel);
                buttonCancel.setText(this.cancelButtonText);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        }
                        dismiss();
                    }
                });
            }


            // The OK button is looked up for every vertical type, so each inflated layout must
            // contain dialog_button_ok, or setText throws NullPointerException.
            Button buttonOk = (Button) relativeLayoutDialogContent.findViewById(R.id.dialog_button_ok);

            buttonOk.setText(this.okButtonText);

            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                    }

                    if (!doNotDismissOnOk) {
                        dismiss();
                    }
                }
            });
            
            builder.setView(relativeLayoutDialogContent);
        }
        else {
            // Covers TYPE_OK: one builder positive button labeled okButtonText.
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                public final void onClick(
                        final DialogInterface dialog,
                        final int which) {
                    if (buttonListener != null) {
                        buttonListener.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                    }

                    if (!doNotDismissOnOk) {
                        dismiss();
                    }
                }
            };

            builder.setPositiveButton(okButtonText, okListener);
        }


        // The field and the returned local refer to the same AlertDialog.
        this.dialog = builder.create();
        dialog = this.dialog;

        // The centering runs in onShow because findViewById on the dialog finds its content views
        // once they have been created at show time.
        if(this.centerDialogContent) {
            this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    TextView tvMessage;
                    // The vertical OK/cancel layout holds its message in dialog_text_content;
                    // every other type uses the platform's android.R.id.message view.
                    if(GTDialogContentType.TYPE_OK_CANCEL_VERTICAL == GTDialog.this.contentType) {
                        tvMessage = (TextView) GTDialog.this.dialog.findViewById(R.id.dialog_text_content);

                    }
                    else {
                        tvMessage = (TextView) GTDialog.this.dialog.findViewById(android.R.id.message);
                    }
                    // The null check matters here, since types with no message set have no message
                    // view to find.
                    if (tvMessage != null) {
                        tvMessage.setGravity(Gravity.CENTER);
                    }
                    

                    // Uses the same condition as the title creation above, so titleView was
                    // attached to this dialog. The right padding is set equal to the left padding
                    // before the text is centered.
                    if(GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL != GTDialog.this.contentType || (GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL == GTDialog.this.contentType && attachTitleWithThreeButton)  ) {
                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        View customTitleView = layoutInflater.inflate(R.layout.gt_dialog_title_layout, null);
                        customTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        TextView titleTextView = (TextView) GTDialog.this.dialog.findViewById(R.id.titleView);
                        titleTextView.setPadding(titleTextView.getPaddingLeft(), titleTextView.getPaddingTop(), titleTextView.getPaddingLeft(), titleTextView.getPaddingBottom());
                        titleTextView.setGravity(Gravity.CENTER);
                    }
                    
                }
            });
        }
        
        return dialog;
    }

    /**
     * Repeats the non-cancelable setting each time the fragment's activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setCancelable(false);
    }

    /**
     * A retained dialog fragment has its view torn down on a configuration change, which dismisses
     * the dialog. Clearing the dismiss message stops that dismiss from removing the fragment. The
     * listeners are dropped so the retained fragment holds no reference to the old host, and
     * showsDialog is cleared so the recreated fragment shows no dialog whose buttons reach no host.
     */
    @Override
    public void onDestroyView() {
        
        final Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            setShowsDialog(false);
            dialog.setDismissMessage(null);
            this.hostListener = null;
            this.buttonListener = null;

            // Clears the cancel button's click listener in the fragment view, if that button
            // exists there, so the listener drops its link to this fragment.
            View tempCancelButton = null;
            if(getView() != null) {
                tempCancelButton = getView().findViewById(R.id.dialog_button_cancel);
            }
            if(tempCancelButton != null) {
                tempCancelButton.setOnClickListener(null);
            }
        }

        super.onDestroyView();
    }

    /**
     * Sets showsDialog back to true after a successful show, since onDestroyView and dismiss clear
     * it. An exception from super.show leaves the flag untouched.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
            setShowsDialog(true);
        } catch (Throwable e) {
            // Failures while showing are ignored.
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int result = 0;

        try {
            // result is the value returned by super.show for this transaction.
            result = super.show(transaction, tag);

            setShowsDialog(true);

        } catch (Throwable e) {
            // Failures while showing are ignored; 0 is returned then.
        }

        return result;
    }

    /**
     * Clears showsDialog before the base dismissal. Every button handler that closes the dialog
     * goes through this method.
     */
    @Override
    public void dismiss() {
        setShowsDialog(false);
        super.dismiss();
    }

}
