/*
 * Runs a decision flow of up to three chained single-choice questions read from a server-supplied
 * question list, then sends the chosen path and routes to a result page. applySavedData sets
 * directionContent, which createContentView reads without a null check to fill the first question.
 * The shared listener reveals or hides the second and third questions as answers change. An answer
 * whose tagCode is "Y" records itself in pendingConfirm and shows the submit button. onSubmit then
 * posts that runnable, which builds the request from the visible questions and navigates by optype
 * on success.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsBranchPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsContentPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.DirectionToDirectChannelConfirmMobileInput;
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentMobileOutput;
import com.solrotro.pfm.output.branchoperations.DirectToDigitalContentMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.FallbackTransportHandler;
import app.core.IntValued;
import app.core.PrimaryTransportHandler;
import app.core.ReflectionLoader2;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.ListItemFactory;

public class DirectToDirectChannelsContentActivity extends BaseTransactionEntryActivity {

    /**
     * Three question levels. Only the first is filled at creation. The second and third are filled
     * and shown by checkChangedListener when an earlier answer leads to another question.
     */
    RadioButtonView firstRadioView;
	RadioButtonView secondRadioView;
	RadioButtonView thirdRadioView;

	/**
	 * Question list. Index 0 is the root question. Each answer's nextQuestionIndex is an index
	 * into contentItemArr.
	 */
	DirectChannelsDirectionContentMobileOutput directionContent;
	/**
	 * Supplies optype, which is sent in the request and chooses the page opened after success.
	 */
	DirectToDirectChannelsBranchPageInitializationParameters pageParameters;


    @Override
    public final void applySavedData(BaseOutputBean savedResults, BaseOutputBean inputParameters) {
        super.applySavedData(savedResults, inputParameters);

        // The cast runs before the null checks, so inputParameters must be this page's parameter
        // type even when saved results exist.
        pageParameters = (DirectToDirectChannelsBranchPageInitializationParameters) inputParameters;
        // Restored results take precedence over the entry output. If both are null,
        // directionContent stays unset.
        if (savedResults != null) {
            this.directionContent = (DirectChannelsDirectionContentMobileOutput) savedResults;
            return;
        }
        if (null != pageParameters.entryOutput) {
        	this.directionContent = ((DirectToDirectChannelsBranchPageInitializationParameters) inputParameters).entryOutput;
        }
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final IntValued getHowToType() {
    	return HowToType.HowToTypeDirectToDirectChannels;
    }
    
    
    @Override
    public final View createContentView() {
        // The layout is inflated without a parent, so the base class decides where this view is
        // attached.
        View activityView = LayoutInflater.from(this).inflate(R.layout.activity_content_direct_to_direct_channels_content, null);

		firstRadioView = (RadioButtonView)activityView.findViewById(R.id.firstRadioView);
		secondRadioView = (RadioButtonView)activityView.findViewById(R.id.secondRadioView);
		thirdRadioView = (RadioButtonView)activityView.findViewById(R.id.thirdRadioView);
		
		// Each root answer becomes a ComboItem that shows tagName and carries tagCode as its
		// value.
		ArrayList<ComboItem> comboList = new ArrayList<ComboItem>();
		for (int i = 0; i < this.directionContent.contentItemArr.get(0).answersArr.size(); i++) {
	        ComboItem item = new ComboItem();
	        item.setDisplayName(this.directionContent.contentItemArr.get(0).answersArr.get(i).tagName);
	        item.setDisplayValue(this.directionContent.contentItemArr.get(0).answersArr.get(i).tagCode);
	        comboList.add(item);
		}
		
		// The item stored as data source is what the listener reads back to find the answers and
		// their next questions.
		firstRadioView.setDataSource(this.directionContent.contentItemArr.get(0));
		firstRadioView.setDataObjectWithClear(comboList);
		firstRadioView.setLabelText(this.directionContent.contentItemArr.get(0).question);
		// -1 equals View.NO_ID, which leaves no explicit next-focus target below the first
		// question.
		firstRadioView.setNextFocusDownId(-1);

		firstRadioView.setOnCheckChangedListenerWithParent();
		secondRadioView.setOnCheckChangedListenerWithParent();
		thirdRadioView.setOnCheckChangedListenerWithParent();

		// All three views share one listener, which tells them apart by radioButton.getId().
		firstRadioView.setCheckChangedListener(this.checkChangedListener);
		secondRadioView.setCheckChangedListener(this.checkChangedListener);
		thirdRadioView.setCheckChangedListener(this.checkChangedListener);

        return activityView;
    }

    /**
     * Maps the checked radio to answer index i by its tag "radio" + i, so tag "radio2" selects
     * answersArr.get(2). It then either records a final answer or opens the next question.
     */
    RadioButtonView.RadioButtonCheckListener checkChangedListener = new RadioButtonView.RadioButtonCheckListener() {
		@Override
		public void onItemChecked(RadioButtonView radioButton, RadioGroup radioGroup, int checkedId) {
			RadioButtonView child = null;
			View checkedRadio = radioGroup.findViewById(checkedId);

			DirectChannelsDirectionContentItemMobileOutput item = (DirectChannelsDirectionContentItemMobileOutput)radioButton.getDataSource();
			// Views whose data source was cleared when a level was hidden return here, so stale
			// checks change nothing.
			if (item == null)
				return;
			
			for (int i = 0; i < item.answersArr.size(); i++) {
				if (((String)checkedRadio.getTag()).equalsIgnoreCase("radio" + i)) {
					// A "Y" answer ends the flow. Any confirm already posted is cancelled so it
					// cannot run with this new selection.
					if (item.answersArr.get(i).tagCode.equals("Y")) {
						DirectToDirectChannelsContentActivity.this.handler.removeCallbacks(DirectToDirectChannelsContentActivity.this.pendingConfirm);
						DirectToDirectChannelsContentActivity.this.pendingConfirm.item = item;
						DirectToDirectChannelsContentActivity.this.pendingConfirm.selectedIndex = i;
						DirectToDirectChannelsContentActivity.this.submitButton.setVisibility(View.VISIBLE);
						// Levels below the answering one are hidden and cleared, so run() encodes
						// only the path that leads to this answer.
						if (radioButton.getId() == R.id.firstRadioView) {
							secondRadioView.setVisibility(View.GONE);
							thirdRadioView.setVisibility(View.GONE);
							
					        secondRadioView.setDataSource(null);
					        thirdRadioView.setDataSource(null);
						} else if (radioButton.getId() == R.id.secondRadioView) {
							thirdRadioView.setVisibility(View.GONE);
					        thirdRadioView.setDataSource(null);
                        } else if (radioButton.getId() == R.id.thirdRadioView) {
					    	
					    }
					} else {
						// A non-final answer clears the pending selection and hides submit, so
						// onSubmit posts nothing until a "Y" answer is chosen.
						DirectToDirectChannelsContentActivity.this.handler.removeCallbacks(DirectToDirectChannelsContentActivity.this.pendingConfirm);
						DirectToDirectChannelsContentActivity.this.pendingConfirm.item = null;
						DirectToDirectChannelsContentActivity.this.pendingConfirm.selectedIndex = -1;
						DirectToDirectChannelsContentActivity.this.submitButton.setVisibility(View.GONE);
						// contentArr is read at the same index i as answersArr. For example, if
						// answer 1 has nextQuestionIndex 3, the next level shows
						// contentItemArr.get(3).
						int nextPageCode = item.contentArr.get(i).nextQuestionIndex;
						// From the first level, the second is shown and the third is hidden. From
						// the second level, the third is shown. A non-"Y" answer on the third
						// level leaves child null, so nothing opens.
						if (radioButton.getId() == R.id.firstRadioView) {
							child = (RadioButtonView)findViewById(R.id.secondRadioView);
							child.setVisibility(View.VISIBLE);
							
	                        secondRadioView.setDataSource(null);
	                        thirdRadioView.setDataSource(null);
							
							thirdRadioView.setVisibility(View.GONE);
						} else if (radioButton.getId() == R.id.secondRadioView) {
							child = (RadioButtonView)findViewById(R.id.thirdRadioView);

                            thirdRadioView.setDataSource(null);
							
							child.setVisibility(View.VISIBLE);
                        }
						
						// The child's label, answer list and data source are all rebuilt from the
						// next question, replacing whatever it showed before.
						if (child != null) {
							ArrayList<ComboItem> list = new ArrayList<ComboItem>();
							
							for (int j = 0; j < DirectToDirectChannelsContentActivity.this.directionContent.contentItemArr.get(nextPageCode).answersArr.size(); j++) {
							   ComboItem ci = new ComboItem();
							   ci.setDisplayName(DirectToDirectChannelsContentActivity.this.directionContent.contentItemArr.get(nextPageCode).answersArr.get(j).tagName);
							   ci.setDisplayValue(DirectToDirectChannelsContentActivity.this.directionContent.contentItemArr.get(nextPageCode).answersArr.get(j).tagCode);
							   list.add(ci);
							}
							
							child.setDataObjectWithClear(list);
							child.setDataSource(DirectToDirectChannelsContentActivity.this.directionContent.contentItemArr.get(nextPageCode));
							child.setLabelText(DirectToDirectChannelsContentActivity.this.directionContent.contentItemArr.get(nextPageCode).question);
						}
					}
				}
			}
		}
	};
	
	

	@Override
	protected final void onLayoutReady(Bundle state) {
	    // Submit starts hidden and is shown only once a "Y" answer is picked.
	    super.onLayoutReady(state);

        submitButton.setVisibility(View.GONE);
	}

	@Override
    protected final void onSubmit() {
	    // Both checks together confirm that a final answer is recorded. The run is posted 500 ms
	    // later on the handler.
	    if (null != this.pendingConfirm.item && -1 != this.pendingConfirm.selectedIndex) {
	        this.handler.postDelayed(this.pendingConfirm, 500L);
	    }
	}

	/**
	 * Created while the activity is constructed, so it posts to the looper of the thread that
	 * built the activity.
	 */
	private Handler handler = new Handler();

	/**
	 * Single shared instance. The listener writes item and selectedIndex, onSubmit posts it, and
	 * both run() and the success callback read it.
	 */
	private ConfirmRunnable pendingConfirm = new ConfirmRunnable();

	private final class ConfirmRunnable implements Runnable {
		DirectChannelsDirectionContentItemMobileOutput item = null;
		int selectedIndex = -1;

		@Override
		public final void run() {
			// This local shadows the activity field of the same name, so the field is reached only
			// through DirectToDirectChannelsContentActivity.this below.
			DirectionToDirectChannelConfirmMobileInput directionContent = new DirectionToDirectChannelConfirmMobileInput();
			TokenizationInfoInput tokenizationInfo;
			try {
				// Tokenization info is obtained reflectively from the utility class's static method.
				tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
						.getMethod("\u02cb", Context.class).invoke(null, new Object[] { DirectToDirectChannelsContentActivity.this });
			} catch (Throwable e) {
				// Writing throw before rethrow lets the compiler treat this branch as ending, so
				// tokenizationInfo counts as assigned afterwards. The call passes on the failure's
				// cause rather than the wrapper.
				throw rethrow(e.getCause());
			}
			directionContent.tokenizationInfo = tokenizationInfo;

			directionContent.opType = pageParameters.optype;

			String headerTag, question, answer;
			// Every level starts empty, so a hidden level adds nothing to answerTexts.
			headerTag = question = answer = "";
			directionContent.contains = "";
			String answerTexts = "";
			String selectedPathStr = "";

			// "contains" holds the selected codes first, then ";" and the question/answer texts.
			if (DirectToDirectChannelsContentActivity.this.firstRadioView.getVisibility() == View.VISIBLE) {
				headerTag = "s1.";
				// The question text is read from the view's label rather than from the item's
				// question field.
				question = "" + ((TextView)DirectToDirectChannelsContentActivity.this.firstRadioView.findViewById(R.id.radioLabelTextView)).getText().toString();
				// getSelectedIndex indexes answersArr of the item stored as the view's data
				// source, so the answer name matches the checked radio.
				answer = "c1." + ((DirectChannelsDirectionContentItemMobileOutput)DirectToDirectChannelsContentActivity.this.firstRadioView.getDataSource()).answersArr.get(DirectToDirectChannelsContentActivity.this.firstRadioView.getSelectedIndex()).tagName;
				answerTexts += headerTag+question+answer;
				// Codes are 1-based. For example, first answer 1, second answer 3 and third hidden
				// give "C:1-3-0", then ";s1.<q1>c1.<a1>;s2.<q2>c2.<a2>" after it.
				directionContent.contains += ("C:"+ (DirectToDirectChannelsContentActivity.this.firstRadioView.getSelectedIndex() + 1));
			} else {
				// A hidden first level writes a bare "0" without the "C:" prefix.
				directionContent.contains += "0";
			}
			headerTag = question = answer = "";
			if (DirectToDirectChannelsContentActivity.this.secondRadioView.getVisibility() == View.VISIBLE) {
				headerTag = ";s2.";
				question = ((TextView)DirectToDirectChannelsContentActivity.this.secondRadioView.findViewById(R.id.radioLabelTextView)).getText().toString();
				answer = "c2." + ((DirectChannelsDirectionContentItemMobileOutput)DirectToDirectChannelsContentActivity.this.secondRadioView.getDataSource()).answersArr.get(DirectToDirectChannelsContentActivity.this.secondRadioView.getSelectedIndex()).tagName;
				answerTexts += headerTag+question+answer;
				directionContent.contains += ("-"+(DirectToDirectChannelsContentActivity.this.secondRadioView.getSelectedIndex() + 1));
			} else {
				directionContent.contains += "-0";
			}
			headerTag = question = answer = "";
			if (DirectToDirectChannelsContentActivity.this.thirdRadioView.getVisibility() == View.VISIBLE) {
				headerTag = ";s3.";
				question = ((TextView)DirectToDirectChannelsContentActivity.this.thirdRadioView.findViewById(R.id.radioLabelTextView)).getText().toString();
				answer = "c3." + ((DirectChannelsDirectionContentItemMobileOutput)DirectToDirectChannelsContentActivity.this.thirdRadioView.getDataSource()).answersArr.get(DirectToDirectChannelsContentActivity.this.thirdRadioView.getSelectedIndex()).tagName;
				answerTexts += headerTag+question+answer;
				directionContent.contains += ("-"+(DirectToDirectChannelsContentActivity.this.thirdRadioView.getSelectedIndex() + 1));
			} else {
				directionContent.contains += "-0";
			}
			directionContent.contains += ";";
			directionContent.contains += answerTexts;
			// selectedPath joins the 1-based indexes of the visible levels with no separator. The
			// example above gives "13".
			if (DirectToDirectChannelsContentActivity.this.firstRadioView.getVisibility() == View.VISIBLE) {
				selectedPathStr += Integer.toString(DirectToDirectChannelsContentActivity.this.firstRadioView.getSelectedIndex() + 1);
			}
			if (DirectToDirectChannelsContentActivity.this.secondRadioView.getVisibility() == View.VISIBLE) {
				selectedPathStr += Integer.toString(DirectToDirectChannelsContentActivity.this.secondRadioView.getSelectedIndex() + 1);
			}
			if (DirectToDirectChannelsContentActivity.this.thirdRadioView.getVisibility() == View.VISIBLE) {
				selectedPathStr += Integer.toString(DirectToDirectChannelsContentActivity.this.thirdRadioView.getSelectedIndex() + 1);
			}
			directionContent.selectedPath = selectedPathStr;

			// PrimaryTransportHandler is used when there is no session or no current user info.
			// FallbackTransportHandler is used otherwise.
			ListItemFactory transport = !(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
					? new PrimaryTransportHandler() : new FallbackTransportHandler();
			
			// Sends the request with default error handling. Navigation happens only inside the
			// success callback.
			new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launch(directionContent, transport, new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean output) {
					DirectToDigitalContentMobileOutput urlResponse = (DirectToDigitalContentMobileOutput)output;
					DirectToDirectChannelsContentPageInitializationParameters pageParameter = new DirectToDirectChannelsContentPageInitializationParameters();
					// pendingConfirm is read when the response arrives, not when the request was
					// sent.
					pageParameter.item = pendingConfirm.item;
					pageParameter.selectedIndex = pendingConfirm.selectedIndex;
					pageParameter.url = urlResponse.url;
					pageParameter.urlString = urlResponse.urlString;
					pageParameter.urlStringToBeReplaced = urlResponse.urlStringToBeReplaced;
					
					// The route depends on optype, and any other optype gets no navigation after
					// success.
					if (pageParameters.optype.equals("PRYTRM")) {
						new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launchServiceOrNavigate("cs//public/directtodirectinvestchannelspage", pageParameter, false);
					} else if (pageParameters.optype.equals("PRCKME")) {
						new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launchServiceOrNavigate("cs//public/directtodirectpullchannelspage", pageParameter, false);
					} else if (pageParameters.optype.equals("KRDKTOD")) {
						new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launchServiceOrNavigate("cs//public/directtodirectcardpaymentchannelspage", pageParameter, false);
					} else if (pageParameters.optype.equals("KRDKTRX")) {
						new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launchServiceOrNavigate("cs//public/directtodirectcardtransactionchannelspage", pageParameter, false);
					} else if (pageParameters.optype.equals("PTTRX")) {
						new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launchServiceOrNavigate("cs//public/directtodirectmoneytransferchannelspage", pageParameter, false);
					} else if (pageParameters.optype.equals("FOTRX")) {
						new AccountDetailNavigator(new WeakReference<>(DirectToDirectChannelsContentActivity.this)).launchServiceOrNavigate("cs//public/directtodirectbillpaymentchannelspage", pageParameter, false);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}

		// Rethrows any throwable without declaring it.
		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The unchecked cast lets any Throwable leave through a method that declares only T,
			// with T inferred at the call site.
			throw (T) thrown;
		}
	};

}
