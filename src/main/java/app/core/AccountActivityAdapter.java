/*
 * Fills a RecyclerView with account movement rows, optionally preceded by a header view supplied
 * by the caller, which moves every data index down by one. bindRow fills each row with the
 * movement's date, time, tag, amount and description, colours a status image by the sign of the
 * amount, and wires two actions per row: repeating the transaction and getting a receipt. On
 * phones the receipt action opens a three-button dialog that either requests a statement PDF or
 * asks the backend to e-mail the statement. On tablets it launches the statement display service
 * directly. For non-corporate users, receipt failures from the e-mail call and from the PDF error
 * callback both lead to showReceiptErrorDialog, which offers to add an e-mail address.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ReceiptShowPageInitializationParameters;
import com.solrotro.android.dialog.AccountStatementDialog;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.input.redo.RedoBaseMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Implements the PDF callback interface. Of its two callbacks, only onPdfError does anything.
 */
public final
class AccountActivityAdapter
extends BaseRecyclerViewAdapter implements PdfDocumentOpener.PdfDocumentCallback
{
    /**
     * Layout inflated for every non-header row. bindRow looks up its child ids (activity_day,
     * amount, status_image, redoTransaction, sendDecont and others), so a replacement layout must
     * keep all of them.
     */
    private int layoutId = R.layout.row_type_account_activity;
    /**
     * The activity given to the constructor. Click handlers cast it to both BaseActivity and
     * FragmentActivity, so it must be both. It also supplies resources and the language
     * preference.
     */
    private Context context;
    /**
     * Kept as given rather than copied, so rows read whatever the caller's list holds when they
     * are bound.
     */
    private List<AccountActivityMobileOutput> outputs;
    /**
     * When non-null, this view takes position 0 and adds one to getItemCount. createRowHolder
     * wraps this same instance every time view type 0 is requested.
     */
    private View headerView;
    /** Set once the user starts dragging the list (the installment credit expenses list). */
    public boolean loadingMore;

    /**
     * The header is taken as a LinearLayout but stored as a plain View. Passing null gives a list
     * with no header.
     */
    public
    AccountActivityAdapter(FragmentActivity fragmentActivity,
         List<AccountActivityMobileOutput> list,
         LinearLayout linearLayout) {
        context = fragmentActivity;
        outputs = list;
        headerView = linearLayout;
    }

    /** The movement shown at this adapter position (the header, when set, is position 0). */
    public AccountActivityMobileOutput getItem(int position) {
        // With a header, position 3 maps to outputs index 2; without one it maps to index 3.
        // Position 0 must not be passed when a header is set, since it would give index -1.
        return outputs.get(headerView != null ? position - 1 : position);
    }

    @Override
    public
    int getItemCount() {
        // A header adds one slot: five movements plus a header give a count of six.
        boolean isNull = (headerView
                               == null);
        if (!isNull) {
            return outputs.size() + 1;
        }
        return outputs.size();
    }

    @Override
    public
    int getItemViewType(int position) {
        // Type 0 marks only the header slot and type 1 every movement row. createRowHolder and
        // bindRow both rely on these two values.
        boolean hasHeader =
                (headerView != null) &&
                position == 0;
        if (hasHeader) {
            return 0;
        }
        return 1;
    }

    @Override
    public
    ViewHolder createRowHolder(ViewGroup viewGroup, int viewType) {
        View view;
        boolean isHeader;
        isHeader = viewType == 0;
        // The header holder wraps the supplied view instead of inflating one, and gets no delegate
        // or click listener, only its view type.
        if (isHeader) {
            view = headerView;
            return new ViewHolder(view, null, null, viewType);
        }
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params of the row root are resolved against it.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup,
                false);
            return new ViewHolder(view, (BaseRecyclerViewAdapter.AdapterDelegate) null,
                                      (ViewHolder.OnItemClickListener) null);
    }

    @Override
    public
    void bindRow(ViewHolder viewHolder, final int position) {
        // When a header view is set, position 0 is the header and data rows are shifted by one
        boolean hasHeader = !(headerView != null &&
                                  position == 0);
        if (hasHeader) {
            // At this point the position is a data row, so this is true exactly when a header
            // exists and the position must be shifted down by one.
            boolean isHeader = headerView != null &&
                                   position != 0;
            AccountActivityMobileOutput mobileOutput;
            int pos = isHeader ?
                          position - 1 : position;
            if (outputs != null &&
                    outputs.size() > 0) {
                mobileOutput = outputs.get(pos);
            } else {
                mobileOutput = null;
            }
            View view = viewHolder.itemView;
            GBTextView day = view.findViewById(R.id.activity_day);
            GBTextView month = view.findViewById(R.id.activity_month);
            GBTextView year = view.findViewById(R.id.activity_year);
            GBTextView paymentTag = view.findViewById(R.id.payment_tag);
            GBTextView amount = view.findViewById(R.id.amount);
            GBTextView explanation = view.findViewById(R.id.explanation);
            ImageView statusImage = view.findViewById(R.id.status_image);
            // formattedDate is read at fixed offsets: characters 0–1 are the day, 3–4 are the
            // month number, and everything from index 6 on is appended to the month label. For
            // example, characters 3–4 of "03" give month 3.
            day.setText(mobileOutput.formattedDate.substring(0, 2));
            int firstTxtIndex = Integer.parseInt(mobileOutput.formattedDate.substring(3, 5));
            // The stored language, or "tr" when it is empty or unset, chooses the locale for
            // upper-casing. This matters because Turkish upper-cases i to a dotted capital. The
            // upper-cased month name is cut to its first three letters and joined to the tail of
            // the date by a space.
            String preferredLanguage = PreferenceStore2.getString3(context, "languagePref");
            month.setText(
                String.format(
                    "%s %s", 
                    DateFormatter.getMonthName(
                        firstTxtIndex,
                        context
                    ).toUpperCase(
                        new Locale(TextUtils.isEmpty(preferredLanguage) ? "tr" : preferredLanguage)
                    ).substring(0, 3),
                    mobileOutput.formattedDate.substring(6)
                )
            );
            year.setText(mobileOutput.formattedTime);
            paymentTag.setText(mobileOutput.tagExplanation);
            amount.setText(mobileOutput.formattedAmount);
            explanation.setText(mobileOutput.description);
            BigDecimal mobileOutputAmount = mobileOutput.amount;
            // compareTo ignores scale, so 0.00 and 0 both count as zero. Zero, like any positive
            // amount, takes the else branch colour. Only strictly negative amounts take the first
            // colour.
            boolean isLessThanZero = mobileOutputAmount.compareTo(BigDecimal.ZERO) < 0;
            // mutate() gives this view's background its own state, so setColor recolours only this
            // row and not others inflated from the same drawable resource. The cast requires the
            // status_image background to be a GradientDrawable.
            GradientDrawable background = (GradientDrawable) statusImage.getBackground().mutate();
            if (isLessThanZero) {
                GradientDrawable gradientDrawable = background;
                gradientDrawable.setColor(
                    -7171438

                );
            } else {
                GradientDrawable gradientDrawable = background;
                gradientDrawable.setColor(
                    -10769371

                );
            }
            ImageView redo = view.findViewById(R.id.redoTransaction);
            // Both branches set visibility and clickability because holders are recycled. Without
            // the else branch, a holder reused from a repeatable movement would keep showing the
            // button.
            if (mobileOutput.canRedoTransaction) {
                redo.setVisibility(View.VISIBLE);
                redo.setClickable(true);
                // The listener captures this row's movement and builds a redo request carrying
                // only its instanceId. It hands the request to RedoTransferLauncher with the
                // context cast to BaseActivity.
                final AccountActivityMobileOutput redoOutput = mobileOutput;
                redo.setOnClickListener(
                    new View.OnClickListener() {
                        public
                        void onClick(View view) {
                            RedoBaseMobileInput input = new RedoBaseMobileInput();
                            input.instanceId = redoOutput.instanceId;
                            final BaseActivity activity = ((BaseActivity) context);
                            RedoTransferLauncher.startRedo(activity, input);
                        }
                    }
                );
            } else {
                redo.setVisibility(View.GONE);
                redo.setClickable(false);
            }
            final ImageView sendDecont = view.findViewById(R.id.sendDecont);
            // Phones get a choice dialog first. Tablets take the else branch and go straight to
            // the statement display service.
            if (!GBApplication.isTablet()) {
                final Context dialogContext = context;
                final AccountActivityMobileOutput output = mobileOutput;
                sendDecont.setOnClickListener(
                    new View.OnClickListener() {
                        public
                        void onClick(View view) {

                            // The dialog gets a title, an empty message, a vertical three-button
                            // layout and three button labels, the first being cancel. The listener
                            // below tells the buttons apart only by id.
                            String cancel = dialogContext.getResources().getString(2131104944);
                                final AccountStatementDialog accountStatementDialogInstance = AccountStatementDialog.newInstanceWithThreeButtons(
                                                                                                  dialogContext.getResources().getString(2131104312),
                                                                                                  "",
                                                                                                  GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL,
                                                                                                  GTDialog.GTDialogType.DEFAULT,
                                                                                                  cancel,
                                                                                                  dialogContext.getResources().getString(2131103118),
                                                                                                  dialogContext.getResources().getString(2131105024));
                            final GTDialog gtDialog = accountStatementDialogInstance;
                            final Context dialogContext1 = dialogContext;
                            // Any Throwable from show() is caught and discarded. The button
                            // listener is assigned after show(), and presses only arrive later as
                            // main-thread events.
                            try {
                                FragmentManager fragmentManager = ((FragmentActivity) dialogContext).getSupportFragmentManager();
                                gtDialog.show(fragmentManager, "SEND_RECEIPT_DIALOG");
                            } catch (Throwable throwable) {
                            }
                            gtDialog.buttonListener =
                            new GTDialog.ButtonListener() {
                                public
                                void onButtonClick(int buttonId) {
                                    // Button ids follow DialogInterface: -3 neutral, -1 positive
                                    if (buttonId == -3) {
                                        // Neutral button: builds a statement input keyed by
                                        // account number, branch number and the movement's
                                        // reference id. It asks the shared PdfDocumentOpener for
                                        // the account statement PDF, with the context cast to
                                        // BaseActivity.
                                        AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
                                        input.accountNum = output.accountNumber;
                                        input.branchNum = output.branchNumber;
                                        input.txnRefId = output.referenceId;
                                        PdfDocumentOpener.getInstance().requestPdf(
                                            ((BaseActivity) dialogContext1),
                                            input,
                                            PdfTypeKeys.accountStatementPdf
                                            );

                                    } else {
                                        // Positive button: sends the same three identifiers
                                        // through AccountDetailNavigator, using
                                        // AccountStatementMapper. The success callback then picks
                                        // one of three dialogs. Any other id dismisses the dialog.
                                        if (buttonId == -1) {
                                            AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
                                            input.accountNum = output.accountNumber;
                                            input.branchNum = output.branchNumber;
                                            input.txnRefId = output.referenceId;
                                            // The navigator holds the activity only through a
                                            // WeakReference. It uses the default error-handling
                                            // behaviour alongside the callback given here.
                                            new AccountDetailNavigator(
                                                new WeakReference<BaseActivity>(((BaseActivity) dialogContext))
                                            ).launch(
                                                input,
                                                new AccountStatementMapper(
                                                    
                                                ),
                                                new ServiceLauncher.SuccessCallback() {
                                                    public
                                                    void onSuccess(BaseOutputBean baseOutputBean) {
                                                        AccountStatementMobileOutput accountStatementMobileOutputInstance = (AccountStatementMobileOutput) baseOutputBean;
                                                        // With a non-null, non-empty address, the info text
                                                        // is used as a format string whose placeholder
                                                        // receives that address. Without an address,
                                                        // non-corporate users get the receipt error dialog
                                                        // offering to add one, while corporate users get
                                                        // only an information dialog.
                                                        if (accountStatementMobileOutputInstance.emailAddress != null && !"".equals(accountStatementMobileOutputInstance.emailAddress)) {
                                                            String mailSent = dialogContext1.getResources().getString(2131105538);
                                                            String info = dialogContext1.getResources().getString(2131101447);
                                                            info = String.format(info, accountStatementMobileOutputInstance.emailAddress);
                                                            ((BaseActivity) dialogContext1).showInfoDialog(
                                                                mailSent,
                                                                info
                                                            );
                                                        } else if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                                            showReceiptErrorDialog(dialogContext1);
                                                        } else {
                                                            String emailAddressNotFound = dialogContext1.getResources().getString(2131105686);
                                                            String emailNotFoundPlease = dialogContext1.getResources().getString(2131101617);
                                                            ((BaseActivity) dialogContext1).showInfoDialog(
                                                                emailAddressNotFound,
                                                                emailNotFoundPlease
                                                            );
                                                        }
                                                    }
                                                },
                                                new ServiceLauncher.ErrorCallback() {
                                                    public
                                                    void onError(ErrorOutput errorOutput) {
                                                        // Errors produce a dialog only for non-corporate
                                                        // users, and only when AccountStatementMapper
                                                        // recognises the output as its specific case. Every
                                                        // other error adds nothing here.
                                                        if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                                            if (AccountStatementMapper
                                                                .isSpecificErrorOutput(
                                                                errorOutput)) {
                                                                showReceiptErrorDialog(
                                                                    dialogContext1
                                                                );

                                                            }
                                                        }
                                                    }
                                                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                                            );
                                        } else {
                                            ((GTDialog) accountStatementDialogInstance).dismiss();
                                        }
                                    }
                                }
                            };
                        }
                    }
                );
            } else {
                // Tablet path: the tap sends the same three identifiers to the
                // "cs//displayaccountstatement" service through launchServiceAndFinish. The input
                // is also wrapped in ReceiptShowPageInitializationParameters for the page it
                // opens.
                final AccountActivityMobileOutput output = mobileOutput;
                sendDecont.setOnClickListener(
                    new View.OnClickListener() {
                        public
                        void onClick(View view) {
                            AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
                            input.accountNum = output.accountNumber;
                            input.branchNum = output.branchNumber;
                            input.txnRefId = output.referenceId;
                            ReceiptShowPageInitializationParameters parameters = new ReceiptShowPageInitializationParameters();
                            parameters.input = input;
                            BaseActivity activity = ((BaseActivity) context);
                            new AccountDetailNavigator(
                                new WeakReference<>(activity)
                            ).launchServiceAndFinish(
                                "cs//displayaccountstatement",
                                input,
                                parameters
                            );
                        }
                    }
                );
            }
            return;
        }

    }

    @Override
    public
    void onPdfDataReceived(BaseOutputBean baseOutputBean, String s) 
    {

    }

    /**
     * Applies the same rule as the e-mail error callback in bindRow. Only non-corporate users with
     * the specific error output see the receipt error dialog. The activity comes from the
     * callback, not from the adapter's field.
     */
    @Override
    public
    void onPdfError(final BaseActivity context, ErrorOutput output, String str) {
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            if (AccountStatementMapper.isSpecificErrorOutput(output)) {
                showReceiptErrorDialog(context);
            }
        }
    }

    /**
     * Shared by both receipt failure paths. Builds a confirm-style dialog with OK/cancel
     * horizontal buttons and a warning image flag. The positive button opens the e-mail address
     * entry screen; any other button dismisses the dialog.
     */
    static void showReceiptErrorDialog(final Context context) {
        Resources resources = context.getResources();
        String accountStatementHeader = resources.getString(2131105686);
        resources = context.getResources();
        String receiptCannotBePrepared = resources.getString(2131101618);
        GTDialog.GTDialogContentType contentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
        GTDialog.GTDialogType dialogType = GTDialog.GTDialogType.CONFIRM_DIALOG;
        String addToMail = context.getString(2131103118);
        String ok = context.getString(2131100536);

        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                    accountStatementHeader,
                                    receiptCannotBePrepared,
                                    contentType,
                                    dialogType,
                                    addToMail,
                                    ok
                                );
        // The flag is written only when the dialog already carries an arguments Bundle. When it
        // has none, no flag is set.
        Bundle argumentBundle = dialog.getArguments();
        boolean argumentBundleNotEmpty = argumentBundle != null;
        if (argumentBundleNotEmpty) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener =
        new GTDialog.ButtonListener() {
            public
            void onButtonClick(int buttonId) {
                // Only the positive button navigates. The entry page gets the account activities
                // route as its return URL, and false as the last argument to
                // launchServiceOrNavigate.
                if (buttonId == -1) {
                    BaseActivity activity = ((BaseActivity) context);
                    MailEntryPageInitializationParameters parameters = new MailEntryPageInitializationParameters();
                    parameters.activityNavigationUrltoReturn = "cs//acandpr/accntactivities";
                    new AccountDetailNavigator(
                        new WeakReference<>(activity)
                    ).launchServiceOrNavigate(
                        "cs//appl/emailAddress/new/entry",
                        parameters,
                        false
                    );

                } else {
                    GTDialog gtDialog = dialog;
                    gtDialog.dismiss();
                }
            }
        };
        GTDialog gtDialog = dialog;     
        // As in bindRow, any Throwable thrown while showing the dialog is caught and discarded.
        // The cast requires the context to be a FragmentActivity.
        try {
            FragmentManager fragmentManager = ((FragmentActivity) context)
                                                  .getSupportFragmentManager();
            gtDialog.show(fragmentManager, "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
        } catch (Throwable e) {
        }
    }

}
