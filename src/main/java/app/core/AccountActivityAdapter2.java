/*
 * Feeds a RecyclerView with account activity rows, with an optional single header view at position
 * 0. Each row splits the item's formatted date into day, month name and year, and shows the tag,
 * description and amount. It also tints a status image by the amount's sign and wires a receipt
 * button: on phones the button opens the choice dialog of SendReceiptClickListener, and on tablets
 * it launches the receipt page at once. The adapter also serves as a PDF callback. Its static
 * showReceiptErrorDialog is shared with StatementErrorCallback and StatementLoadCallback, and
 * offers the email address entry page.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ReceiptShowPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

public final class AccountActivityAdapter2 extends BaseRecyclerViewAdapter
        implements PdfDocumentOpener.PdfDocumentCallback {
    /**
     * Activity given to the constructor. It is cast to BaseActivity for navigation and handed to
     * SendReceiptClickListener, which casts it to FragmentActivity, so it must be both.
     */
    private Context    context;
    private int        rowLayoutId;
    BigDecimal         openingBalance;
    BigDecimal         closingBalance;
    private List<AccountActivityMobileOutput> outputs;
    /**
     * When non-null, this one view fills position 0 and every list index shifts up by one. It is
     * reused as given and never inflated.
     */
    private View       headerView;

    /**
     * The raw list is cast without a check. A wrong element type only shows up as a
     * ClassCastException when a row is bound.
     */
    public AccountActivityAdapter2(final FragmentActivity fragmentActivity,
                                   final List list, final BigDecimal b,
                                   final BigDecimal closingBalance, final LinearLayout headerView) {
        this.context = (Context)fragmentActivity;
        this.rowLayoutId = R.layout.row_type_account_activity;
        this.outputs = (List<AccountActivityMobileOutput>)list;
        this.openingBalance = b;
        this.closingBalance = closingBalance;
        this.headerView = (View)headerView;
    }

    /**
     * The header adds one slot. For example, 5 activities with a header give 6 items, and a null
     * list with a header gives 1.
     */
    public final int getItemCount() {
        if (this.headerView != null) {
            return 1 + ((this.outputs != null) ? this.outputs.size() : 0);
        }
        return this.outputs.size();
    }

    @Override
    public final int getItemViewType(final int n) {
        // Type 0 marks only the header at position 0. Every other position, and every position
        // when there is no header, is type 1.
        return (this.headerView == null || n != 0) ? 1 : 0;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(final ViewGroup viewGroup, final int n) {
        // The header holder wraps the shared header view, set to the parent's width (-1) and its
        // own content height (-2). Rows get a freshly inflated row layout that is not attached to
        // the parent, as RecyclerView expects.
        if (n == 0) {
            final View headerView = this.headerView;
            headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return new BaseRecyclerViewAdapter.ViewHolder(headerView, null, null, n);
        }
        final int rowLayoutId = this.rowLayoutId;
        return new BaseRecyclerViewAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(rowLayoutId, viewGroup, false), null, null);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        this.bindRow((BaseRecyclerViewAdapter.ViewHolder)viewHolder, n);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return this.createRowHolder(viewGroup, n);
    }

    @Override
    public final void bindRow(final BaseRecyclerViewAdapter.ViewHolder viewHolder, int n) {
        // The header binds nothing. For rows, the adapter position is mapped back to the list
        // index; for example, position 3 with a header reads outputs.get(2).
        if (this.headerView == null || n != 0) {
            if (this.headerView != null && n != 0) {
                --n;
            }
            AccountActivityMobileOutput clickedOutput = null;
            if ((this.outputs != null) && (this.outputs.size() > 0)) {
                clickedOutput = outputs.get(n);
            }
            final View itemView = viewHolder.itemView;
            final TextView textView = (TextView)itemView.findViewById(R.id.activity_day);
            final TextView textView2 = (TextView)itemView.findViewById(R.id.activity_month);
            final TextView textView3 = (TextView)itemView.findViewById(R.id.activity_year);
            final TextView textView4 = (TextView)itemView.findViewById(R.id.payment_tag);
            final TextView textView5 = (TextView)itemView.findViewById(R.id.explanation);
            final TextView textView6 = (TextView)itemView.findViewById(R.id.amount);
            final ImageView imageView = (ImageView)itemView.findViewById(R.id.status_image);
            // formattedDate is read by fixed positions: characters 0–1 as the day, 3–4 as a month
            // number turned into a name, and 6 onward as the year. The characters at 2 and 5 are
            // skipped, and a string shorter than 6 characters throws here.
            textView.setText(clickedOutput.formattedDate.substring(0, 2));
            textView2.setText(DateFormatter.getMonthName(Integer.parseInt(clickedOutput.formattedDate.substring(3, 5)), context));
            textView3.setText(clickedOutput.formattedDate.substring(6));
            textView4.setText(clickedOutput.tagExplanation);
            textView6.setText(clickedOutput.formattedAmount);
            textView5.setText(clickedOutput.description);
            // Negative amounts get the first tint, and zero or positive amounts get the second.
            // mutate() gives this row's drawable its own state, so the tint does not spread to
            // other rows sharing the same background.
            if (clickedOutput.amount.compareTo(BigDecimal.ZERO) < 0) {
                ((GradientDrawable)imageView.getBackground().mutate()).setColor(-7171438);
            } else {
                ((GradientDrawable)imageView.getBackground().mutate()).setColor(-10769371);
            }
            final ImageView imageView2 = (ImageView)itemView.findViewById(R.id.redoTransaction);
            imageView2.setVisibility(View.GONE);
            imageView2.setClickable(false);
            final ImageView imageView3 = (ImageView)itemView.findViewById(R.id.sendDecont);
            // On phones the choice dialog in SendReceiptClickListener handles the click. On
            // tablets the receipt page opens directly for this row's account, branch and reference
            // (as AccountActivityAdapter does).
            // Phones get the choice dialog in SendReceiptClickListener. Tablets open the receipt
            // page directly for this row's account, branch and reference.
            if (!GBApplication.isTablet()) {
                imageView3.setOnClickListener(new SendReceiptClickListener(context, clickedOutput));
            } else {
                // A final copy is needed for the anonymous listener, because clickedOutput is
                // assigned after its declaration and so cannot be captured.
                final AccountActivityMobileOutput clickedOutput2 = clickedOutput;
                imageView3.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        final AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                        accountStatementEmailMobileInput.accountNum = clickedOutput2.accountNumber;
                        accountStatementEmailMobileInput.branchNum = clickedOutput2.branchNumber;
                        accountStatementEmailMobileInput.txnRefId = clickedOutput2.referenceId;
                        final ReceiptShowPageInitializationParameters receiptShowPageInitializationParameters = new ReceiptShowPageInitializationParameters();
                        receiptShowPageInitializationParameters.input = accountStatementEmailMobileInput;
                        // The navigator holds the activity only through a weak reference, and the
                        // cast needs context to be a BaseActivity. The row's account, branch and
                        // reference input is passed both directly and inside the page parameters.
                        new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)AccountActivityAdapter2.this.context)).launchPage("cs//displayaccountstatement", accountStatementEmailMobileInput, receiptShowPageInitializationParameters);
                    }
                });
            }
        }
    }

    @Override
    public final void onPdfError(final BaseActivity activity, final ErrorOutput errorOutput, final String pdfType) {
        // The receipt error dialog appears only for a non-corporate session with an error that
        // AccountStatementMapper reports as specific, and it is shown on the activity passed in.
        // Any other PDF error gets no handling here.
        if (this.context != null && !SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
            showReceiptErrorDialog(activity);
        }
    }

    @Override
    public final void onPdfDataReceived(final BaseOutputBean outputBean, final String pdfType) {
    }

    /**
     * Builds a two-button dialog from string resources. Button code -1 opens the email address
     * entry page, set to return to the activity feed route, and any other code only dismisses. The
     * context must be a FragmentActivity for show and a BaseActivity for navigation.
     */
    static void showReceiptErrorDialog(final Context context) {
        final com.solrotro.android.dialog.GTDialog dialog = GTDialog.newInstanceWithButtons(context.getResources().getString(2131105686), context.getResources().getString(2131101618), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, context.getString(2131103118), context.getString(2131100536));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(final int n) {
                if (n == -1) {
                    final MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
                    mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//activityfeed";
                    new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", mailEntryPageInitializationParameters, false);
                } else {
                    dialog.dismiss();
                }
            }
        };
        // Anything thrown by show is caught, so callers carry on without a dialog.
        try {
            dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
        } catch (Throwable t) {
        }
    }
}
