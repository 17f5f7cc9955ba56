/*
 * Binds each activity feed row from an ActivityFeedMobileOutput: the delegate supplies one row
 * layout and builds ActivityFeedViewHolder, whose bindData rewrites "strong" tags to "b", renders
 * title and expanded text as HTML, fills day and month from processDate, and sets up the mail and
 * redo icons. Whether a row is expanded is kept on the output object's isVisibleExtendedText flag.
 * The row click handler flips that flag, and bindData reads it back, so a recycled row shows the
 * right state. The mail icon either opens a dialog that leads to a PDF or e-mail statement
 * request, or goes straight to the statement page, depending on GBApplication.isSubMenuEnabled.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.ReceiptShowPageInitializationParameters;
import com.solrotro.android.dialog.AccountStatementDialog;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.input.redo.RedoBaseMobileInput;
import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Gives every row the same layout whatever viewType is passed, and wraps each inflated row in an
 * ActivityFeedViewHolder.
 */
public final class ActivityFeedAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    // Public Methods

    /* (non-Javadoc)
     * @see com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate#getItemLayoutId(int)
     */
    @Override
	public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_activity_feed;
    }

    /* (non-Javadoc)
     * @see com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate#createHolder(android.view.View, com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate, com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener)
     */
    @Override
	public final BaseRecyclerViewAdapter.ViewHolder createHolder(
            View itemView,
            BaseRecyclerViewAdapter.AdapterDelegate parent,
            final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new ActivityFeedViewHolder(itemView, parent, listener);
    }

    // Inner Classes

    public static final class ActivityFeedViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        // ViewHolder Pattern
        TextView             titleView;
        TextView             dayView;
        ImageView                 redoIcon;
        ImageView                 sendMailIcon;
        TextView             monthView;
        LinearLayout         explanationLayout;
        TextView             expandedTextView;

        /**
         * Taken from dayView's background in the constructor, so the layout must give dayView a
         * GradientDrawable background or the cast throws; bindData changes its fill color per row.
         */
        GradientDrawable dayBackground;

        /**
         * Looks up every child view once, so each later bindData on a recycled holder reuses them
         * without searching again.
         */
        public ActivityFeedViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate parent, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, parent, listener);

            this.titleView  	= (TextView) view.findViewById(R.id.activity_feed_title);
            this.dayView 		= (TextView) view.findViewById(R.id.activity_day);
            this.sendMailIcon	= (ImageView) view.findViewById(R.id.activity_feed_send_mail_icon);
            this.monthView 		= (TextView) view.findViewById(R.id.activity_month);
            this.explanationLayout = (LinearLayout) view.findViewById(R.id.activity_feed_explanation_text_layout);
            this.expandedTextView  = (TextView) view.findViewById(R.id.activity_feed_expanded_text);
            this.redoIcon = (ImageView) view.findViewById(R.id.activity_feed_redo_icon);

            this.dayBackground  = (GradientDrawable) this.dayView.getBackground();
        }


        /**
         * The holder is reused across rows, so each icon branch sets visibility, clickability and
         * listener every time; otherwise a previous row's state or listener would remain.
         */
        @Override
        public final void bindData(final Context context, final Object data, final int position,	final boolean selected, final BaseRecyclerViewAdapter.ViewHolder holder) {

            // When data is null the fields are left as the previous bind set them, but the row
            // click listener below is still attached.
            final ActivityFeedMobileOutput output = (ActivityFeedMobileOutput)data;
            if(output != null) {

            	// Replace "strong" tags with "b"
            	if(output.branchAndAccountNumber != null && output.branchAndAccountNumber.contains("strong")){
            		// The rewrite is stored back into output, so later binds and the click handler
            		// read the rewritten text; every occurrence is replaced, e.g.
            		// "<strong>5</strong>" becomes "<b>5</b>".
            		output.branchAndAccountNumber = output.branchAndAccountNumber.replace("strong", "b");
            	}

            	if(output.expandedText != null && output.expandedText.contains("strong")){
            		output.expandedText = output.expandedText.replace("strong", "b");
            	}

            	if(output.titleText != null && output.titleText.contains("strong")){
            		output.titleText = output.titleText.replace("strong", "b");
            	}

                // A null or empty title clears the view's text.
                if(output.titleText != null && !"".equals(output.titleText))
                    titleView.setText(Html.fromHtml(output.titleText));
                else
                    titleView.setText("");

                titleView.setTag(output.operationType);

                // processDate must be non-null with at least two "/"-separated parts, day first
                // and month second; parts "07" and "03" give day text "07" and month 3, and a
                // missing or non-numeric month throws.
                String[] firstDate = output.processDate.split("/");

                // Aktivite gun
                this.dayView.setText(firstDate[0]);
                // Aktivite ay
                this.monthView.setText(DateFormatter.getMonthName(Integer.parseInt(firstDate[1]), context));
                // 70dp minimum height for the explanation layout
                final int padding = (int) (70 * context.getResources().getDisplayMetrics().density + 0.5f);

                // The pixel value rounds rather than truncates: at density 1.5, 70 * 1.5 + 0.5 =
                // 105.5 becomes 105.
                explanationLayout.setMinimumHeight(padding);

                // Same rule as the title: null or empty text leaves the view blank.
                if(output.expandedText != null && !"".equals(output.expandedText))
                    this.expandedTextView.setText(Html.fromHtml(output.expandedText));
                else
                    this.expandedTextView.setText("");
                // Restores the state saved by the row click handler; operationType must be
                // non-null here because it is trimmed. Type "N" keeps the title with 13sp expanded
                // text, any other type hides the title and uses 16sp.
                if(output.isVisibleExtendedText){
                    this.expandedTextView.setVisibility(View.VISIBLE);
                    if(output.operationType.trim().equals("N")){
                        this.titleView.setVisibility(View.VISIBLE);
                        this.expandedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                    }else{
                        this.titleView.setVisibility(View.GONE);
                        this.expandedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    }
                    // The item's selected state follows the expanded flag, both here and in the
                    // click handler.
                    itemView.setSelected(true);
                }
                else{
                    // Collapsed rows always show the title, whatever the operation type.
                    titleView.setVisibility(View.VISIBLE);
                    this.expandedTextView.setVisibility(View.GONE);
                    itemView.setSelected(false);
                }

                sendMailIcon.setTag(output.showAccountStatement);
                if(output.showAccountStatement){
                    sendMailIcon.setVisibility(View.VISIBLE);
                    sendMailIcon.setClickable(true);

                    // With the sub menu off, a tap shows a confirmation dialog first; with it on,
                    // the tap navigates straight to the statement page.
                    if (!GBApplication.isSubMenuEnabled()) {
			            sendMailIcon.setOnClickListener(new View.OnClickListener() {

						@Override
						public final void onClick(View v) {

							PdfDocumentOpener.getInstance();

							// The three-button dialog, which adds the PDF option, is offered only
							// when a PDF viewer is available; otherwise the two-button dialog
							// offers e-mail or cancel.
							final GTDialog dialog = PdfDocumentOpener.isPdfViewerAvailable(context) ?
												AccountStatementDialog.newInstanceWithThreeButtons(context.getResources().getString(2131104312),"",
																								   GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL,
																								   GTDialog.GTDialogType.DEFAULT,
																								   context.getResources().getString(2131104944),
																								   context.getResources().getString(2131103118),
																								   context.getResources().getString(2131105024)):
												   GTDialog.newInstanceWithButtons(context.getResources().getString(2131104312),"",
										   GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
										   GTDialog.GTDialogType.DEFAULT,
										   context.getResources().getString(2131104944),
										   context.getResources().getString(2131103118));

							// If show throws, for example when context is not a FragmentActivity,
							// the error is ignored and the button listener is still assigned.
							try {
								dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "SEND_RECEIPT_DIALOG");
							}catch (Throwable trble) {}

							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public final void onButtonClick(final int whichButton) {
									// -3: open the statement as PDF
									if(whichButton == -3){
                                        // accountNumber is parsed with new BigDecimal, so a null
                                        // or non-numeric value throws here.
                                        final AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
                                        input.accountNum = new BigDecimal(output.accountNumber);
                                        input.branchNum = output.branchNumber;
                                        input.txnRefId = output.txnRefId;
                                        PdfDocumentOpener.getInstance().requestPdf((BaseActivity) context,
                                                input,
                                                PdfTypeKeys.accountStatementPdf);
                                        // Returning skips the else branch below, which would
                                        // otherwise dismiss the dialog because -3 is not -1.
                                        return;
                                    }

									// -1: request the statement by e-mail
									if(whichButton == -1){
										final AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
										input.accountNum = new BigDecimal(output.accountNumber);
										input.branchNum = output.branchNumber;
										input.txnRefId = output.txnRefId;
										// The statement is requested by e-mail; the success
										// callback reports the address it went to or asks for one,
										// and the error callback prompts for an address or shows
										// the error.
										new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context))
										.launch(input, new AccountStatementMapper(),new ReceiptEmailSuccessCallback(context),  new ReceiptEmailErrorCallback(context),ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									}else{
										// Any other button, such as cancel, only closes the
										// dialog.
										dialog.dismiss();
									}
								}
							};
						}
			        });
                    }else{
                    	// Clears the sub menu item saved in the session, then opens the statement
                    	// page with the same input carried in its page parameters.
                    	sendMailIcon.setOnClickListener(new View.OnClickListener(){

							@Override
							public final void onClick(View v) {
								SessionStore.remove("SUB_MENU_ITEM");
								final AccountStatementEmailMobileInput input = new AccountStatementEmailMobileInput();
								input.accountNum = new BigDecimal(output.accountNumber);
								input.branchNum = output.branchNumber;
								input.txnRefId = output.txnRefId;
								final ReceiptShowPageInitializationParameters pageInitializationParameters = new ReceiptShowPageInitializationParameters();
								pageInitializationParameters.input = input;

								new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context)).launchPage("cs//displayaccountstatement", input, pageInitializationParameters);
							}

				        });
                    }

                }else{
                    // Hidden and made non-clickable so a listener left from an earlier row cannot
                    // fire.
                    sendMailIcon.setVisibility(View.GONE);
                    sendMailIcon.setClickable(false);
                }

                if(output.canRedoTransaction){
                    redoIcon.setVisibility(View.VISIBLE);

                    redoIcon.setClickable(true);
                    redoIcon.setOnClickListener(new View.OnClickListener() {

						@Override
						public final void onClick(View v) {
							// Clears the saved sub menu item and title; with the sub menu on, it
							// also sets TransactionCompleteActivity's no-refresh key before the
							// redo starts.
							SessionStore.remove("SUB_MENU_ITEM");
							SessionStore.remove("SUB_MENU_TITLE");
							if(GBApplication.isSubMenuEnabled())
								SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true);

							final RedoBaseMobileInput input = new RedoBaseMobileInput();
							input.instanceId = output.instanceId;
							// Only the output's instanceId is sent to start the redo.
							RedoTransferLauncher.startRedo((BaseActivity)context, input);
						}
					});
                }else{
                    // Hidden and made non-clickable for the same recycling reason as the mail
                    // icon.
                    redoIcon.setVisibility(View.GONE);
                    redoIcon.setClickable(false);
                }

                // Day background color by icon status
                final int color = output.iconStatusColor != -1 ?
										   (output.iconStatusColor == 0 ?
												   	2131493131 :
													   output.iconStatusColor == 1 ?
															   2131493133 :
																   output.iconStatusColor == 2 ?
																	   2131493134 :
																		   output.iconStatusColor == 3 ?
																				   2131493135 :
																						   2131493132):2131493132;
				// The chained ternary gives iconStatusColor 0, 1, 2 and 3 four distinct color
				// resources; -1 and every other value, such as 4, get the same fallback resource.
				if(color != 999){
					dayBackground.setColor(context.getResources().getColor(color));
				}


            }


            // A row tap toggles the expanded flag stored on the output and updates the views found
            // under the tapped view, so the bind branch above reproduces the same state on rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public final void onClick(View v){
    				final TextView expandedTextView = (TextView)v.findViewById(R.id.activity_feed_expanded_text);
    				final TextView titleTextView  = (TextView)v.findViewById(R.id.activity_feed_title);
                    final ImageView sendAccountStatementIcon  = (ImageView)v.findViewById(R.id.activity_feed_send_mail_icon);
    				final ActivityFeedMobileOutput output = (ActivityFeedMobileOutput)data;

    				if(!output.isVisibleExtendedText){

    					// Expanding mirrors bindData: type "N" keeps the title and uses 13sp,
    					// other types hide the title and use 16sp.
    					if(output.operationType.trim().equals("N"))
    						expandedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
    					else{
                            titleTextView.setVisibility(View.GONE);
    						expandedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                        }

    					((ActivityFeedMobileOutput)data).isVisibleExtendedText = true;

    					v.setSelected(true);

    					expandedTextView.setVisibility(View.VISIBLE);
    				}else{
    					((ActivityFeedMobileOutput)data).isVisibleExtendedText = false;

    					expandedTextView.setVisibility(View.GONE);

                    	v.setSelected(false);

                        // Only non-"N" rows hid their title on expand, so only they restore it
                        // here, re-rendering titleText and resetting the mail icon from
                        // showAccountStatement.
                        if(!output.operationType.equals("N")){
                            titleTextView.setVisibility(View.VISIBLE);
                            if(output.titleText != null)
                                titleTextView.setText(Html.fromHtml(output.titleText));

                            if(output.showAccountStatement)
                                sendAccountStatementIcon.setVisibility(View.VISIBLE);
                            else
                                sendAccountStatementIcon.setVisibility(View.GONE);
                        }
                    }
    			}
    		});
        }
    }
}
