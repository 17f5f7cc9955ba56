/*
 * Shows one calendar entry at a time from a list handed over at page start, and pages through that
 * list with header buttons. applySavedData stores the list, the starting row, the paging cursor
 * and the list type. createContentView builds the layout that showCurrentDetail later fills, so it
 * must run before anything is displayed. onLayoutReady shows the starting row, takes the query
 * date from the first entry and adds PREV and NEXT buttons. Pressing NEXT on the last loaded entry
 * asks the server for more entries using the cursor, appends them to the list and redraws.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CalendarListDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.calendar.CalendarMobileMarkDetailInput;
import com.solrotro.pfm.output.calendar.CalendarMobileDashboardAnnouncementsOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileDetailOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListOutput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.CalendarMarkDetailEntryMapping;
import app.core.CalendarMarkDetailInfo;
import app.core.CalendarMarkDetailMapping;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;

public class CalendarDetailActivity extends BaseAppStepActivity
{
    private LinearLayout rootLayout;
    
    /**
     * Index into calendarDetails of the entry on screen. onHeaderButtonClicked keeps it between 0
     * and size-1.
     */
    private int currentRow = 0;
    /**
     * Every server page fetched by NEXT is appended to this list, so it only grows while the page
     * is open.
     */
    List<CalendarMobileDetailOutput> calendarDetails;
    
    /**
     * Paging cursor for the server. Each response replaces it, and NEXT sends no request while it
     * is null or empty (an empty cursor asks for the first page again).
     */
    String currentOffset;
    /**
     * day, month and year are copied from the first entry in onLayoutReady and sent as the date of
     * every paging request.
     */
    private int day = 0;
    private int month = 0;
    private int year = 0;
    
    /**
     * Static, so the value is shared by all instances. It is compared with the CalendarActivity
     * list-type constants to choose which request NEXT sends.
     */
    private static String listType;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputBean2)
    {
        // The first bean must be a CalendarListDetailPageInitializationParameters, otherwise the
        // cast throws ClassCastException.
        CalendarListDetailPageInitializationParameters pageInitializationParameters = (CalendarListDetailPageInitializationParameters) outputBean;
        this.currentRow = pageInitializationParameters.currentRow;
        this.calendarDetails = pageInitializationParameters.calendarDetailArray;
        this.currentOffset = pageInitializationParameters.currentOffset;
        this.listType = pageInitializationParameters.listType;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        
       	// Needs a non-empty list, a valid currentRow and a rootLayout already built by
       	// createContentView. get(0) below throws on an empty list.
       	this.showCurrentDetail();
       	this.day = this.calendarDetails.get(0).day;
       	this.year = this.calendarDetails.get(0).year;
       	this.month = this.calendarDetails.get(0).month;
        
        // With a single entry no buttons are added, so NEXT can never trigger a server request.
        if( this.calendarDetails.size() > 1 ){	        	
        	BaseActivity.HeaderButton prevButton = new BaseActivity.HeaderButton();
        	prevButton.tag = "PREV";
        	prevButton.iconResId = R.drawable.icon_prev;
        	this.headerButtons.put( prevButton.tag, prevButton );
        	
        	BaseActivity.HeaderButton nextButton = new BaseActivity.HeaderButton();
        	nextButton.tag = "NEXT";
        	nextButton.iconResId = R.drawable.icon_next;
        	this.headerButtons.put( nextButton.tag, nextButton );        
        }
       	
    }
    
    @Override
    public final View createContentView() {
    	rootLayout = new LinearLayout(this);
        
    	// Opaque white background.
    	rootLayout.setBackgroundColor(0xffffffff);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        LayoutInflater layoutInfl = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with rootLayout as parent attaches the content to it, which lets every
        // findViewById in showCurrentDetail search from rootLayout.
        layoutInfl.inflate(R.layout.activity_content_calendar_detail_cash_flow_content, rootLayout);

        return rootLayout;
    }
    
    final void showCurrentDetail() {
    	// Throws if currentRow is out of range.
    	CalendarMobileDetailOutput calendarDetail = this.calendarDetails.get( this.currentRow );	    	
    	LinearLayout cashFlowContainer = (LinearLayout) rootLayout.findViewById(R.id.cash_flow_container);    	
    	LinearLayout announcementContainer = (LinearLayout) rootLayout.findViewById(R.id.annoucement_container);
    	LinearLayout reminderContainer = (LinearLayout) rootLayout.findViewById(R.id.reminder_container);
    	
    	// Checks the cash-flow, reminder and announcement parts in that order, and the first
    	// non-null one is shown. If all three are null, the containers and texts keep whatever the
    	// previous entry set.
    	if ( calendarDetail.cashFlowMobileOutput != null ) {
    		
            CashFlowMobileOutput cashFlowMobileOutput = calendarDetail.cashFlowMobileOutput;
            
    		cashFlowContainer.setVisibility(View.VISIBLE);
    		announcementContainer.setVisibility(View.GONE);
    		reminderContainer.setVisibility(View.GONE);
    		
        	TextView textViewExplanation = (TextView) rootLayout.findViewById(R.id.cash_flow_explanation_text);
        	TextView textViewState = (TextView) rootLayout.findViewById(R.id.cash_flow_state_text);
        	TextView textViewAccount = (TextView) rootLayout.findViewById(R.id.cash_flow_account_text);
        	TextView textViewDate = (TextView) rootLayout.findViewById(R.id.cash_flow_date_text);
        	TextView textViewAmount = (TextView) rootLayout.findViewById(R.id.cash_flow_amount_text);
            
            textViewExplanation.setText(Html.fromHtml(cashFlowMobileOutput.explanationText));
            textViewAccount.setText( cashFlowMobileOutput.cardOrAccountText );
            textViewDate.setText(cashFlowMobileOutput.scheduleDate);
            
            String status = cashFlowMobileOutput.status;
            // The status is trimmed so codes padded with spaces still match. H or P paints the
            // state text red and the amount dark. A null status throws here.
            if (status.trim().equals("H") || status.trim().equals("P")) {
            	
            	textViewState.setTextColor(0xffcc0000);
                textViewAmount.setTextColor(0xff212121);
                
            } else if (status.trim().equals("E")) {
            	
            	// E and F both use dark text for state and amount. Any other status leaves the
            	// colours that the previous entry left.
            	textViewState.setTextColor(0xff212121);
            	textViewAmount.setTextColor(0xff212121);
            	
            } else if (status.trim().equals("F")) {
            	
            	textViewState.setTextColor(0xff212121);
            	textViewAmount.setTextColor(0xff212121);
            }
            // The state text comes from statusText, not from the status code.
            textViewState.setText(cashFlowMobileOutput.statusText);
            // The amount is formatted with thousands grouping and two decimals, and the currency
            // code is appended after a space.
            String calendarDisplayAmountText = NumberFormatter.format(cashFlowMobileOutput.calendarDisplayAmount, "###,###,###,###,##0.00");
            
            textViewAmount.setText(calendarDisplayAmountText + " " + cashFlowMobileOutput.currencyCode);
            
    		
    	} else if(calendarDetail.customerReminderList != null){
    		
    		cashFlowContainer.setVisibility(View.GONE);
    		announcementContainer.setVisibility(View.GONE);
    		reminderContainer.setVisibility(View.VISIBLE);  
    		
    		
    		TextView typeText = (TextView) rootLayout.findViewById(R.id.reminder_transaction_type_text);
    		TextView amountText = (TextView) rootLayout.findViewById(R.id.calendar_reminder_amount_text);
    		TextView dateText = (TextView) rootLayout.findViewById(R.id.calendar_reminder_date_text);
    		TextView explanationText = (TextView) rootLayout.findViewById(R.id.calendar_reminder_explanation_teext);
    		TextView notificationText = (TextView) rootLayout.findViewById(R.id.calendar_reminder_notification_text);
    		TextView tagText = (TextView) rootLayout.findViewById(R.id.calendar_remninder_tag_text);
    		TextView recurrenceText = (TextView) rootLayout.findViewById(R.id.calendar_reminder_recurrence_text);
    		LinearLayout amountLayout = (LinearLayout) rootLayout.findViewById(R.id.calendar_reminder_amount_layout);
    		LinearLayout notificationLayout = (LinearLayout) rootLayout.findViewById(R.id.calendar_reminder_notification_layout);
    		
    		CalendarMobileReminderListOutput reminder = calendarDetail.customerReminderList;
    		
    		// This condition holds only when reminderCategoryType is "2". Every other value hides
    		// the amount row.
    		if(!(reminder.reminderCategoryType.equals("1")) && reminder.reminderCategoryType.equals("2")){
	    		amountLayout.setVisibility(View.VISIBLE);
	    		amountText.setTextColor(0xff212121);
	    		
	    		// If amountType is neither A nor B, the type text is not set and keeps its earlier
	    		// value.
	    		if(reminder.amountType.equals("A")){
	    			typeText.setText(getResources().getString(R.string.calendar_remainder_type_manuel));
	    		}
	    		else if(reminder.amountType.equals("B")){
	    			typeText.setText(getResources().getString(R.string.calendar_remainder_type_constant));
	    		}
	    		
	    		String calendarDisplayAmountText = NumberFormatter.format(reminder.reminderAmountNew, "###,###,###,###,##0.00");
            
            	amountText.setText(calendarDisplayAmountText + " " + reminder.currencyCode);
	    	}
	    	else{
	    		amountLayout.setVisibility(View.GONE);  
	    	}
    		
    		dateText.setText(reminder.reminderDate);
    		explanationText.setText(Html.fromHtml(reminder.reminderText));
    		tagText.setText(reminder.reminderTypeExplanation);
    		recurrenceText.setText(reminder.recurrenceText);
    		// A null notification hides its row. An empty string still shows the row.
    		if(reminder.notificationText != null){
    			notificationLayout.setVisibility(View.VISIBLE);
    			notificationText.setText(reminder.notificationText);
    		}
    		else{
    			notificationLayout.setVisibility(View.GONE);
    		}
    		
    		
    	} else if (calendarDetail.dashboardAnnouncements != null){
    		
    		cashFlowContainer.setVisibility(View.GONE);
    		announcementContainer.setVisibility(View.VISIBLE);    		
    		reminderContainer.setVisibility(View.GONE);
    		
    		CalendarMobileDashboardAnnouncementsOutput dashboardAnnouncementsOutput = calendarDetail.dashboardAnnouncements;
    		
    		TextView textViewDesc = (TextView) rootLayout.findViewById(R.id.calendar_announcement_explanation_text);
    		
    		// Only the announcement text is shown, rendered as HTML.
    		textViewDesc.setText(Html.fromHtml(dashboardAnnouncementsOutput.announcementText));    		
    	}
    }
    
   
    /**
     * Sends a paging request from the stored cursor and appends the returned entries. It is used
     * for the financial reminder list and reminder detail list types.
     */
    private void loadMarkDetails(int schedulerMonth, int schedulerYear) {
    	    	
    	// request further calendar entries for the given month
    	CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
    	// Unlike the cell-reminder branches in onHeaderButtonClicked, this request sends day 0
    	// rather than the stored day.
    	input.day = 0;
    	input.month = schedulerMonth;
    	input.year = schedulerYear;
    	input.currentOffset = this.currentOffset;
    	// firstRequest is false because this request continues from an existing cursor.
    	input.firstRequest = false;    	
    	
    	new AccountDetailNavigator(new WeakReference<>(this)).launch(
    			input, new CalendarMarkDetailEntryMapping(), 
    			new ServiceLauncher.SuccessCallback() {
	    			
	    			@Override
	    			public final void onSuccess(final BaseOutputBean outputBean) {
	    				
	    				final CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) outputBean;
	    				
	    				// The cursor is replaced even when no entries come back. A null or empty
	    				// cursor stops further NEXT requests.
	    				CalendarDetailActivity.this.currentOffset = output.currentOffset;	    				
	    				
	    				if (output.calendarList != null && output.calendarList.size() > 0) {
	    					CalendarDetailActivity.this.calendarDetails.addAll(output.calendarList);
	    					// currentRow is not advanced, so the same entry is redrawn. For
	    					// example, with 3 entries on row 2, a reply of 2 entries makes the
	    					// size 5, and the next NEXT moves to row 3.
	    					CalendarDetailActivity.this.showCurrentDetail();
	    				}
	    			}
    			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault); 	
    }
    
    @Override
    protected final void onPageDestroy() {
    	// Resets every field, including the static listType, so no list or view outlives the page.
    	currentRow = 0;
    	calendarDetails = null;
    	rootLayout = null;  
    	listType = null;
    	currentOffset = null;
    	day = 0;
    	month = 0;
    	year = 0;
    }

	@Override
	protected final void onHeaderButtonClicked(String tag) {
		
		// PREV does nothing on the first entry and never requests data.
		if ("PREV".equals(tag)) {
			
			if (currentRow > 0) {
				
				currentRow--;
				showCurrentDetail();	
			}
		} else if ("NEXT".equals(tag)) {
			// If entries remain in the loaded list, NEXT only moves locally.
			if(currentRow < calendarDetails.size()-1){
				currentRow++;
				showCurrentDetail();
			}
			else if(currentRow == calendarDetails.size()-1){
		        // With no cursor left, NEXT on the last entry does nothing.
		        if( this.currentOffset != null && !this.currentOffset.equals( "" ) ){
		        	// Each list type sends its own request. A type that matches none of the four
		        	// branches sends nothing.
		        	if (listType.equals(CalendarActivity.listTypeCellReminderList))
		        	{
		        		int tMonth = month;
		                int tYear  = year;
		                int tDay   = day;
		                
		                CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
		                input.day         = tDay;
		                input.month       = tMonth;
		                input.year        = tYear;
		                input.currentOffset = this.currentOffset;
		                input.firstRequest     = false;
		                new AccountDetailNavigator( new WeakReference<>( this ) ).launch(
		                		input, new CalendarMarkDetailMapping(),
		                		new ServiceLauncher.SuccessCallback(){
		                	@Override
		                	public final void onSuccess( BaseOutputBean outputBean )
		                	{
		                		CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) outputBean;
		                		currentOffset = output.currentOffset; 
		                		// Unlike the other branches, a non-null but empty list still
		                		// triggers a redraw of the current entry.
		                		if( output.calendarList != null ){
		                			calendarDetails.addAll( output.calendarList );
		                			showCurrentDetail();	
		                		}
		                	}
		                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault );
		                return;
		        	}
		        	else if (listType.equals(CalendarActivity.listTypeFinancialCellReminderList)) {
		                // Same request as the cell-reminder branch, but it uses
		                // CalendarMarkDetailInfo as the mapping and redraws only when entries
		                // arrive.
		                int tMonth = month;
		                int tYear  = year;
		                int tDay   = day;
		                
		                CalendarMobileMarkDetailInput input = new CalendarMobileMarkDetailInput();
		                input.day         = tDay;
		                input.month       = tMonth;
		                input.year        = tYear;
		                input.currentOffset = currentOffset;
		                
		                // The enclosing check has already ruled out null and the empty string, so
		                // firstRequest is false here.
		                if( input.currentOffset == null || input.currentOffset.equals( "" ) ){
		                	input.firstRequest = true;
		                }
		                else{
		                	input.firstRequest = false;
		                }
		                		                
		                new AccountDetailNavigator( new WeakReference<>( this ) ).launch(
		                		input, new CalendarMarkDetailInfo(), 
		                		new ServiceLauncher.SuccessCallback()
		                {
		                	@Override
		                	public final void onSuccess( BaseOutputBean outputBean )
		                	{
		                		CalendarMobileMarkDetailOutput output = (CalendarMobileMarkDetailOutput) outputBean;
		                		currentOffset = output.currentOffset; 
		                		if( output.calendarList != null && output.calendarList.size() > 0 ){
		                			calendarDetails.addAll( output.calendarList );
		                			showCurrentDetail();
		                		}
		                	}
		                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault );
		                return;
		            }
		        	else if(listType.equals(CalendarActivity.listTypeFinancialReminderList)){
		        		// Both reminder-list types share loadMarkDetails, which sends month and
		        		// year with day 0.
		        		loadMarkDetails(this.month, this.year);
		        	}
		        	else if(listType.equals(CalendarActivity.listTypeReminderDetail)){
		        		loadMarkDetails(this.month, this.year);
		        	}
		        }
			}
		}
	}
}
