/*
 * Builds one of several rating and feedback popups as an AlertDialog held by a retained,
 * non-cancelable dialog fragment, with the layout chosen by the type passed to newInstance.
 * onCreateDialog wraps the view from createView, which inflates the matching layout, fills it from
 * the public text fields and wires each button. Every click is logged through AppConnectInternal
 * and then reported to the result receiver as an int code. The fragment never dismisses itself on
 * a click, so the receiver decides what follows. The text fields and selectedEmoji are read only
 * once, in createView, so they must be set before the dialog is created.
 */
package com.solrotro.pfm.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.GTBaseDialogFragment;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;

import app.core.FontHelper;

public class RateThisAppModalDialog extends GTBaseDialogFragment
{
    /**
     * Result codes passed to resultReceiver.onButtonClick, together with the four declared further
     * down; all seven values differ. THANKS_OK is sent by both the thanks popup and the
     * feedback-thanks popup.
     */
    public static int THANKS_OK = 646542;
    public static int RATE_BUTTON = 646543;
    public static int EMOJI_SELECTED = 646545;

    /**
     * Set only by newInstance. Types with no branch in createView, and a null type, yield an empty
     * RelativeLayout.
     */
    protected RateThisAppDialogType fromMediaDescription;
    /**
     * Copied into the views once, in createView; changing them after the dialog exists does not
     * update what is shown.
     */
    public String title;
    public String subtitle;
    public String explanation;
    public String buttonText;


    /**
     * Holds the dialog built in onCreateDialog, whose window background may be made transparent
     * there.
     */
    protected AlertDialog alertDialog;

    /**
     * Each click handler checks this for null, so without a receiver a click is only logged and
     * nothing else happens.
     */
    protected GTDialog.ButtonListener resultReceiver;
    public final void setResultReceiver(GTDialog.ButtonListener resultReceiver) {
        this.resultReceiver = resultReceiver;
    }
    /**
     * Set to 1–5 by the emoji clicks before EMOJI_SELECTED is sent, so the receiver can read it
     * inside the callback. A fresh instance starts at 0, so a feedback popup built later needs the
     * value copied in before it is shown.
     */
    public Integer selectedEmoji = 0; // 0 means no emoji is selected.
    /**
     * The type is stored in a field and not in an arguments Bundle; setRetainInstance in
     * onCreateDialog keeps it across activity recreation.
     */
    public static RateThisAppModalDialog newInstance(RateThisAppDialogType dialogType) {
        RateThisAppModalDialog fragment = new RateThisAppModalDialog();
        fragment.fromMediaDescription = dialogType;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog returned by super is discarded; a new AlertDialog is built below.
        super.onCreateDialog(savedInstanceState);
        // Retaining the instance keeps the type, texts, selectedEmoji and receiver across
        // configuration changes, since none of them is saved to savedInstanceState.
        this.setRetainInstance(true);
        // Back presses and outside touches do not close the dialog, so only the receiver's
        // reaction to a button code can end it.
        this.setCancelable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(this.createView());
        alertDialog = builder.create();

        // These two layouts draw their own background, so the window's default frame is cleared
        // behind them.
        if (fromMediaDescription == RateThisAppDialogType.RATE_STORE_POPUP || fromMediaDescription == RateThisAppDialogType.RATE_FEED_BACK_POPUP)
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return alertDialog;
    }

    public View createView() {
        // Each branch below inflates its layout into this root, which becomes the dialog's
        // content.
        RelativeLayout ActivityRoot = new RelativeLayout(getContext());
        ActivityRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if( fromMediaDescription ==  RateThisAppDialogType.EMOJI_RATING_POPUP)
        {
            LayoutInflater.from(getContext()).inflate(R.layout.rate_this_app_emoji_dialog_layout, ActivityRoot);
            GBTextView titleView = ActivityRoot.findViewById(R.id.emojiViewTitle);
            titleView.setText(title);
            FontHelper.applySansSerif(titleView);
            ActivityRoot.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    // The close button reports its own code rather than dismissing directly.
                    if (resultReceiver != null) resultReceiver.onButtonClick(CLOSE_EMOJI);
                }
            });

            // The five emoji handlers differ only in the index they store, 1 to 5, before
            // notifying.
            ActivityRoot.findViewById(R.id.emoji_1).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    selectedEmoji = 1;
                     if (resultReceiver != null) resultReceiver.onButtonClick(EMOJI_SELECTED);
                }
            });

            ActivityRoot.findViewById(R.id.emoji_2).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    selectedEmoji = 2;
                     if (resultReceiver != null) resultReceiver.onButtonClick(EMOJI_SELECTED);
                }
            });
            ActivityRoot.findViewById(R.id.emoji_3).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    selectedEmoji = 3;
                     if (resultReceiver != null) resultReceiver.onButtonClick(EMOJI_SELECTED);
                }
            });
            ActivityRoot.findViewById(R.id.emoji_4).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    selectedEmoji = 4;
                    if (resultReceiver != null) resultReceiver.onButtonClick(EMOJI_SELECTED);
                }
            });
            ActivityRoot.findViewById(R.id.emoji_5).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    selectedEmoji = 5;
                     if (resultReceiver != null) resultReceiver.onButtonClick(EMOJI_SELECTED);
                }
            });
        }
        else if( fromMediaDescription ==  RateThisAppDialogType.RATE_STORE_POPUP )
        {
            LayoutInflater.from(getContext()).inflate(R.layout.rate_this_app_ratestore_dialog_layout, ActivityRoot);
            ActivityRoot.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    if (resultReceiver != null) resultReceiver.onButtonClick(CLOSE_RATE_STORE);
                }
            });

            // This id comes from another library's R class, so the store layout must use that id
            // for its title.
            GBTextView titleView = ActivityRoot.findViewById(com.ralvara.iksdk.R.id.title);
            titleView.setText(title);
            FontHelper.applySansSerif(titleView);

            GBTextView subTitleView = ActivityRoot.findViewById(R.id.subtitle);
            subTitleView.setText(subtitle);
            // The subtitle text is filled in but the view is hidden, so it never shows in this
            // popup.
            subTitleView.setVisibility(View.GONE);

            // The cast requires the title's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            float scale = getContext().getResources().getDisplayMetrics().density;
            // Converts dp to pixels, and the +0.5 rounds before the int cast truncates: density
            // 2.0 gives 36.5, so 36 px; density 1.5 gives 27.5, so 27 px.
            params.bottomMargin = (int) (18 * scale + 0.5f); // Set 18 dp space between the title and explanations
            titleView.setLayoutParams(params);

            GBTextView explanationView = ActivityRoot.findViewById(R.id.explanation);
            explanationView.setText(explanation);
            GBButton rateButton = ActivityRoot.findViewById(R.id.rateButton);
            rateButton.setText(buttonText);
            rateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    if (resultReceiver != null) resultReceiver.onButtonClick(RATE_BUTTON);
                }
            });
        }
        else if( fromMediaDescription ==  RateThisAppDialogType.RATE_THANKS_POPUP )
        {
            // This popup has no close button, so OK is its only way to report back.
            LayoutInflater.from(getContext()).inflate(R.layout.rate_this_app_thanks_dialog_layout, ActivityRoot);
            GBTextView titleView = ActivityRoot.findViewById(com.ralvara.iksdk.R.id.title);
            titleView.setText(title);
            FontHelper.applySansSerif(titleView);

            GBTextView explanationView = ActivityRoot.findViewById(R.id.explanation);
            explanationView.setText(explanation);
            GBButton okButton = ActivityRoot.findViewById(R.id.okButton);
            okButton.setText(buttonText);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    if (resultReceiver != null) resultReceiver.onButtonClick(THANKS_OK);
                }
            });
        }
        else if( fromMediaDescription ==  RateThisAppDialogType.RATE_FEED_BACK_POPUP )
        {
            LayoutInflater.from(getContext()).inflate(R.layout.rate_this_app_feedback_dialog_layout, ActivityRoot);
            GBTextView titleView = ActivityRoot.findViewById(com.ralvara.iksdk.R.id.title);
            titleView.setText(title);
            FontHelper.applySansSerif(titleView);

            GBTextView explanationView = ActivityRoot.findViewById(R.id.explanation);
            explanationView.setText(explanation);
            final GBButton sendButton = ActivityRoot.findViewById(R.id.sendButton);
            sendButton.setText(buttonText);
            // Send starts disabled at half opacity until the text watcher below sees a long enough
            // message.
            sendButton.setEnabled(false);
            sendButton.setAlpha(.5f);
            sendButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    if (resultReceiver != null) resultReceiver.onButtonClick(SEND_FEEDBACK);
                }
            });
            ActivityRoot.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    if (resultReceiver != null) resultReceiver.onButtonClick(CLOSE_FEEDBACK);
                }
            });
            // Emoji Feedback (Start)
            messageText = ActivityRoot.findViewById(R.id.messageText);
            messageText.clearFocus();
            // Typing or pasting past maxMessageLength (1000) characters is cut off at the limit.
            messageText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxMessageLength) });
            messageText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    String text = String.valueOf(s);
                    boolean isEmpty = text == null || text.trim().equals("");
                    // Send is enabled only when the text is not blank and its untrimmed length is
                    // above minMessageLength (3). For example "abc" (3) stays disabled, "abcd" (4)
                    // enables it, and four spaces stay disabled because the trimmed text is empty.
                    if(isEmpty || text.length() <= minMessageLength) {
                        sendButton.setEnabled(false);
                        sendButton.setAlpha(.5f);
                    }
                    else {
                        sendButton.setEnabled(true);
                        sendButton.setAlpha(1.f);
                    }
                }
                public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
                public void onTextChanged(CharSequence text, int start, int before, int count) { }
            });
            // Only values 1 to 4 set a large emoji; 0 and 5 keep the layout's own background for
            // this view.
            ImageView emoji = ActivityRoot.findViewById(R.id.emoji);
            if( selectedEmoji == 1 )
                emoji.setBackgroundResource( R.drawable.emoji_1_big);
            else if( selectedEmoji == 2 )
                emoji.setBackgroundResource( R.drawable.emoji_2_big);
            else if( selectedEmoji == 3 )
                emoji.setBackgroundResource( R.drawable.emoji_3_big);
            else if( selectedEmoji == 4 )
                emoji.setBackgroundResource( R.drawable.emoji_4_big);
            // Emoji Feedback (End)

        }
        else if( fromMediaDescription ==  RateThisAppDialogType.RATE_FEED_BACK_THANKS_POPUP )
        {
            // No title view is filled here, so the title field is unused for this type.
            LayoutInflater.from(getContext()).inflate(R.layout.rate_this_app_feedbackthanks_dialog_layout, ActivityRoot);
            GBTextView explanationView = ActivityRoot.findViewById(R.id.explanation);
            explanationView.setText(explanation);
            GBButton okButton = ActivityRoot.findViewById(R.id.okButton);
            okButton.setText(buttonText);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View Button) {
                    AppConnectInternal.collectButtonClickEvent(Button);
                    if (resultReceiver != null) resultReceiver.onButtonClick(THANKS_OK);
                }
            });
        }
        return ActivityRoot;
    }

    /**
     * Each constant carries a number from 1 to 11 returned by getValue. createView handles only
     * the first five; the rest fall through to an empty layout.
     */
    public enum RateThisAppDialogType
    {
        EMOJI_RATING_POPUP (1),
        RATE_STORE_POPUP (2),
        RATE_THANKS_POPUP (3),
        RATE_FEED_BACK_POPUP (4),
        RATE_FEED_BACK_THANKS_POPUP (5),
        ADD_RECIPIENT_TO_RECORDS_WITH_IBAN_ENTRY (6),
        ADD_RECIPIENT_TO_RECORDS_WITH_ACCOUNT_ENTRY (7),
        ADD_RECIPIENT_TO_RECORDS_WITH_RECORDS_ENTRY (8),
        ADD_RECIPIENT_TO_RECORDS_OK (9),
        ADD_TRANSPORTATION_ISTANBUL_CARD_ENTRY (10),
        ADD_TRANSPORTATION_ISTANBUL_CARD_OK (11);

        private final int value;

        RateThisAppDialogType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the non-cancelable setting once the activity exists, alongside the call in
        // onCreateDialog.
        this.setCancelable(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any Throwable from showing, such as FragmentManager's IllegalStateException after state
        // is saved, is swallowed, and the dialog is then simply not shown.
        try {
            super.show(manager, tag);
            this.setShowsDialog(true);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Stays 0 when super.show throws. Otherwise it holds the id returned by the transaction
        // commit.
        int ret = 0;
        try {
            ret = super.show(transaction, tag);
            this.setShowsDialog(true);
        } catch (Throwable throwable) {
        }
        return ret;
    }

    @Override
    public void dismiss() {
        // Showing is turned off before the base dismiss runs, undoing the setShowsDialog(true)
        // made in both show methods.
        this.setShowsDialog(false);
        super.dismiss();
    }

    /**
     * The remaining result codes: close for the emoji popup, send and close for the feedback
     * popup, and close for the store popup.
     */
    public static int CLOSE_EMOJI = 646546;
    public static int SEND_FEEDBACK = 646541;
    public static int CLOSE_FEEDBACK = 646540;
    public static int CLOSE_RATE_STORE = 646544;
    /**
     * Public so the receiver can read the typed message on SEND_FEEDBACK; it is assigned only in
     * the feedback branch and stays null for the other types.
     */
    public GBEditText messageText; // for Emoji Rating Feedback
    /**
     * Upper bound for the feedback text, enforced by the InputFilter in createView.
     */
    private Integer maxMessageLength = 1000;
    /**
     * The text must be strictly longer than this, not counting blankness, before Send is enabled.
     */
    Integer minMessageLength = 3;

}
