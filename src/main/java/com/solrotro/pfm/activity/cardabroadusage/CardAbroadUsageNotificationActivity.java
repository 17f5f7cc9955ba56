/*
 * Shows the cards eligible for abroad-usage notifications as a list with an information header and
 * an update-button footer. applySavedData stores the entry output and creates the
 * HeaderFooterDecorator that goes into the list adapter's arguments. createContentView later puts
 * the inflated header and footer into that same decorator object, so it relies on applySavedData
 * having run first. Tapping update either sends the card list to the update service and shows the
 * result dialog, or shows the no-phone-number message; the choice depends on the phone-number flag
 * and the cards' SMS flags. When the entry output reports no available card, the empty state with
 * its message is used instead.
 */
package com.solrotro.pfm.activity.cardabroadusage;

import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v4.app.DialogFragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationUpdateInput;
import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationEntryOutput;
import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationListItem;
import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationUpdateOutput;

import java.lang.ref.WeakReference;

import app.core.CardAbroadUsageUpdateHandler;
import app.core.EmptyStateModel;
import app.core.HeaderFooterDecorator;

public class CardAbroadUsageNotificationActivity extends RecyclerViewListActivity {

    /**
     * Created in applySavedData and passed to the adapter there; createContentView fills its
     * primary and secondary views with the header and footer, which reach the list through this
     * shared object.
     */
    private HeaderFooterDecorator listArgs;
    /**
     * Set by applySavedData; createContentView, the click handler and getContentConfig all
     * dereference it, so it must be set before any of them runs.
     */
    private CardAbroadUsageNotificationEntryOutput entryOutput;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_ABROAD_USAGE_NOTIFICATION;
    }

    /**
     * Reports the screen as not refreshable.
     */
    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final View createContentView() {
        rootView = new LinearLayout(this);
        // The content layout is inflated into rootView. initViews runs before recyclerView is read
        // below.
        View inflate = View.inflate(this, R.layout.activity_content_card_abroad_usage_notification, rootView);
        initViews((android.view.ViewGroup) inflate);

        // Inflated with recyclerView as the parent for layout parameters but not attached (false);
        // the decorator places it as the list header.
        LinearLayout informationLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.header_view_card_abroad_usage_notification, recyclerView, false);
        GBTextView textView = informationLayout.findViewById(R.id.information_message_textview);
        textView.setText(entryOutput.informationMessage);

        LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.footer_view_card_abroad_usage_notification, recyclerView, false);
        GBButton updateButton = footerLayout.findViewById(R.id.update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The update request is sent when this ends up true. If a phone number is
                // available it is true. If none is available, it is true only when no card has
                // smsEnabled. Example: no number and cards with smsEnabled false and true gives
                // false, so the message is shown.
                boolean hasNoNumberOrDeactiveNotification = false;

                if (entryOutput.hasNoAvailablePhoneNumber) {
                    boolean isCardOpenNotification = false;
                    // A null card list counts as "no card with SMS on".
                    if (entryOutput.cardList != null) {
                        for (final CardAbroadUsageNotificationListItem card : entryOutput.cardList) {
                            if (card.smsEnabled) {
                                isCardOpenNotification = true;
                            }
                        }
                    }
                    // One smsEnabled card is enough to block the update; the loop does not stop
                    // early, but the result is the same.
                    hasNoNumberOrDeactiveNotification = !isCardOpenNotification;
                } else {
                    hasNoNumberOrDeactiveNotification = true;
                }

                if (hasNoNumberOrDeactiveNotification) {
                    final CardAbroadUsageNotificationUpdateInput cardAbroadUsageNotificationUpdateInput = new CardAbroadUsageNotificationUpdateInput();
                    // The whole entry card list is sent as it is, including each card's smsEnabled
                    // flag.
                    cardAbroadUsageNotificationUpdateInput.cardList = entryOutput.cardList;
                    final CardAbroadUsageUpdateHandler placeholderErrorHandler = new CardAbroadUsageUpdateHandler();
                    final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(CardAbroadUsageNotificationActivity.this));
                    serviceLauncher.launch(cardAbroadUsageNotificationUpdateInput, placeholderErrorHandler, new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            // Cast because the launcher hands back the base type; okMessage
                            // becomes the dialog text.
                            final CardAbroadUsageNotificationUpdateOutput cardAbroadUsageNotificationUpdateOutput = (CardAbroadUsageNotificationUpdateOutput) baseOutputBean;
                            final GTDialog instance = GTDialog.newInstanceWithButtons(
                                    getResources().getString(R.string.warning),
                                    cardAbroadUsageNotificationUpdateOutput.okMessage,
                                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                    getResources().getString(R.string.card_abroad_usage_process_ok_dashboard_title),
                                    getResources().getString(R.string.ok));
                            // The warning image flag is added only when the dialog already has an
                            // arguments bundle.
                            if (instance.getArguments() != null) {
                                instance.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            instance.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public final void onButtonClick(final int n) {
                                    // Button value -1 goes to the dashboard. Any other value only
                                    // closes the dialog and keeps this screen.
                                    if (n == -1) {
                                        navigateToDashboard();
                                        return;
                                    }
                                    instance.dismiss();
                                }
                            };
                            final CardAbroadUsageNotificationActivity activity = CardAbroadUsageNotificationActivity.this;
                            if (activity != null) {
                                instance.show(activity.getSupportFragmentManager(), "");
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {
                    final String noAvailablePhoneNumberMessage = entryOutput.noAvailablePhoneNumberMessage;
                    // A null, empty or whitespace-only message shows no dialog, so the tap then
                    // has no visible effect.
                    if (noAvailablePhoneNumberMessage != null && !noAvailablePhoneNumberMessage.trim().equals("")) {
                        final DialogFragment write = GTDialog.newInstance(
                                getResources().getString(R.string.warning),
                                noAvailablePhoneNumberMessage, GTDialog.GTDialogContentType.TYPE_OK,
                                GTDialog.GTDialogType.DEFAULT);
                        final CardAbroadUsageNotificationActivity activity = CardAbroadUsageNotificationActivity.this;
                        if (activity != null) {
                            write.show(activity.getSupportFragmentManager(), "");
                        }
                    }
                }
            }
        });

        listArgs.primaryView = informationLayout;
        listArgs.secondaryView = footerLayout;
        return rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state is driven by the server's hasNoAvailableCard flag and its message, not
        // by the size of cardList.
        return new EmptyStateModel(entryOutput.hasNoAvailableCard,
                entryOutput.noAvailableCardMessage, R.drawable.no_data_accounts, false);
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // Stored before the adapter arguments are built because the card list for the list
        // container comes from this output.
        entryOutput = (CardAbroadUsageNotificationEntryOutput) baseOutputBean;
        listArgs = new HeaderFooterDecorator();
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                listArgs,
                new BaseRecyclerViewAdapter.ListContainerModel(false, "0", entryOutput.cardList, null)), null);
    }
}
