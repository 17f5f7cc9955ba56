/*
 * Renders one insight card from a DTYDetailOutput and handles taps on its one or two response
 * buttons. setupInsightView must run first. It stores the output and page name that
 * setReceiptBadgeText and the click handlers read later, and the handlers read them when the tap
 * happens, not at setup time. A tap is routed by the insight's media flag, subtype and flow type
 * to a video screen, a URL, a receipt detail screen, a service call or the DTYUtils flow. Where
 * the response counts as given, the registered ActionListener receives the insight so its owner
 * can drop the card.
 */
package com.solrotro.android.widget.insight;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.financialhealth.FinancialHealthIntInsightInput;
import com.solrotro.pfm.input.financialhealth.FinancialHealthReceiptDetailInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.solrotro.pfm.output.dty.DTYButton;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightType;
import com.solrotro.pfm.utils.dty.DTYUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import o.AppConnectCrashReporting;
import o.PurchaseAttributes;
import o.Worker$1;
import o.checkContext;
import o.getDefaultWorkerFactory;
import o.isForceStopped;
import o.performDestroy;
import o.performDetach;
import o.setAlignmentMode;
import o.writePackageQueueI;

public class InsightContainer extends LinearLayout {
	
	private GBTextView explanationText;
	private GBTextView headerText;
	private GBTextView responseText;
	private GBTextView responseText2;
	private LinearLayout receiptBadge;
	private GBTextView receiptBadgeText;
	private ImageView insightImage;
	/**
	 * Receives detailOutput once a response is accepted. It may be null, and every call site
	 * checks it before use.
	 */
	ActionListener onReceiveResult;
	DTYDetailOutput detailOutput;
	/**
	 * Copy of the summary's button list. Index 0 drives responseText and index 1 drives
	 * responseText2; any further entries are ignored.
	 */
	private ArrayList<DTYButton> buttons;
	private String pageName;
	
	public InsightContainer(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the card layout into this view and caches its child views. The card keeps its
	 * layout defaults until setupInsightView fills it.
	 */
	public InsightContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(getContext(), R.layout.insights_card_view_new_design, this);
		
		explanationText = (GBTextView) AppConnectInternal.findViewById(view, R.id.insight_explanation_text_view);
		headerText = (GBTextView) AppConnectInternal.findViewById(view, R.id.insight_header_text_view);
		insightImage = (ImageView) AppConnectInternal.findViewById(view, R.id.insightImage);
		
		responseText = (GBTextView) AppConnectInternal.findViewById(view, R.id.insight_response_text);
		responseText2 = (GBTextView) AppConnectInternal.findViewById(view, R.id.insight_response_text_2);
		
		receiptBadge = (LinearLayout) AppConnectInternal.findViewById(view, R.id.receiptBadge);
		receiptBadgeText = (GBTextView) AppConnectInternal.findViewById(view, R.id.receiptBadgeText);
		
	}

	/**
	 * Sets detailOutput member and fills the card's texts, image and response buttons from it
	 *
	 * @param context not used; the view's own context is used
	 * @param dtyDetailOutput DTYDetailOutput instance to set to detailOutput member
	 *                        and to get data from to set up current View
	 * @param pageName name of the page the card is shown on, used for analytics
	 */
	public void setupInsightView(Context context, DTYDetailOutput dtyDetailOutput, String pageName) {
		detailOutput = dtyDetailOutput;
		this.pageName = pageName;
		// dtyDetailOutput must be non-null, since it is read here at once. Receipt-flow insights
		// show the date badge, and setReceiptBadgeText depends on detailOutput having been
		// assigned just above.
		if (detailOutput.dtyFlowType == DTYUtils.DTYFlowType.FINANCIAL_HEALTH_CRM_ADVISORY_RECEIPT.getValue()) {
			receiptBadge.setVisibility(View.VISIBLE);
			setReceiptBadgeText();
		}
		// Without a dashboard summary, the text, image, buttons and header all keep what the
		// layout gives them.
		if(detailOutput.dashboardSummary != null) {
			if (detailOutput.dashboardSummary.dtyDetailText != null) {
				// dtyDetailText holds HTML markup, so it is parsed into styled text rather than
				// shown raw.
				explanationText.setText(Html.fromHtml(detailOutput.dashboardSummary.dtyDetailText));
			}

			if(detailOutput.categoryImage != null) {
				// Picasso loads the category image URL into insightImage in the background, with
				// no completion callback.
				Picasso.write(getContext())
						.write(detailOutput.categoryImage)
						.read(insightImage, null);
			}
			
			// buttonList is copied into a new list, and a null buttonList leaves it empty. addAll would throw on
			// a null list.
			buttons = new ArrayList<>();
			if (detailOutput.dashboardSummary.buttonList != null) buttons.addAll(detailOutput.dashboardSummary.buttonList);
			if (buttons != null && !buttons.isEmpty()) {
				responseText.setText(buttons.get(0).title);
				// The tag records the button's index; the click handler treats only the view
				// tagged 0 as the one that may start the video.
				responseText.setTag(0);
				setButtonClickEvents(responseText, buttons.get(0), pageName);
				// The second button appears only when the list has at least two entries and the
				// second one is non-null.
				if (buttons.size() > 1) {
					if (buttons.get(1) != null) {
						responseText2.setText(buttons.get(1).title);
						responseText2.setTag(1);
						responseText2.setVisibility(VISIBLE);
						setButtonClickEvents(responseText2, buttons.get(1), pageName);
					}
				}
			} else {
				// With no buttons, both response views are hidden.
				responseText.setVisibility(GONE);
				responseText2.setVisibility(GONE);
			}

			// A null or empty title hides the header instead of showing a blank line.
			if (!TextUtils.isEmpty(detailOutput.dashboardSummary.dtyTitle)) {
				headerText.setText(detailOutput.dashboardSummary.dtyTitle);
				headerText.setVisibility(VISIBLE);
			} else {
				headerText.setVisibility(GONE);
			}
		}

	}

    /**
     * For example, a pageName equal to page_name_summary_new, which the pager passes, maps to
     * page_name_financial_health. Any other value, null included, maps to
     * campain_faq_all_list_page_name.
     */
    public final String getAnalyticsPageName() {
        if (pageName != null && pageName.equals(getResources().getString(R.string.page_name_summary_new))) {
            return getResources().getString(R.string.page_name_financial_health);
        } else {
            return getResources().getString(R.string.campain_faq_all_list_page_name);
        }
    }

	/**
	 * Installs a tap handler that records the tap, then picks one path from the insight's fields.
	 * The fields are read from detailOutput when the tap happens. The button and the view are
	 * captured when the handler is installed.
	 */
	public void setButtonClickEvents(final GBTextView buttonView, final DTYButton button, String pageName) {
		buttonView.setOnClickListener(new OnClickListener() {

            @Override
			public void onClick(View buttonVeiw) {
                AppConnectInternal.collectButtonClickEvent(buttonVeiw);
                // The label is the analytics page name and ":". KKB insights then add
                // kkb_insight_name, ":" and the lowercased title. Other insights add campaignNum,
                // cash_flow_buttonclick and the lowercased title.
                performDetach analytics = performDestroy.MediaBrowserCompat$CustomActionResultReceiver();
                analytics.read(getAnalyticsPageName(), getAnalyticsPageName()
						+ ":"
                        + (FinancialHealthInsightType.KKB_INSIGHT.getValue().equals(detailOutput.dtySubType) ?
								(getResources().getString(R.string.kkb_insight_name) + ":" + button.title.toLowerCase()) :
							    (detailOutput.campaignNum + getResources().getString(R.string.cash_flow_buttonclick) + button.title.toLowerCase())));

                // An imageOrVideo of "1", in any case, selects the media path; every other value
                // falls through to the subtype and flow checks.
                if("1".equalsIgnoreCase(detailOutput.dashboardSummary.imageOrVideo)){
					// Only the first button (tag 0) starts the stream, and only when a video URL
					// exists; the DASH URL is passed along even if it is null.
					if(buttonView!=null && buttonView.getTag() != null && buttonView.getTag().equals(0)&& detailOutput.dashboardSummary.dtyVideoURL!=null){
                        VideoStreamOutput input = new VideoStreamOutput();
                        input.setVideoURL(detailOutput.dashboardSummary.dtyVideoURL);
                        input.setDashURL(detailOutput.dashboardSummary.dtyDashURL);
                        BaseActivity activity = (BaseActivity) getContext();
                        new setAlignmentMode(new WeakReference<>(activity)).read("cs//videostream", input);
					}
				    // This runs after the video launch too, so a first-button tap can both start
				    // the video and start the DTYUtils response flow.
				    if(button !=null) {
						// lazily create the shared holder and store the insight being answered in it
						if (AppConnectCrashReporting.read == null) {
							AppConnectCrashReporting.read = new AppConnectCrashReporting();
						}
						AppConnectCrashReporting.read.write = detailOutput;
						// The callback holds the card only weakly; if the card has been collected
						// by the time the flow answers, the callback returns without doing
						// anything.
						final WeakReference<InsightContainer> reference = new WeakReference<InsightContainer>(InsightContainer.this);
                        // Hands the button, item value, flow type and campaign parameters to
                        // DTYUtils; the result comes back through read or write below.
                        DTYUtils.read( (BaseActivity)getContext(),  button, detailOutput.itemValue, DTYUtils.DTYFlowType.get(detailOutput.dtyFlowType), null, detailOutput.campaignParams, new DTYUtils.write() {
							@Override
							public void read(DTYButton button) {
								InsightContainer container = reference.get();
								if (container == null) return;
								// A button whose type equals DTYUtils.write always counts as
								// answered. Any other type counts only when its response text is
								// non-empty. In both cases DTYUtils.IconCompatParcelizer runs on
								// the insight before the listener is told.
								if (DTYUtils.write.equalsIgnoreCase(button.type)) {
									DTYUtils.IconCompatParcelizer(container.detailOutput);
									if (container.onReceiveResult != null) {
										container.onReceiveResult.onAction(container.detailOutput);
									}
								} else {
									if (button.response != null && !button.response.isEmpty()) {
										DTYUtils.IconCompatParcelizer(container.detailOutput);
										if (container.onReceiveResult != null) {
											container.onReceiveResult.onAction(container.detailOutput);
										}
									}
								}
							}

							@Override
							public void write(DTYButton button) {
								InsightContainer container = reference.get();
								if (container == null) return;
								if (container.onReceiveResult != null) {
									container.onReceiveResult.onAction(container.detailOutput);
								}
							}
						});
                    }
                } else {
					// INTERNET insights send response type 0 when the button has a native URL,
					// which is opened first. Otherwise they send type 1. Both cases then use the
					// same answered rule as the DTYUtils callback.
					if (FinancialHealthInsightType.INTERNET.getValue().equals(detailOutput.dtySubType)) {
						if (!TextUtils.isEmpty(button.nativeURL)) {
							final URLNavigationInput input = new URLNavigationInput();
							input.navigationURL = button.nativeURL;
							new setAlignmentMode(new WeakReference<>((BaseActivity) getContext())).write(new isForceStopped(), input);
                            // The label here is the page name joined directly, with no separator,
                            // to kkb_insight_name or to campaignNum.
                            performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(getAnalyticsPageName(), getAnalyticsPageName() + (FinancialHealthInsightType.KKB_INSIGHT.getValue().equals(detailOutput.dtySubType) ? getResources().getString(R.string.kkb_insight_name) : detailOutput.campaignNum));
							if (DTYUtils.write.equalsIgnoreCase(button.type)) {
								// The listener is notified as soon as the request is started,
								// without waiting for sendInsightResponse's handlers.
								sendInsightResponse(detailOutput, 0);
								if (onReceiveResult != null) {
									onReceiveResult.onAction(detailOutput);
								}
							} else {
								if (button.response != null && !button.response.isEmpty()) {
									sendInsightResponse(detailOutput, 0);
									if (onReceiveResult != null) {
										onReceiveResult.onAction(detailOutput);
									}
								}
							}
						} else {
                            performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(getAnalyticsPageName(), getAnalyticsPageName() + (FinancialHealthInsightType.KKB_INSIGHT.getValue().equals(detailOutput.dtySubType) ? getResources().getString(R.string.kkb_insight_name) : detailOutput.campaignNum));
							if (DTYUtils.write.equalsIgnoreCase(button.type)) {
								sendInsightResponse(detailOutput, 1);
								if (onReceiveResult != null) {
									onReceiveResult.onAction(detailOutput);
								}
							} else {
								if (button.response != null && !button.response.isEmpty()) {
									sendInsightResponse(detailOutput, 1);
									if (onReceiveResult != null) {
										onReceiveResult.onAction(detailOutput);
									}
								}
							}
						}
					} else if (DTYUtils.DTYFlowType.FINANCIAL_HEALTH_CRM_ADVISORY_RECEIPT.getValue() == detailOutput.dtyFlowType) {
						// Receipt insights open the receipt detail route with the insight's item
						// value and the tapped button's detailPageID, and also pass the whole
						// insight. The listener is not notified here.
						final FinancialHealthReceiptDetailInput input = new FinancialHealthReceiptDetailInput();
						input.itemValue = detailOutput.itemValue;
						input.detailPageID = button.detailPageID;
                        new setAlignmentMode(new WeakReference<>((BaseActivity) getContext())).read("cs//dashboard/financialhealth/receipt/detail", input, detailOutput);
					} else {
						if(FinancialHealthInsightType.KKB_INSIGHT.getValue().equals(detailOutput.dtySubType)) {
							// A KKB button of type "0" runs a service call with an empty input,
							// and the card is dropped only when that call returns a result.
							if ("0".equalsIgnoreCase(button.type)) {
								final BaseGsonInput input = new BaseGsonInput();
								ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>((BaseActivity) getContext()));
								ServiceLauncher.ItemReceiver receiver = new ServiceLauncher.ItemReceiver() {
									@Override
									public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
										DTYUtils.IconCompatParcelizer(detailOutput);
										if (onReceiveResult != null) {
											onReceiveResult.onAction(detailOutput);
										}
									}
								};
								serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(input, new Worker$1(), receiver, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
							} else {
								// Other KKB buttons pass the activity and a writePackageQueueI
								// built from this card and the button's native URL to
								// PurchaseAttributes; the listener is not notified on this path.
								String str = button.nativeURL;
								PurchaseAttributes.IconCompatParcelizer((BaseActivity) getContext(), new writePackageQueueI(InsightContainer.this, str));
							}
						} else {
							// This is the same DTYUtils flow as the media path, without the video
							// step.
							if(button !=null) {
								// lazily create the shared holder and store the insight being answered in it
								if (AppConnectCrashReporting.read == null) {
									AppConnectCrashReporting.read = new AppConnectCrashReporting();
								}
								AppConnectCrashReporting.read.write = detailOutput;
								final WeakReference<InsightContainer> reference = new WeakReference<InsightContainer>(InsightContainer.this);
								DTYUtils.read((BaseActivity) getContext(), button, detailOutput.itemValue, DTYUtils.DTYFlowType.get(detailOutput.dtyFlowType), null, detailOutput.campaignParams, new DTYUtils.write() {
									@Override
									public void read(DTYButton button) {
										InsightContainer container = reference.get();
										if (container == null) return;
										if (DTYUtils.write.equalsIgnoreCase(button.type)) {
											DTYUtils.IconCompatParcelizer(container.detailOutput);
											if (container.onReceiveResult != null) {
												container.onReceiveResult.onAction(container.detailOutput);
											}
										} else {
											if (button.response != null && !button.response.isEmpty()) {
												DTYUtils.IconCompatParcelizer(container.detailOutput);
												if (container.onReceiveResult != null) {
													container.onReceiveResult.onAction(container.detailOutput);
												}
											}
										}
									}

									@Override
									public void write(DTYButton button) {
										InsightContainer container = reference.get();
										if (container == null) return;
										if (container.onReceiveResult != null) {
											container.onReceiveResult.onAction(container.detailOutput);
										}
									}
								});
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Posts the user's answer for this insight. The insight id is campaignNum converted to
	 * BigDecimal, and responseType is 0 or 1 as chosen by the INTERNET branch.
	 */
	private void sendInsightResponse(final DTYDetailOutput dtyDetailOutput, final int responseType) {
		final FinancialHealthIntInsightInput input = new FinancialHealthIntInsightInput();
		input.insightId = new BigDecimal(dtyDetailOutput.campaignNum);
		input.responseType = responseType;
		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>((BaseActivity) getContext()));
		ServiceLauncher.ItemReceiver receiver = new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {

			}
		};
		// The result and error handlers are empty, so the card does not react to the outcome of
		// this call.
		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(input, new getDefaultWorkerFactory(), receiver, new ServiceLauncher.write() {
			@Override
			public void write(ErrorOutput errorOutput) {

			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Takes effect for taps made after this call, since the handlers read the field when the tap
	 * happens.
	 */
	public void setActionListener(ActionListener actionListener) {
		onReceiveResult = actionListener;
	}

	/**
	 * An interface to notify classes that implement it when the user has responded to the
	 * insight shown in this container
	 *
	 */
	public interface ActionListener {
		public void onAction(final DTYDetailOutput dtyDetailOutput);
	}
	/**
	 * Fills the badge with the receipt date; when receiptDate is null the badge text is left as it
	 * was.
	 */
	public void setReceiptBadgeText() {

		if (detailOutput.receiptDate != null) {
			Context context = getContext();
			// The preferences file name comes from checkContext.read, or from
			// "com.solrotro.preferences" when that is null.
			String languagePref = checkContext.read;
			SharedPreferences sharedPreferences;
			if (languagePref == null) {
				sharedPreferences = context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE);
			} else {
				sharedPreferences = context.getSharedPreferences(languagePref, Context.MODE_PRIVATE);
			}

			String language = sharedPreferences.getString("languagePref", null);
			// A missing or empty stored language counts as "tr".
			if (TextUtils.isEmpty(language)) {
				language = "tr";
			}

			String temp;

			// English puts the label before the date, giving "label D" for date D. Every other
			// language gives "D label".
			if (language.equalsIgnoreCase("en")) {
				temp = getResources().getString(R.string.financial_health_receipt_badge_text) + " " + detailOutput.receiptDate;
			} else {
				temp = detailOutput.receiptDate + " " + getResources().getString(R.string.financial_health_receipt_badge_text);
			}
			receiptBadgeText.setText(temp);
		}
	}

}
