/*
 * Feeds a RecyclerView with an SME dashboard's recent activities, mixing section header rows and
 * transaction rows from one list. getItemViewType marks each item as a header or a row.
 * createRowHolder inflates one of three layouts from that type and from the migration flag fixed
 * at construction, and bindRow fills the views. In the standard layout a row can also offer a redo
 * action and a receipt button. The receipt dialog either requests a PDF or asks a service to email
 * the statement, then reports the result in more dialogs. The context passed in supplies resources
 * and is cast to BaseActivity or FragmentActivity on these click paths.
 */
package com.solrotro.pfm.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.AccountStatementDialog;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.input.redo.RedoBaseMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.DashboardRecentActivitiesSummaryItemMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountStatementMapper;
import app.core.PdfDocumentOpener;
import app.core.RedoTransferLauncher;
import app.core.SessionManager;
import com.solrotro.pfm.utils.NavigationUtils;

public final class DashboardSmeActivitiesAdapterHolder extends BaseRecyclerViewAdapter {
    /**
     * Set only by the constructors and never changed. It picks the transaction row layout in
     * createRowHolder and which fields and colours bindRow sets.
     */
    boolean creditCardMigration;
    /**
     * Stored by reference, not copied. Count, view type and binding all read this list on each
     * call, so it must stay in step with what the RecyclerView was last told.
     */
    public List<DashboardRecentActivitiesSummaryItemMobileOutput> items;

    /**
     * Standard layout: rows show day, month, year and time, and may show redo and receipt
     * controls.
     */
    public DashboardSmeActivitiesAdapterHolder(final Context context, final List<DashboardRecentActivitiesSummaryItemMobileOutput> activityItemsList) {
        this.context = context;
        this.items = activityItemsList;
        this.creditCardMigration = false;
    }

    // Uses the credit card migration row layout
    public DashboardSmeActivitiesAdapterHolder(final Context mContext, final List<DashboardRecentActivitiesSummaryItemMobileOutput> items, final byte b) {
        // The migration layout is chosen by calling this overload; the value of b is not read.
        this.context = mContext;
        this.items = items;
        this.creditCardMigration = true;
    }

    @Override
    final public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // The cast holds because every holder this adapter gets comes from createRowHolder, which
        // builds BaseRecyclerViewAdapter.ViewHolder instances.
        bindRow((BaseRecyclerViewAdapter.ViewHolder)viewHolder, n);
    }

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // n is the view type from getItemViewType, not a position.
        return createRowHolder(viewGroup, n);
    }

    @Override
    final public int getItemCount() {
        // Header items are entries in the list, so the count includes them. For example, one
        // header and four transactions give 5.
        return this.items.size();
    }

    @Override
    final public int getItemViewType(final int n) {
        // Header items map to 0 and all other items to 1. createRowHolder turns these values into
        // layouts.
        if (this.items.get(n).getRowTypeIsSectionHeader()) {
            return SmeActivitiesViewType.SECTION_VIEW_TYPE.getValue();
        }
        return SmeActivitiesViewType.ROW_VIEW_TYPE.getValue();
    }

    @Override
    final public ViewHolder createRowHolder(final ViewGroup viewGroup, final int n) {
        View inflate;
        // Type 0 always gets the header layout, whatever the flag. Type 1 gets the migration row
        // when the flag is set and the standard row otherwise.
        if (n == SmeActivitiesViewType.SECTION_VIEW_TYPE.getValue()) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_type_sme_card_activity_info, viewGroup, false);
        }
        else if (this.creditCardMigration) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_type_credit_card_activity_migration, viewGroup, false);
        }
        else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_type_sme_account_activity, viewGroup, false);
        }
        // The holder is built only from the inflated view. Its views are looked up on every bind,
        // not cached here.
        return new ViewHolder(inflate, null, null);
    }

    @Override
    final public void bindRow(final ViewHolder viewHolder, final int n) {
        // The item is looked up again by position, so the header check below matches the type that
        // chose the layout, as long as the list has not changed in between.
        final DashboardRecentActivitiesSummaryItemMobileOutput dashboardRecentActivitiesSummaryItemMobileOutput = this.items.get(n);
        final View itemView = viewHolder.itemView;
        // Header rows show only the tag explanation, in the card_activity_info view.
        if (dashboardRecentActivitiesSummaryItemMobileOutput.getRowTypeIsSectionHeader()) {
            ((GBTextView)AppConnectInternal.findViewById(itemView, R.id.card_activity_info)).setText( dashboardRecentActivitiesSummaryItemMobileOutput.getTagExplanation());
        }
        else {
            // All row views are looked up in both row layouts. The day, month-and-year and time
            // texts are only written in the standard layout branch below.
            final TextView textView = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.activity_day);
            final TextView textView2 = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.activity_month_and_year);
            final GBTextView gbTextView = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.activity_time);
            final TextView textView3 = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.payment_tag);
            final TextView textView4 = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.amount);
            TextView textView5 = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.explanation);
            final ImageView imageView = (ImageView)AppConnectInternal.findViewById(itemView, R.id.status_image);
            final RelativeLayout relativeLayout = (RelativeLayout)AppConnectInternal.findViewById(itemView, R.id.activity_row_button_container);
            // In the migration layout the detail text goes into the description view, not
            // explanation.
            if (this.creditCardMigration) {
                textView5 = (GBTextView)AppConnectInternal.findViewById(itemView, R.id.description);
            }
            if (!this.creditCardMigration) {
                // Date and time texts are set only for the standard row.
                textView.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getDayText());
                textView2.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getMonthAndYearText());
                gbTextView.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getFormattedTime());
            }
            textView3.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getTagExplanation());
            // The migration row shows the amount text getter, the standard row the plain formatted
            // amount.
            if (this.creditCardMigration) {
                textView4.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getFormattedAmountText());
            }
            else {
                textView4.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getFormattedAmount());
            }
            textView5.setText( dashboardRecentActivitiesSummaryItemMobileOutput.getDetailText());
            // mutate gives this view its own drawable state. Without it, the colour set below
            // could show on other views that share the same background drawable.
            imageView.getBackground().mutate();
            if (this.creditCardMigration) {
                // The first bind of a migration row saves the layout's original amount colours in
                // a tag, and every bind then restores them. Otherwise a recycled row once coloured
                // green for INCOME would stay green when it later shows an OUTCOME item.
                if (textView4.getTag(R.id.amount) == null) {
                    textView4.setTag(R.id.amount, textView4.getTextColors());
                }
                textView4.setTextColor((ColorStateList) textView4.getTag(R.id.amount));
            }
            // The status dot colour comes from the transaction type. INCOME is green, OUTCOME
            // grey, WAITING orange, FAILED red and REMINDER yellow, and any other value, including
            // null, falls through to green. Only INCOME also colours the amount, and only in the
            // migration row.
            if (SmeActivitiesConstants.StatusType.INCOME.getType().equals( dashboardRecentActivitiesSummaryItemMobileOutput.getTransactionType())) {
                ((GradientDrawable) imageView.getBackground()).setColor( this.context.getResources().getColor(R.color.status_green));
                if (this.creditCardMigration) {
                    textView4.setTextColor( this.context.getResources().getColor(R.color.status_green));
                }
            }
            else if (SmeActivitiesConstants.StatusType.OUTCOME.getType().equals( dashboardRecentActivitiesSummaryItemMobileOutput.getTransactionType())) {
                ((GradientDrawable) imageView.getBackground()).setColor( this.context.getResources().getColor(R.color.statu_grey));
            }
            else if (SmeActivitiesConstants.StatusType.WAITING.getType().equals( dashboardRecentActivitiesSummaryItemMobileOutput.getTransactionType())) {
                ((GradientDrawable) imageView.getBackground()).setColor( this.context.getResources().getColor(R.color.status_orange));
            }
            else if (SmeActivitiesConstants.StatusType.FAILED.getType().equals( dashboardRecentActivitiesSummaryItemMobileOutput.getTransactionType())) {
                ((GradientDrawable) imageView.getBackground()).setColor( this.context.getResources().getColor(R.color.status_red));
            }
            else if (SmeActivitiesConstants.StatusType.REMINDER.getType().equals( dashboardRecentActivitiesSummaryItemMobileOutput.getTransactionType())) {
                ((GradientDrawable) imageView.getBackground()).setColor( this.context.getResources().getColor(R.color.statu_yellow));
            }
            else {
                ((GradientDrawable) imageView.getBackground()).setColor( this.context.getResources().getColor(R.color.status_green));
            }
            // Redo, receipt and the container visibility rules below apply only to the standard
            // layout.
            if (!this.creditCardMigration) {
                TextView textView6 = (TextView)AppConnectInternal.findViewById(itemView, R.id.redo_text);
                // When redo is off the link is made INVISIBLE rather than GONE, so it keeps its
                // space in the row.
                if ( dashboardRecentActivitiesSummaryItemMobileOutput.isRedoAvailable()) {
                    ((View)textView6).setVisibility(View.VISIBLE);
                    textView6.setContentDescription( this.context.getResources().getString(R.string.redo_transaction_title));
                    textView6.setClickable(true);
                    // A new listener replaces any earlier one on each bind. The captured item is
                    // the one bound at this position, so a recycled view never redoes a stale
                    // item.
                    textView6.setOnClickListener( new View.OnClickListener() {
                        @Override
                        final public void onClick(final View view) {
                            // The click is reported to AppConnectInternal before any other check,
                            // so it is counted even when the click is then ignored.
                            AppConnectInternal.collectButtonClickEvent(view);
                            final Context context = view.getContext();
                            // Unwrap the context until the hosting activity is found
                            Activity activity = null;
                            // A view's context may be the activity itself or a wrapper around it,
                            // such as a themed context. Wrappers are peeled below.
                            if (context instanceof Activity) {
                                activity = (Activity)context;
                            }
                            else if (context instanceof ContextWrapper) {
                                Context baseContext = ((ContextWrapper)context).getBaseContext();
                                // The loop follows getBaseContext until it reaches an Activity or
                                // a context that is no ContextWrapper. In the second case activity
                                // stays null and the click does nothing.
                                while (true) {
                                    if (baseContext instanceof Activity) {
                                        activity = (Activity)baseContext;
                                        break;
                                    }
                                    if (!(baseContext instanceof ContextWrapper)) {
                                        break;
                                    }
                                    baseContext = ((ContextWrapper)baseContext).getBaseContext();
                                }
                            }
                            // The found activity is treated as a BaseActivity. Its isClickAllowed
                            // result decides whether the redo starts.
                            final BaseActivity baseActivity = (BaseActivity)activity;
                            if (baseActivity != null) {
                                if (baseActivity.isClickAllowed()) {
                                    final RedoBaseMobileInput redoBaseMobileInput = new RedoBaseMobileInput();
                                    // Only the redo instance id of the bound item is passed on.
                                    redoBaseMobileInput.instanceId = dashboardRecentActivitiesSummaryItemMobileOutput.getRedoInstanceId();
                                    // The redo is started with the adapter's own context cast to
                                    // BaseActivity, not with the unwrapped activity checked above.
                                    RedoTransferLauncher.startRedo((BaseActivity)DashboardSmeActivitiesAdapterHolder.this.context, redoBaseMobileInput);
                                }
                            }
                        }
                    });
                }
                else {
                    ((View)textView6).setVisibility(View.INVISIBLE);
                    // The link is also made unclickable, so an invisible link cannot start a redo.
                    textView6.setClickable(false);
                }
                ImageView imageView2 = (ImageView)AppConnectInternal.findViewById(itemView, R.id.sendDecont);
                // A null or blank document id, for example "  ", means there is no receipt, and
                // the button is set GONE below.
                final String documentId = dashboardRecentActivitiesSummaryItemMobileOutput.getDocumentId();
                boolean b = false;
                if (documentId == null || documentId.trim().equals("")) {
                    b = true;
                }
                if (!b) {
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setContentDescription( this.context.getResources().getString(R.string.send_show_receipt));
                    // The adapter context is held in a final local so the nested listeners and
                    // callbacks can capture it.
                    final Context context2 = this.context;
                    imageView2.setOnClickListener( new View.OnClickListener() {
                        @Override
                        final public void onClick(final View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            final String string = context2.getResources().getString(R.string.send_transaction_receipt);
                            final Resources resources = context2.getResources();
                            // The dialog is built on each click, with a "please choose" title, an
                            // empty message and three vertical buttons labelled send, ok and show.
                            final AccountStatementDialog accountStatementDialog = AccountStatementDialog.newInstanceWithThreeButtons(resources.getString(R.string.please_choose), "", GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL, GTDialog.GTDialogType.DEFAULT, string, context2.getResources().getString(R.string.ok), context2.getResources().getString(R.string.show_transaction_receipt));
                            // Anything thrown by show, for example when the context is not a
                            // FragmentActivity or the state is already saved, is swallowed and the
                            // click simply shows nothing.
                            try {
                                accountStatementDialog.show(((FragmentActivity)context2).getSupportFragmentManager(), "SEND_RECEIPT_DIALOG");
                            }
                            catch (Throwable t) {}
                            // The listener is attached just after show. Both run within this one
                            // click callback, so it is in place before the user can press a
                            // button.
                            accountStatementDialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                final public void onButtonClick(final int n) {
                                    // Code -3 requests the receipt PDF. Both the account fields
                                    // and the activity fields are filled from the same product id
                                    // and branch number, plus the transaction reference.
                                    if (n == -3) {
                                        final AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                                        accountStatementEmailMobileInput.accountNum = dashboardRecentActivitiesSummaryItemMobileOutput.getCustomerProductId();
                                        accountStatementEmailMobileInput.branchNum = dashboardRecentActivitiesSummaryItemMobileOutput.getCustomerBranchNum();
                                        accountStatementEmailMobileInput.txnRefId = dashboardRecentActivitiesSummaryItemMobileOutput.getTxnReferenceId();
                                        accountStatementEmailMobileInput.activityAccountNum = dashboardRecentActivitiesSummaryItemMobileOutput.getCustomerProductId();
                                        accountStatementEmailMobileInput.activityBranchNum = dashboardRecentActivitiesSummaryItemMobileOutput.getCustomerBranchNum();
                                        PdfDocumentOpener.getInstance().requestPdf((BaseActivity)context2, accountStatementEmailMobileInput, "ACCOUNT_STATEMENT_PDF");
                                    }
                                    else if (n == -1) {
                                        // Code -1 asks a service to email the receipt. Here only
                                        // the account, branch and transaction reference are sent.
                                        final AccountStatementEmailMobileInput accountStatementEmailMobileInput2 = new AccountStatementEmailMobileInput();
                                        accountStatementEmailMobileInput2.accountNum = dashboardRecentActivitiesSummaryItemMobileOutput.getCustomerProductId();
                                        accountStatementEmailMobileInput2.branchNum = dashboardRecentActivitiesSummaryItemMobileOutput.getCustomerBranchNum();
                                        accountStatementEmailMobileInput2.txnRefId = dashboardRecentActivitiesSummaryItemMobileOutput.getTxnReferenceId();
                                        // The activity is held through a WeakReference for the
                                        // length of the service call.
                                        final AccountDetailNavigator serviceCaller = new AccountDetailNavigator(new WeakReference<>((BaseActivity)context2));
                                        // AccountStatementMapper converts the response, which
                                        // onSuccess then casts to AccountStatementMobileOutput.
                                        serviceCaller.launch(accountStatementEmailMobileInput2, new AccountStatementMapper(), new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            final public void onSuccess(final BaseOutputBean baseOutputBean) {
                                                final AccountStatementMobileOutput accountStatementMobileOutput = (AccountStatementMobileOutput)baseOutputBean;
                                                final String emailAddress = accountStatementMobileOutput.emailAddress;
                                                boolean b = false;
                                                // An email address that is null or only spaces means
                                                // nothing was sent. Non-corporate users get a
                                                // confirm dialog that offers to open the account
                                                // activities screen. Corporate users get a plain
                                                // info warning.
                                                if (emailAddress == null || emailAddress.trim().equals("")) {
                                                    b = true;
                                                }
                                                if (b) {
                                                    if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                                        final Resources resources = context2.getResources();
                                                        final GTDialog dialog = GTDialog.newInstanceWithButtons(resources.getString(R.string.warning), context2.getResources().getString(R.string.err_no_email_address_define_email), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, context2.getString(R.string.ok), context2.getString(R.string.cancel));
                                                        // The warning image flag is added only when the
                                                        // dialog already carries an arguments bundle.
                                                        if (dialog.getArguments() != null) {
                                                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                                        }
                                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                                            @Override
                                                            final public void onButtonClick(final int n) {
                                                                // Code -1 opens the account activities route. Any
                                                                // other button only closes the dialog.
                                                                if (n == -1) {
                                                                    NavigationUtils.navigate("cs//acandpr/accntactivities", (BaseActivity)context2);
                                                                }
                                                                else {
                                                                    dialog.dismiss();
                                                                }
                                                            }
                                                        };
                                                        try {
                                                            // Failures while showing the dialog are swallowed,
                                                            // as with the receipt dialog.
                                                            dialog.show(((FragmentActivity)context2).getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
                                                        }
                                                        catch (Throwable t) {}
                                                    }
                                                    else {
                                                        ((BaseActivity)context2).showInfoDialog(context2.getResources().getString(R.string.warning), context2.getResources().getString(R.string.err_no_email_address));
                                                    }
                                                }
                                                else {
                                                    ((BaseActivity)context2).showInfoDialog(context2.getResources().getString(R.string.transaction_completed), String.format(context2.getResources().getString(R.string.email_sent_information), accountStatementMobileOutput.emailAddress));
                                                }
                                            }
                                        }, new ServiceLauncher.ErrorCallback() {
                                            @Override
                                            final public void onError(final ErrorOutput errorOutput) {
                                                // A dialog is shown here only for non-corporate
                                                // users whose error passes
                                                // AccountStatementMapper.isSpecificErrorOutput. All
                                                // other errors get nothing from this callback and
                                                // are left to the default behaviour passed at the
                                                // end of the call.
                                                if (!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
                                                    final Resources resources = context2.getResources();
                                                    // Same warning and route offer as the blank-address
                                                    // case in onSuccess.
                                                    final GTDialog dialog = GTDialog.newInstanceWithButtons(resources.getString(R.string.warning), context2.getResources().getString(R.string.err_no_email_address_define_email), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, context2.getString(R.string.ok), context2.getString(R.string.cancel));
                                                    if (dialog.getArguments() != null) {
                                                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                                    }
                                                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                                        @Override
                                                        final public void onButtonClick(final int n) {
                                                            if (n == -1) {
                                                                NavigationUtils.navigate("cs//acandpr/accntactivities", (BaseActivity)context2);
                                                            }
                                                            else {
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                    };
                                                    try {
                                                        dialog.show(((FragmentActivity)context2).getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
                                                    }
                                                    catch (Throwable t) {}
                                                }
                                            }
                                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                    }
                                    else {
                                        // Any code other than -3 or -1 only closes the dialog.
                                        accountStatementDialog.dismiss();
                                    }
                                }
                            };
                        }
                    });
                }
                else {
                    // GONE, unlike the redo link, so the row collapses the empty receipt slot.
                    imageView2.setVisibility(View.GONE);
                }
                // The document id is read and checked again for the container rule, with the same
                // blank test as above.
                final String documentId2 = dashboardRecentActivitiesSummaryItemMobileOutput.getDocumentId();
                boolean b2 = false;
                if (documentId2 == null || documentId2.trim().equals("")) {
                    b2 = true;
                }
                // The whole button container is hidden only when all three hold: no redo, no
                // document, and a card product. For example, a card row with redo off and document
                // id " " is GONE, while the same row for another product type stays VISIBLE.
                if (!dashboardRecentActivitiesSummaryItemMobileOutput.isRedoAvailable() && b2 && dashboardRecentActivitiesSummaryItemMobileOutput.getProductType().equalsIgnoreCase( SmeActivitiesConstants.ProductType.CARDS.getProductTypeName())) {
                    ((View)relativeLayout).setVisibility(View.GONE);
                }
                else {
                    ((View)relativeLayout).setVisibility(View.VISIBLE);
                }
                if ( dashboardRecentActivitiesSummaryItemMobileOutput.getProductType().equalsIgnoreCase( SmeActivitiesConstants.ProductType.CARDS.getProductTypeName())) {
                    // Card rows allow up to three lines of detail text. Other products always take
                    // exactly three lines, which keeps their row height fixed.
                    textView5.setMaxLines(3);
                }
                else {
                    ((TextView)textView5).setLines(3);
                }
                ((View)gbTextView).setVisibility(View.VISIBLE);
                // The time view was set VISIBLE just above for every row, so a recycled row does
                // not keep an earlier GONE. Only card rows with a null or blank time hide it
                // again.
                if ( dashboardRecentActivitiesSummaryItemMobileOutput.getProductType().equalsIgnoreCase( SmeActivitiesConstants.ProductType.CARDS.getProductTypeName())) {
                    boolean b3;
                    final String formattedTime = dashboardRecentActivitiesSummaryItemMobileOutput.getFormattedTime();
                    if (formattedTime == null || formattedTime.trim().equals("")) {
                        b3 = true;
                    }
                    else {
                        b3 = false;
                    }
                    if (b3) {
                        ((View)gbTextView).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * These values are what getItemViewType returns and createRowHolder compares against. Header
     * is 0 and transaction row is 1.
     */
    public enum SmeActivitiesViewType {
        SECTION_VIEW_TYPE(0),
        ROW_VIEW_TYPE(1);

        private final int value;

        SmeActivitiesViewType(int n2) {
            this.value = n2;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
