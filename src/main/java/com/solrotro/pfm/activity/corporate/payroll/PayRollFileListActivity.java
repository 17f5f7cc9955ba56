/*
 * Shows the payroll files for one operation mode (monitoring, approval cancellation or advanced
 * search) as a radio list where only one file can be chosen, and sends the chosen file on to the
 * next step. applySavedData must run first: it stores the page model and reads the mode from
 * SessionStore into a static field. createContentView, the row click handler and the static
 * adapter factory all read that field. createContentView picks the header and footer buttons by
 * mode. Each footer button sends the selected file's itemValue to a service and, on success, opens
 * the record list or the common confirm page. Row radios report back through this page's
 * CorporateEventListener methods, which keep the selected flags in modelOutput and the list's
 * selected position in step.
 */
package com.solrotro.pfm.activity.corporate.payroll;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArg;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.common.pageinitializationparameters.PayRollRecordListMobilePageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.OperationType;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollDetailedListInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollApprovalConfirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;
import com.solrotro.pfm.output.corporate.common.RecordCancellationConfirmOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.AdvancedSearchParser;
import app.core.NumberFormatter;
import app.core.AnalyticsTracker;
import app.core.CancellationConfirmParser;
import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.SessionStore;
import app.core.MonitorParser;
import core.NavigationTarget;
import app.core.PayrollApprovalConfirmMobile;
import app.core.PayrollRecordsListDescriptor;
import app.core.PreferenceStore2;
import app.core.PayrollFileListType;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.ListItemFactory;

/**
 * Page: creates a list view whose contents are the given input data;
 * footer title is created and set onto footer layout according to the operation type
 */
public class PayRollFileListActivity extends RecyclerViewListActivity implements CorporateEventListener{

	    /**
	     * Static, so one value is shared by every instance of this page and by the static
	     * PayRollAdapterFactory, which has no page reference. It stays null until applySavedData
	     * runs, and it must be set before the adapter asks for a view type, because getViewTypeFor
	     * calls getValue on it.
	     */
	    private static OperationType operationType = null; 
	    
	    /**
	     * collapsible footer layout.
	     */
		private CollapsibleFooterLayout footerLayout = null;

		/**
		 * it stores selected index.
		 */
		private int selectedIndex;

		/**
		 * model output is stored
		 */
		private PayrollFileListMobileModelOutput modelOutput = null;
		
		/**
		 * createContentView and every click handler depend on the two fields set here, so this
		 * must run before them. initOutput must be a PayrollFileListMobileModelOutput or the cast
		 * throws.
		 */
		@Override
		public void applySavedData(BaseOutputBean savedInstanceState, BaseOutputBean initOutput) {
			super.applySavedData(savedInstanceState, initOutput);
			// Holds payRollFileListOutput, the list whose entries' selected flags and itemValue
			// fields are read and written by the handlers below.
			modelOutput = (PayrollFileListMobileModelOutput)initOutput;
			// Null if nothing is stored under the key. In that case no header or footer branch in
			// createContentView matches.
			operationType = (OperationType)SessionStore.get("PAY_ROLL_OPERATION_TYPE_KEY");
		}
		
		/**
		 * Inflates the page layout, then sets the header text and wires the footer for the current
		 * mode. Each of the three modes gets its own footer set-up; any other value leaves the
		 * footer with no text and no listener.
		 */
		@Override
		public View createContentView() {
			rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_cm_payroll_file_list, null);
			initViews(rootView);
			// The footer container must be a CollapsibleFooterLayout, since both its single-button
			// and two-button APIs are used below.
			View root = rootView.findViewById(R.id.collapsible_footer_container);
			footerLayout = (CollapsibleFooterLayout) root;
	    	// Calling equals on the constant rather than on the field keeps these checks from
	    	// throwing while operationType is null.
	    	if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
	    		setHeaderTitle(getResources().getString(R.string.corporate_mntr_payroll_file_monitoring_approval_cancellation));
	        }
	    	else if (OperationType.PAYROLL_FILE_ADVANCED_SEARCH.equals(operationType)) {
	    		setHeaderTitle(getResources().getString(R.string.corporate_mntr_payroll_file_monitoring_advanced_search));
	    	}
	    	else if (OperationType.PAYROLL_FILE_MONITORING.equals(operationType)) {
	    		setHeaderTitle(getResources().getString(R.string.corporate_mntr_payroll_file_monitoring));
	        }
			
	    	//when operation type is monitoring
	    	//then set footer button text and listener
			if (OperationType.PAYROLL_FILE_MONITORING.equals(operationType)) {
				// Monitoring uses the single-button footer, whose one action opens the selected
				// file's record list.
				footerLayout.singleButton.setText(getResources().getString(R.string.corporate_mntr_records_list));
				footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {
					@Override
					public void onClick() {
						//when footer button is clicked
						//then get selected output
						int selectedOutput = getSelectedPosition();
						//then sends a request to get input according "OperationType.PAYROLL_FILE_MONITORING"
						if (OperationType.PAYROLL_FILE_MONITORING.equals(operationType)) {
				   			// Only the selected file's itemValue is sent. getSelectedPosition must
				   			// point at an existing entry, because the index goes straight into get
				   			// without a range check.
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			// A final copy is needed so the anonymous success callback can capture
				   			// it and pass it on as recordInitialInput.
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							// The navigator holds this page through a WeakReference. The input
							// goes out with MonitorParser, and only the success path is handled
							// here: the error callback argument is null and the default error
							// behaviour is passed.
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new MonitorParser(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			// The reply must be a PayrollRecordsListModelOutput or
						        			// the cast throws. It is bundled with the MONITORING
						        			// tag and the request input, so the record list page
						        			// gets both the rows and the input that produced them.
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.MONITORING;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
						        			// set target page
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			// The request code is looked up from the same route
							       			// string, so the route and the code always match.
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch,
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
						//when operation type is approval cancellation
						//then create input according operation type
						else if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
				   			// This branch and the advanced search branch below run only if the
				   			// static operationType has changed since this monitoring footer was
				   			// built, because the field is read again at click time.
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							// Same request as the monitoring branch, but paired with
							// PayrollRecordsListDescriptor, and the page output is tagged
							// APPROVAL_CANCELLATION.
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new PayrollRecordsListDescriptor(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.APPROVAL_CANCELLATION;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch,
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}	
						//when operation type is advanced search
						//input is created according to operation type
						else if (OperationType.PAYROLL_FILE_ADVANCED_SEARCH.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							// AdvancedSearchParser and the ADVANCED_SEARCH tag are the only
							// differences from the two branches above.
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new AdvancedSearchParser(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.ADVANCED_SEARCH;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch,
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}	
					}
				});
			}
			//when operation type is advanced search
			//then set footer button text and listener
			else if (OperationType.PAYROLL_FILE_ADVANCED_SEARCH.equals(operationType)) {
				// Advanced search uses the two-button footer. The left button asks for approval
				// confirmation of the chosen file; the right button opens its record list.
				footerLayout.leftButton.setText(getResources().getString(R.string.corporate_mntr_sent_payroll_advanced_search_title));
				footerLayout.rightButton.setText(getResources().getString(R.string.corporate_mntr_records_list));
				footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {
		
					@Override
					public void onRightClick() {
						// Same three-way dispatch as the monitoring footer. While the mode is
						// still advanced search, only the last branch runs.
						int selectedOutput = getSelectedPosition();
						if (OperationType.PAYROLL_FILE_MONITORING.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new MonitorParser(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.MONITORING;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch,
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
						else if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new PayrollRecordsListDescriptor(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.APPROVAL_CANCELLATION;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch,
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
						else if (OperationType.PAYROLL_FILE_ADVANCED_SEARCH.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new AdvancedSearchParser(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.ADVANCED_SEARCH;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch,
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}	
					}
		
					// Unlike the right button, this reads selectedIndex, which only onRadioClick
					// sets. Before any radio tap it holds the int default 0, so the first file in
					// the list is used.
					@Override
					public void onLeftClick() {
						//approval confirmation is requested for the selected file
						PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
			   			monitorInput.listItemItemValue =  modelOutput.payRollFileListOutput.get(selectedIndex).itemValue;
			   			// The file's companyItemValue is also sent, which the record list requests
			   			// do not send.
			   			monitorInput.selectedFirmItemValue = modelOutput.payRollFileListOutput.get(selectedIndex).companyItemValue;
			   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
						// Paired with PayrollApprovalConfirmMobile; the reply must be a
						// PayrollApprovalConfirmMobileOutput or the cast in onSuccess throws.
						new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
			   			.launch(input, new PayrollApprovalConfirmMobile(),
										new ServiceLauncher.SuccessCallback() {
											@Override
											public void onSuccess(BaseOutputBean outputBean) {
												PayrollApprovalConfirmMobileOutput output = (PayrollApprovalConfirmMobileOutput)outputBean;
												// The reply goes to the shared confirm route
												// together with a transaction type argument. That
												// argument is cash management approval here and
												// approval cancellation in the cancellation footer,
												// and it is the only thing the two confirm calls
												// pass differently to the page.
												TransactionTypeArg data = new TransactionTypeArg(RowTypeConstants.corporateCashManagementApproval);
										    	String nextClassToLaunch = "cs//common/confirm";
										    	new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
										    	.navigateToPage(nextClassToLaunch, output, data, NavigationTarget.findRequestCode(nextClassToLaunch));
											}
										}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
			
				});
			}
			//when payment operation type is approval cancellation
			//then collapsible footer layout is set up accordingly
			else if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
				// Approval cancellation reuses the two-button footer. Only the left label and the
				// left action differ from advanced search.
				footerLayout.leftButton.setText(getResources().getString(R.string.corporate_mntr_transfer_approval_cancellation));
				footerLayout.rightButton.setText(getResources().getString(R.string.corporate_mntr_records_list));
				footerLayout.setOnCollapsibleFooterActionListener(new CollapsibleFooterLayout.FooterActionListener() {
			
					@Override
					public void onRightClick() {
						// While the mode is unchanged, only the APPROVAL_CANCELLATION branch below
						// runs.
						int selectedOutput = getSelectedPosition();
						if (OperationType.PAYROLL_FILE_MONITORING.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new MonitorParser(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.MONITORING;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch, 
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
						else if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new PayrollRecordsListDescriptor(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.APPROVAL_CANCELLATION;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch, 
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
						else if (OperationType.PAYROLL_FILE_ADVANCED_SEARCH.equals(operationType)) {
				   			PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
				   			monitorInput.listItemItemValue = modelOutput.payRollFileListOutput.get(selectedOutput).itemValue;
				   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
							new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
				   			.launch(input, new AdvancedSearchParser(), 
				   					new ServiceLauncher.SuccessCallback() {
						        		@Override
						        		public void onSuccess(BaseOutputBean outputBean) {
						        			PayRollRecordListMobilePageOutput payrollrecordmobilepageoutput =new PayRollRecordListMobilePageOutput();
						        			payrollrecordmobilepageoutput.operationType = PayRollRecordListMobilePageOutput.OperationType.ADVANCED_SEARCH;
						        			payrollrecordmobilepageoutput.recordListOutput = (PayrollRecordsListModelOutput) outputBean;
						        			payrollrecordmobilepageoutput.recordInitialInput = input;
							       			String nextClassToLaunch = "cs//corporate/mntr/payroll/recordlist";
							       			new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this)).navigateToPage(nextClassToLaunch, 
							       					payrollrecordmobilepageoutput, null, NavigationTarget.findRequestCode(nextClassToLaunch));
						        		}
						        	}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}	
					}
			
					@Override
					public void onLeftClick() {
						// Builds the same file and company input as the approval left button, also
						// read from selectedIndex rather than from getSelectedPosition.
						PayrollRecordMonitorFileSelectInput monitorInput = new PayrollRecordMonitorFileSelectInput();
			   			monitorInput.listItemItemValue =  modelOutput.payRollFileListOutput.get(selectedIndex).itemValue;
			   			monitorInput.selectedFirmItemValue = modelOutput.payRollFileListOutput.get(selectedIndex).companyItemValue;
			   			final PayrollRecordMonitorFileSelectInput input = monitorInput;
						// Paired with CancellationConfirmParser; the reply must be a
						// RecordCancellationConfirmOutput or the cast throws.
						new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
			   			.launch(input, new CancellationConfirmParser(),
										new ServiceLauncher.SuccessCallback() {
											@Override
											public void onSuccess(BaseOutputBean outputBean) {
												RecordCancellationConfirmOutput output = (RecordCancellationConfirmOutput)outputBean;
												TransactionTypeArg data = new TransactionTypeArg(RowTypeConstants.corporateCashManagementApprovalCancellation);
										    	String nextClassToLaunch = "cs//common/confirm";
												new AccountDetailNavigator(new WeakReference<>(PayRollFileListActivity.this))
												.navigateToPage(nextClassToLaunch, output, data, NavigationTarget.findRequestCode(nextClassToLaunch));
												// This runs inside the success callback after
												// navigation starts, so the screen name is recorded
												// only when the cancellation confirm request
												// succeeded.
												AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.corporate_analytics_mntr_transfer_approval_on_cancellation);
											}
										}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
			
				});
			}
			// Returned whether or not a mode matched; with no match the footer keeps whatever its
			// layout defines.
			return rootView;
		}
		
		/**
		 * Static, so it sees the mode only through the static operationType field. It supplies one
		 * view type, one row layout and one holder kind for every row, and it builds the paging
		 * request.
		 */
		public static final class PayRollAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate{
			
			@Override
			public int getViewTypeFor(int position, Object item) {
				// Every row gets the same type, the current mode's value, so all rows on a page
				// share one kind of holder.
				return operationType.getValue();
			}
		
			@Override
			public ListItemFactory getLayoutForType(int viewType) {
				// The view type is not consulted: every type maps to a new PayrollFileListType.
				return new PayrollFileListType();
			}
		
			@Override
			public int getItemLayoutId(int viewType) {
				// Every row uses the radio row layout, which RadioRowViewHolder requires to be a
				// CorporateRowView.
				return R.layout.corporate_row_view_radio;
			}
			
			@Override
			public BaseGsonInput buildRequest(String currentOffset, String lang) {
				// Only currentOffset is filled in, so each further page of files is requested by
				// its offset alone.
				PayrollDetailedListInput input = new PayrollDetailedListInput();
				input.currentOffset = currentOffset;
				return input;
			}
		
			@Override
			public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View rootView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				// Passes the view type through so the base holder keeps it.
				return new RadioRowViewHolder(rootView, delegate, listener, viewType);
			}
		}
		
		/**
		 * Binds one payroll file to a radio row with three label-value lines: group date, record
		 * sequence and amount.
		 */
		public static final class RadioRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		
			public View radioView;
		
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;
		
			/**
			 * rootView must be a CorporateRowView; the casts in this constructor throw otherwise.
			 */
			public RadioRowViewHolder(View rootView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, final int viewType) {
				super(rootView, delegate, listener, viewType);
				// The radio control is kept in a field so bindData can set its checked state on
				// every rebind.
				radioView = ((CorporateRowView) rootView).getRowControl(CorporateRowView.RowType.RADIO);
				TextView titleTextView = (TextView) rootView.findViewById(R.id.listTextView);
				// The row's own title is hidden; the group date is shown as the first label-value
				// line instead.
				titleTextView.setVisibility(View.GONE);
				// Three label-value rows are created, one for each of the three items bindData
				// adds.
				labelViews = CorporateRowView.resolveLabelValueModels(rootView, ((CorporateRowView) rootView).createRowIdList(3));
				((CorporateRowView) rootView).setNoTitle(false);
			}
			
			@Override
			public void bindData(final Context context, Object dataItem, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
				// dataItem must be a PayrollFileListMobileOutput. groupDate, recordSeqNum and
				// amount are used without null checks.
				PayrollFileListMobileOutput rowItem = (PayrollFileListMobileOutput) dataItem;
				ArrayList<CorporateRowItem> datas = new ArrayList<>();
	
				// Clearing the holder's click listener leaves clicks to the CorporateEventListener
				// that is set on the row view below.
				holder.clickListener = null;
	
				// The flag is read once, before the listener is made, so the listener sees the
				// value from this bind.
				final boolean wasSelected = rowItem.selected;
				// The empty label leaves the date as the line's only text.
				datas.add(new CorporateRowItem("", rowItem.groupDate.toString()));
				datas.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_payroll_file_list_record_sequence), rowItem.recordSeqNum.toString()));
				// amount is formatted with the preferred language, Turkish when none is set
				String language = PreferenceStore2.getString3(context, "languagePref");
				datas.add(new CorporateRowItem(context.getResources().getString(R.string.corporate_payroll_file_list_amount),
						NumberFormatter.formatForLocale(rowItem.amount, "###,###,###,###,##0.00",
								new Locale(TextUtils.isEmpty(language) ? "tr" : language))+" "+rowItem.currencyCode));
				
				// Radio state comes only from rowItem.selected, so after notifyDataSetChanged each
				// row shows the flags the page's onRadioClick set.
				CorporateRowView.setRowSelection(radioView, wasSelected);
				CorporateRowView.applyDataToModels(labelViews, datas);
		
				((CorporateRowView) holder.itemView).setCorporateEventListener(new CorporateEventListener() {
					@Override
					public void onCheckChanged(boolean isChecked, CheckBox checkBox) {
					}
		
					// The index passed by the row is not used. Instead the adapter position
					// captured at bind time goes to the context, which must implement
					// CorporateEventListener, as this page does.
					@Override
					public void onRadioClick(int selectedIndex) {
						if (!wasSelected) {
							rowItem.selected = false;
						}
						// The row is marked selected before the page is told. The page then clears
						// the old row's flag and sets this one again.
						rowItem.selected = true;
						((CorporateEventListener) context).onRadioClick(position);
					}
		
					// Forwards a tap on the row body to the page's detail handler for this
					// position, replacing the row's own operation id with -1.
					@Override
					public void onRowClick(int rowPosition, int operationId) {
						((CorporateEventListener) context).onRowClick(position, -1);
					}
		
					@Override
					public void onSelectionChanged(boolean toggleState, int parentPosition) {
					}
				});
			}
		}

		/**
		 * Required by CorporateEventListener; this page takes no action on it.
		 */
		@Override
		public void onSelectionChanged(boolean toggleState, int position) {
			// no need
		}

		@Override
		public void onCheckChanged(boolean isChecked, CheckBox checkBox) {
			//no need
		}
		
		/**
		 * Handles single selection. Called from a row with its adapter position, it records the
		 * index for the left footer button, clears the previous row's flag and marks the new one.
		 * For example, choosing row 2 after row 0 sets entry 0 to unselected, entry 2 to selected
		 * and the selected position to 2, then rebinds every row.
		 */
		@Override
		public void onRadioClick(int selectedIndex) {
			
			this.selectedIndex = selectedIndex;
			
			// An expanded footer is collapsed with toggle(400) on each new choice.
			if (footerLayout.expanded)
				footerLayout.toggle(400);
			
			int oldPosition = getSelectedPosition();
			// A value below zero means there was no previous selection, so there is no flag to
			// clear.
			if(oldPosition >= 0) {
				modelOutput.payRollFileListOutput.get(oldPosition).selected = false;
			}
			
			modelOutput.payRollFileListOutput.get(selectedIndex).selected = true;
			// Keeps the base list's selected position in step with the flags; the right footer
			// buttons read it back through getSelectedPosition.
			setSelectedPosition(selectedIndex);
			
			// A full rebind is used because two rows, the old and the new one, change their radio
			// state.
			recyclerView.getAdapter().notifyDataSetChanged();
		}
		
		/**
		 * Opens the detail page for the tapped file. The request carries the file's itemValue and
		 * a fixed record type; the parameter carries the mode, the footer settings and the row
		 * item.
		 */
		@Override
		public void onRowClick(int position, int operationId) {
			
			
			RecordTrackingDetailMobileInput recordTrackingDetailMobileInput = new RecordTrackingDetailMobileInput();
			// position indexes modelOutput here but the adapter's items further down, so both
			// lists must hold the same entries in the same order.
			PayrollFileListMobileOutput payrollOutput = modelOutput.payRollFileListOutput.get(position);
			recordTrackingDetailMobileInput.payRollFileItemValue = payrollOutput.itemValue;
			recordTrackingDetailMobileInput.recordType = "RECORD_TYPE_PAY_ROLL_FILE_DETAIL";

			final CustomDetailCommonParameter parameter = new CustomDetailCommonParameter();
			// Monitoring shows the detail without a footer. Approval cancellation gets a footer
			// with its own text. Advanced search is passed on as PAYROLL_FILE_APPROVAL with a
			// footer and no footer title set here. Any other mode leaves the parameter at its
			// defaults.
			if (OperationType.PAYROLL_FILE_MONITORING.equals(operationType)) {
				parameter.type = OperationType.PAYROLL_FILE_MONITORING;
				parameter.hasFooterButton = false;
			} else if (OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION.equals(operationType)) {
				parameter.type = OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION;
				parameter.hasFooterButton = true;
				parameter.footerTitle = getResources().getString(R.string.corporate_payroll_file_approval_cancellation_footer_text);
			}else if (OperationType.PAYROLL_FILE_ADVANCED_SEARCH.equals(operationType)) {
				parameter.type = OperationType.PAYROLL_FILE_APPROVAL;
				parameter.hasFooterButton = true;
			}
			int selectedOutput = getSelectedPosition();
			// The adapter must be a BaseRecyclerViewAdapter and the item at this position a
			// PayrollFileListMobileOutput, or the casts throw.
			parameter.payrollOutputItem = (PayrollFileListMobileOutput) ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(position);

			// The route string, the tracking input and the parameter are handed to the navigator
			// in one call, and this page is held only weakly by it.
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail",
					recordTrackingDetailMobileInput, parameter);
		}

		@Override
		public EmptyStateModel getContentConfig() {
			// The corporate flag picks between two EmptyStateModel constructions with identical
			// arguments. In both, modelOutput.hasNoAvailableData is the driving flag and the
			// no-payroll text and image are used.
			boolean corporate = SessionManager.getInstance().currentUserInfo.corporate;
			return corporate ? new EmptyStateModel(modelOutput.hasNoAvailableData, 
					R.string.corporate_payroll_file_list_no_monitor_item, 
					R.drawable.corporate_img_nopayroll,
					false) :
						new EmptyStateModel(modelOutput.hasNoAvailableData,
								R.string.corporate_payroll_file_list_no_monitor_item, 
								R.drawable.corporate_img_nopayroll, 
								false);
		}
	}
