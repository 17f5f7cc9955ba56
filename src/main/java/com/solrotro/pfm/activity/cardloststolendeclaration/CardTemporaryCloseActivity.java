/*
 * Lists the user's cards so that each can be temporarily closed or opened again, under a header
 * message whose tagged sections become tappable address links. applySavedData stores the page
 * output and builds the list delegate before createContentView builds the header, may ask for a
 * missing address, and starts a once-a-second countdown of each card's remaining time. Closing
 * runs a confirmation, an optional internet-permission choice, a check request and then the close
 * request. Opening runs a confirmation and then the request directly. Both requests copy the
 * response into the tapped list item in place and set a session refresh flag.
 */
package com.solrotro.pfm.activity.cardloststolendeclaration;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentActivity;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseEntryOutput;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseListItem;
import com.solrotro.pfm.view.CardTemporaryCloseInternetPermissionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AddressEntryBinding;
import app.core.AnalyticsTracker;
import app.core.ListItemFactory;
import app.core.SessionStore;
import o.CardTemporaryCloseListDelegate;
import o.TagMatch;
import o.TemporaryCloseCheckDataCollector;
import o.TemporaryCloseDataCollector;
import o.TemporaryOpenDataCollector;

/**
 * Row actions arrive through onOpenCardClicked and onCloseCardClicked, and each begins with a
 * yes/no confirmation dialog.
 */
public class CardTemporaryCloseActivity extends RecyclerViewListActivity implements CardTemporaryCloseListDelegate.CardActionListener {

    // Clickable link for a tagged section of the information message
    public class AddressLinkSpan extends ClickableSpan {

        /**
         * Only the start tag is read here to choose the click action; the positions are used when
         * the span is placed.
         */
        private final TagMatch tagMatch;

        AddressLinkSpan(TagMatch tagMatch) {
            this.tagMatch = tagMatch;
        }

        @Override
        public void onClick(View view) {
            boolean isEmpty;
            // A null or blank start tag makes the click do nothing.
            if (this.tagMatch.startTag != null) {
                isEmpty = this.tagMatch.startTag.trim().equals("");
            } else {
                isEmpty = true;
            }
            if (!isEmpty) {
                // Tags are compared ignoring case, although findLinks records the exact tag
                // strings it was given.
                if ("<contactaddress>".equalsIgnoreCase(this.tagMatch.startTag)) {
                    // The contact address is read from entryOutput at click time, not when the
                    // span is built; a null or blank value shows no dialog.
                    String str = entryOutput.contactAddress;
                    if (str != null) {
                        isEmpty = str.trim().equals("");
                    } else {
                        isEmpty = true;
                    }
                    if (!isEmpty) {
                        GTDialog infoAsAlertDialog = GTDialog.newInstance(CardTemporaryCloseActivity.this.getResources().getString(R.string.warning), str, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        FragmentActivity activity = CardTemporaryCloseActivity.this;
                        if (activity != null) {
                            infoAsAlertDialog.show(activity.getSupportFragmentManager(), "");
                        }
                    }
                } else if ("<defineaddress>".equalsIgnoreCase(this.tagMatch.startTag)) {
                    // The weak reference lets the navigator refer to the activity without keeping
                    // it from being collected.
                    WeakReference weakReference = new WeakReference(CardTemporaryCloseActivity.this);
                    new AccountDetailNavigator(weakReference).launchServiceOrNavigate("cs//appl/address/list", null, true);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Link text is turquoise and bold (style 1 is Typeface.BOLD), with the underline a
            // ClickableSpan draws by default turned off.
            textPaint.setColor(CardTemporaryCloseActivity.this.getResources().getColor(R.color.turquoiseTextColor));
            textPaint.setTypeface(Typeface.create("Helvetica", 1));
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Set by applySavedData; read by the spans, the countdown, the dialogs and createContentView.
     */
    private CardTemporaryCloseEntryOutput entryOutput;
    private CardTemporaryCloseListDelegate listModel;
    /**
     * Created in createContentView, cancelled and cleared in onPageDestroy.
     */
    private Timer refreshTimer;
    /**
     * Unboxed in the close dialog's listener, after onCloseCardClicked reloads it from
     * entryOutput.
     */
    private Boolean internetChoiceEnabled;
    /**
     * Kept so that a later close flow can dismiss an earlier permission dialog that is still
     * showing.
     */
    CardTemporaryCloseInternetPermissionDialog internetPermissionDialog;
    /**
     * Null means no choice was made; sendCloseRequest then sends no permission value.
     */
    Boolean internetPermissionSelection;
    /**
     * Created with the activity on its thread, so timer ticks posted here update the list on that
     * thread and not on the Timer's own thread.
     */
    Handler handler = new Handler();

    // Counts down each card's remaining time; posted once a second by the refresh timer
    Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            // The tick is skipped while entryOutput or its card list is null.
            if (entryOutput != null && entryOutput.cardList != null) {
                // Holding the list's monitor keeps any code that also locks this list from
                // changing it during the loop and the notify.
                synchronized (CardTemporaryCloseActivity.this.entryOutput.cardList) {
                    Iterator it = CardTemporaryCloseActivity.this.entryOutput.cardList.iterator();
                    while (it.hasNext()) {
                        CardTemporaryCloseListItem cardTemporaryCloseListItem = (CardTemporaryCloseListItem) it.next();
                        // Counts stop at zero. A card with 3 seconds left shows 2, 1 and 0 over
                        // three ticks, then stays at 0.
                        if (cardTemporaryCloseListItem.remainingTimeInSeconds.intValue() > 0) {
                            cardTemporaryCloseListItem.remainingTimeInSeconds = Integer.valueOf(cardTemporaryCloseListItem.remainingTimeInSeconds.intValue() - 1);
                        }
                    }
                    // The whole adapter is refreshed on every tick, even when no count changed.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Lets the check request's callbacks start the close request with the close collector.
     */
    static void closeCard(CardTemporaryCloseActivity temporaryCloseActivity, CardTemporaryCloseListItem cardTemporaryCloseListItem) {
        temporaryCloseActivity.sendCloseRequest(cardTemporaryCloseListItem, new TemporaryCloseDataCollector());
    }


    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_TEMPORARY_CLOSE;
    }

    public final boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Assumes entryOutput is already set by applySavedData.
        return new EmptyStateModel(this.entryOutput.hasNoAvailableCard, this.entryOutput.noAvailableCardMessage, R.drawable.no_data_accounts, false);
    }

    @Override
    protected final void onPageDestroy() {
        super.onPageDestroy();
        // Cancelling stops further ticks, but a runnable already posted to the handler can still
        // run once.
        synchronized (this) {
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // createContentView and getContentConfig dereference entryOutput and listModel without
        // checks. This method must run before either of them.
        this.entryOutput = (CardTemporaryCloseEntryOutput) baseOutputBean;
        // Captured here; onCloseCardClicked reads it again from entryOutput before each use.
        this.internetChoiceEnabled = this.entryOutput.internetChoiceOptionEnabled;
        this.listModel = new CardTemporaryCloseListDelegate(this);
        // The card list goes to the base list, and null is passed up in place of the second
        // argument received here.
        super.applySavedData((new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(this.listModel, new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.entryOutput.cardList, null))), (BaseOutputBean) null);
    }

    @Override
    public final void onOpenCardClicked(final CardTemporaryCloseListItem cardTemporaryCloseListItem) {
        final GTDialog confirmDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.card_temporary_close_card_open_confirm_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
        if (confirmDialog.getArguments() != null) {
            // The warning-image extra is set only when the dialog already has an arguments bundle.
            confirmDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        GTDialog.ButtonListener listener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int i) {
                // Index -1 is the yes choice. It sends the request with the open collector and no
                // check request first; any other index only dismisses the dialog.
                if (i == -1) {
                    CardTemporaryCloseActivity.this.sendCloseRequest(cardTemporaryCloseListItem, new TemporaryOpenDataCollector());
                } else {
                    confirmDialog.dismiss();
                }
            }
        };
        confirmDialog.buttonListener = listener;
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void onCloseCardClicked(final CardTemporaryCloseListItem cardTemporaryCloseListItem) {
        // Reloaded on each tap so that the listener below uses the value now in entryOutput.
        this.internetChoiceEnabled = this.entryOutput.internetChoiceOptionEnabled;
        GTDialog confirmDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.card_temporary_close_card_close_confirm_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
        if (confirmDialog.getArguments() != null) {
            confirmDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        final CardTemporaryCloseActivity activity = this;
        final GTDialog dialog = confirmDialog;
        GTDialog.ButtonListener listener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int i) {
                if (i != -1) {
                    dialog.dismiss();
                } else if (!CardTemporaryCloseActivity.this.internetChoiceEnabled || cardTemporaryCloseListItem.corporateCard) {
                    CardTemporaryCloseActivity.this.requestTemporaryClose(null, cardTemporaryCloseListItem);
                } else {
                    // Dismissing the earlier dialog keeps only one permission dialog open and the
                    // field pointing at the newest one.
                    if (internetPermissionDialog != null && internetPermissionDialog.getShowsDialog()) {
                        internetPermissionDialog.dismiss();
                    }
                    // The dialog reports the chosen Boolean together with the item it was given,
                    // which is the tapped card passed as the last argument.
                    activity.internetPermissionDialog = CardTemporaryCloseInternetPermissionDialog.newInstance(new CardTemporaryCloseInternetPermissionDialog.PermissionListener() {
                        @Override
                        public final void onPermissionChanged(Boolean bool, CardTemporaryCloseListItem selectedItem) {
                            activity.requestTemporaryClose(bool, selectedItem);
                        }
                    }, activity.getResources().getString(R.string.card_temporary_close_internet_choice_ok_message), activity.getResources().getString(R.string.card_temporary_close_internet_choice_info_text, new Object[]{cardTemporaryCloseListItem.productName}), cardTemporaryCloseListItem);
                    // Confirming only closes the dialog; the request starts from
                    // onPermissionChanged.
                    activity.internetPermissionDialog.confirmCallback = new CardTemporaryCloseInternetPermissionDialog.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            activity.internetPermissionDialog.dismiss();
                        }
                    };
                    activity.internetPermissionDialog.show(activity.getSupportFragmentManager(), "TEMPORARY_CLOSE");
                    // Records the permission screen view only when that dialog is actually shown.
                    AnalyticsTracker.trackScreen(activity, activity.getString(R.string.page_name_temporary_close_ok));
                }
            }
        };
        confirmDialog.buttonListener = listener;
        confirmDialog.show(getSupportFragmentManager(), "");
        // Records the confirmation screen view each time the close confirmation opens.
        AnalyticsTracker.trackScreen(this, getString(R.string.page_name_temporary_close_confirm));
    }

    /**
     * Both the open and the close request use this same input; the collector argument is the only
     * thing the callers change.
     */
    private void sendCloseRequest(final CardTemporaryCloseListItem cardTemporaryCloseListItem, ListItemFactory abstractBaseGsonDataCollector) {
        CardTemporaryCloseInput cardTemporaryCloseInput = new CardTemporaryCloseInput();
        cardTemporaryCloseInput.cardItemValue = cardTemporaryCloseListItem.itemValue;
        if (this.internetPermissionSelection != null) {
            // The stored selection is sent as Y or N and is not cleared afterwards.
            cardTemporaryCloseInput.internetPermissionSelection = this.internetPermissionSelection.booleanValue() ? "Y" : "N";
        }
        // Only a success callback is given, so failures go through the default error handling
        // alone.
        new ServiceLauncher(new WeakReference(this)).launch(cardTemporaryCloseInput, abstractBaseGsonDataCollector, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The response is cast to a list item, and its closed flag, showRemainingTime flag
                // and remaining seconds overwrite those of the tapped item, which the countdown
                // then keeps decreasing.
                CardTemporaryCloseListItem resultItem = (CardTemporaryCloseListItem) baseOutputBean;
                cardTemporaryCloseListItem.closed = resultItem.closed;
                cardTemporaryCloseListItem.showRemainingTime = resultItem.showRemainingTime;
                cardTemporaryCloseListItem.remainingTimeInSeconds = resultItem.remainingTimeInSeconds;
                recyclerView.getAdapter().notifyDataSetChanged();
                CardTemporaryCloseActivity.markPagesForRefresh(resultItem);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // Runs the check request first; the card is closed once it succeeds or after the 038377 notice is confirmed
    private void requestTemporaryClose(Boolean selection, final CardTemporaryCloseListItem cardTemporaryCloseListItem) {
        // Stored before the check so that the close request that follows can send it.
        this.internetPermissionSelection = selection;
        CardTemporaryCloseInput cardTemporaryCloseInput = new CardTemporaryCloseInput();
        cardTemporaryCloseInput.cardItemValue = cardTemporaryCloseListItem.itemValue;
        // The check input carries only the card's item value, without the permission choice.
        new ServiceLauncher(new WeakReference(this)).launch(cardTemporaryCloseInput, new TemporaryCloseCheckDataCollector(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CardTemporaryCloseActivity.closeCard(CardTemporaryCloseActivity.this, cardTemporaryCloseListItem);
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // Any other error ID takes no extra action here, so no close request is sent.
                if (errorOutput.errorID.equals("038377")) {
                    // The notice text is the error's exceptionInfo.
                    final GTDialog infoAsAlertDialog = GTDialog.newInstance(CardTemporaryCloseActivity.this.getApplicationContext().getResources().getString(R.string.information_popup_title), errorOutput.exceptionInfo, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                    infoAsAlertDialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {
                            infoAsAlertDialog.dismiss();
                            // The close request starts only after the user presses the notice's
                            // button.
                            CardTemporaryCloseActivity.closeCard(CardTemporaryCloseActivity.this, cardTemporaryCloseListItem);
                        }
                    };
                    FragmentActivity activity = CardTemporaryCloseActivity.this;
                    if (activity != null) {
                        infoAsAlertDialog.show(activity.getSupportFragmentManager(), "SHOP_AND_FLY_TEMPORARY_CLOSE_MESSAGE");
                    }
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final View createContentView() {
        String str;
        // The layout is inflated into a new LinearLayout, which createContentView returns as the
        // page content.
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_card_temporary_close, this.rootView);
        initViews(this.rootView);
        SpannableString spannableString = new SpannableString("");
        boolean isEmpty = true;
        str = this.entryOutput.informationMessage;
        // A null or blank message leaves the header text as an empty SpannableString.
        if (str != null && !str.trim().equals("")) {
            isEmpty = false;
        }
        if (!isEmpty) {
            // Matches of both tag kinds go into one list, each carrying the tags it was found
            // with.
            List findLinks = findLinks("<contactaddress>", "</contactaddress>", str);
            findLinks.addAll(findLinks("<defineaddress>", "</defineaddress>", str));
            Collections.sort(findLinks);
            // All four tags are removed, so the text on screen has no markup and every match
            // position must be moved left.
            str = str.replace("<contactaddress>", "").replace("</contactaddress>", "").replace("<defineaddress>", "").replace("</defineaddress>", "");
            SpannableString linkedMessage = new SpannableString(str);
            // Span positions shift left by the length of the tags removed before them
            int i = 0;
            Iterator it = findLinks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TagMatch tagMatch = (TagMatch) it.next();
                int startTagLength = tagMatch.startTag.length();
                int endTagLength = tagMatch.endTag.length();
                int matchStart = tagMatch.start;
                int matchEnd = tagMatch.end;
                // For "Call <contactaddress>here</contactaddress> or
                // <defineaddress>set</defineaddress>", the first match spans 5 to 42 and gives
                // span 5 to 9 ("here"); i becomes 33. The second spans 46 to 80 and gives span 13
                // to 16 ("set"). The running offset is right only when matches are visited in the
                // order they appear in the message.
                int spanStart = matchStart - i;
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text
                // is typed at either edge.
                linkedMessage.setSpan(new AddressLinkSpan(tagMatch), spanStart, spanStart + (((matchEnd - matchStart) - startTagLength) - endTagLength), 33);
                i += startTagLength + endTagLength;
            }
            spannableString = linkedMessage;
        }
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.header_view_card_temporary_close, this.recyclerView, false);
        GBTextView messageTextView = (GBTextView) headerLayout.findViewById(R.id.information_message_textview);
        messageTextView.setText(spannableString);
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // -65536 is 0xFFFF0000, which is opaque red, used as the highlight when a link is pressed.
        messageTextView.setHighlightColor(-65536);
        // The header is handed to the list delegate, with no secondary view.
        this.listModel.primaryView = headerLayout;
        this.listModel.secondaryView = null;
        // A missing postal address or a missing contact address shows the same prompt, using
        // noAvailableAddressMessage.
        if (this.entryOutput.hasNoAvailableAddress || this.entryOutput.hasNoAvailableContactAddress) {
            String string = this.entryOutput.noAvailableAddressMessage;
            final GTDialog addressDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), string, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.card_temporary_close_define_address), getResources().getString(R.string.card_temporary_close_define_address_cancel));
            if (addressDialog.getArguments() != null) {
                addressDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            addressDialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(int i) {
                    // The define-address choice first runs the address entry request, and on
                    // success navigates to the new-address page.
                    if (i == -1) {
                        NewEmailAddressEntryInput newEmailAddressEntryInput = new NewEmailAddressEntryInput();
                        new ServiceLauncher(new WeakReference(CardTemporaryCloseActivity.this)).launch(newEmailAddressEntryInput, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                WeakReference weakReference = new WeakReference(CardTemporaryCloseActivity.this);
                                AddressEntryPageInitializationParameters addressEntryPageInitializationParameters = new AddressEntryPageInitializationParameters();
                                // After the address is saved, the address page returns to this
                                // route.
                                addressEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//crds/loststolendeclaration/entry";
                                new AccountDetailNavigator(weakReference).launchServiceOrNavigate("cs//appl/address/new/entry", addressEntryPageInitializationParameters, true);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        // Returning here skips the dismiss and finish below.
                        return;
                    }
                    // Any other choice dismisses the dialog and closes this page.
                    addressDialog.dismiss();
                    CardTemporaryCloseActivity.this.finish();
                }
            };
            addressDialog.show(getSupportFragmentManager(), "");
        }
        // First tick after 1000 ms, then every 1000 ms, until onPageDestroy cancels the timer.
        this.refreshTimer = new Timer();
        // TimerTask runs on the Timer's background thread, so it only posts refreshRunnable to the
        // handler and touches no views itself.
        this.refreshTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                handler.post(refreshRunnable);
            }
        }, 1000, 1000);
        return this.rootView;
    }

    // Finds every section of the message enclosed by the given start and end tags
    private static List<TagMatch> findLinks(String str, String str2, String str3) {
        // The reluctant ".*?" ends each match at the nearest end tag. Since "." does not match
        // line breaks, a section that spans lines is not found, and its tags are still removed
        // from the text.
        Matcher matcher = Pattern.compile(str + ".*?" + str2).matcher(str3);
        ArrayList arrayList = new ArrayList();
        while (matcher.find()) {
            TagMatch tagMatch = new TagMatch();
            tagMatch.startTag = str;
            tagMatch.endTag = str2;
            // Positions refer to the message with all tags still in place, and the end is
            // exclusive.
            tagMatch.start = matcher.start();
            tagMatch.end = matcher.end();
            arrayList.add(tagMatch);
        }
        return arrayList;
    }

    /**
     * Called after every successful request in sendCloseRequest; only the session flag is set, and
     * the item's contents are not read.
     */
    static void markPagesForRefresh(CardTemporaryCloseListItem cardTemporaryCloseListItem) {
        // The pages under this one (the card list and details, the cards hub) load again when they
        // show next, so they show the card's new state.
        SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
    }
}
