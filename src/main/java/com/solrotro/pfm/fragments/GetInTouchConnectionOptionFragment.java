/*
 * Builds a contact screen from the session's currentUserInfo, showing the customer's account
 * manager and main branch. onCreate creates the root layout once, and onCreateView clears it and
 * re-inflates the contact layout into it. fillContactInfo populates that layout and hideSections
 * hides both sections; each needs the layout inflated first and returns the same root. The manager
 * photo is fetched asynchronously and replaces a generic image only on success. The host activity
 * must implement the empty GetInTouchOptionListener interface.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountmanagerphoto.AccountManagerPhotoMobileInput;
import com.solrotro.pfm.output.accountmanagerphoto.AccountManagerPhotoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.AccountDetailNavigator;
import app.core.AccountManagerPhotoRequest;
import app.core.BitmapUtils;
import app.core.SessionManager;

public class GetInTouchConnectionOptionFragment extends BasePFMFragment{
	
	/**
	 * Created in onCreate and reused, so onCreateView depends on onCreate having run first.
	 */
	LinearLayout rootLayout;

	private GetInTouchOptionListener listener;

	public interface GetInTouchOptionListener{
		
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new LinearLayout(getActivity());
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The same root survives view recreation, so old children are removed before inflating,
		// which avoids a second copy of the layout.
		rootLayout.removeAllViews();
		layoutInflater.inflate(R.layout.customer_spokesman_get_in_touch, rootLayout);
		return rootLayout;
	}
	
	public final LinearLayout fillContactInfo() {
		final ImageView spokesmanImage = (ImageView) rootLayout.findViewById(R.id.customer_spokesman_image);
		final TextView spokesmanName = (TextView) rootLayout.findViewById(R.id.customer_spokesman_name);
		final TextView spokesmanPhone = (TextView) rootLayout.findViewById(R.id.customer_spokesman_telephone);
		
		final TextView branchName = (TextView) rootLayout.findViewById(R.id.customer_branch_name);
		final TextView branchCode = (TextView) rootLayout.findViewById(R.id.branch_code);
		final TextView branchAddress = (TextView) rootLayout.findViewById(R.id.branch_address);
		final TextView branchPhone = (TextView) rootLayout.findViewById(R.id.branch_telephone);
		final TextView branchFax = (TextView) rootLayout.findViewById(R.id.branch_fax_number);
		
		final TableLayout generalInfoTable = (TableLayout) rootLayout.findViewById(R.id.generalInfoContent);
		// The general info table is always hidden by this method.
		generalInfoTable.setVisibility(View.GONE);
		
		boolean isSessionDataNull;
		// Checks the static instance field directly before any getInstance call.
		isSessionDataNull = SessionManager.instance == null || SessionManager.instance.currentUserInfo == null;
		
		// The manager section is hidden when there is no session data or the manager is not
		// flagged visible.
		if (isSessionDataNull || !SessionManager.getInstance().currentUserInfo.accountManagerVisible) {
			((TableLayout) rootLayout.findViewById(R.id.customerSpokesmanContent)).setVisibility(View.GONE);
		}
		else {
			// This placeholder stays unless the photo request succeeds with a bitmap.
			spokesmanImage.setImageResource(R.drawable.profil_generic);
			// True only for a register number greater than zero; zero or a negative number skips
			// the photo request.
			if(BigDecimal.ZERO.compareTo(SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum) < 0){
				AccountManagerPhotoMobileInput input = new AccountManagerPhotoMobileInput();
				input.registerNum = SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum;
				
				BaseAppStepActivity fallBaseActivity;
				// The host activity must be a BaseAppStepActivity for this cast.
				fallBaseActivity = (BaseAppStepActivity) getActivity();
				
				AccountDetailNavigator navigator;
				navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(fallBaseActivity));
				navigator.launchGson(
						input,
						new AccountManagerPhotoRequest(),
						new ServiceLauncher.SuccessCallback() {
							public final void onSuccess(final BaseOutputBean output) {
								try {
									AccountManagerPhotoMobileOutput managerPhotoOutput;
									managerPhotoOutput = (AccountManagerPhotoMobileOutput) output;
									if(managerPhotoOutput != null && managerPhotoOutput.accountManagerPhotoBitmap != null){
										Bitmap spokesmanAvatar;
										// The target size is 100 dp in pixels, for example 200 at
										// density 2.0; the result is then cropped to a circle.
										spokesmanAvatar = BitmapUtils.decodeScaledBitmap(managerPhotoOutput.accountManagerPhotoBitmap, (int) (100 * getResources().getDisplayMetrics().density));
										spokesmanAvatar = BitmapUtils.toCircle(spokesmanAvatar);
										spokesmanImage.setImageBitmap(spokesmanAvatar);

									}
								} catch (Exception e) {
									// the photo is optional; keep the generic image
								}
							}
						},
						new ServiceLauncher.ErrorCallback() {
							// A failed request is ignored, leaving the generic image.
							public final void onError(final ErrorOutput errorOutput) {
							}
						});
			}

				// Session data is checked again before the name and phone are read.
				isSessionDataNull = SessionManager.instance == null || SessionManager.instance.currentUserInfo == null;
				
				if (!isSessionDataNull) {
					spokesmanName.setText(SessionManager.getInstance().currentUserInfo.accountManagerName + " " + SessionManager.getInstance().currentUserInfo.accountManagerSurname);
					spokesmanPhone.setText(SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted);
				}
		}

		// The branch fields are filled only when session data exists; otherwise they keep their
		// inflated text.
		isSessionDataNull = SessionManager.instance == null || SessionManager.instance.currentUserInfo == null;

		if (!isSessionDataNull) {
		branchName.setText(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchName);
		branchPhone.setText(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchPhoneNumFormatted);

		// compareTo ignores scale, so 0 and 0.00 both count as zero and leave the code blank.
		if (SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchCode == null
				|| SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchCode.compareTo(BigDecimal.ZERO) == 0)
			branchCode.setText("");
		else
			branchCode.setText(String.valueOf(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchCode));

		// A null address or fax is shown as an empty string instead of the text "null" that
		// String.valueOf would give.
		if (SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchAddress != null)
			branchAddress.setText(String.valueOf(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchAddress));
		else
			branchAddress.setText("");
		
		if (SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchFaxFormatted != null)
			branchFax.setText(String.valueOf(SessionManager.getInstance().currentUserInfo.customerMainBranchContainer.mainBranchFaxFormatted));
		else
			branchFax.setText("");
		}
		return rootLayout;
	}
	
	/**
	 * Hides the manager and branch tables and leaves the general info table as it is.
	 */
	public final LinearLayout hideSections() {

		final TableLayout spokesmanInfo = (TableLayout) rootLayout.findViewById(R.id.customerSpokesmanContent);
		final TableLayout branchInfo = (TableLayout) rootLayout.findViewById(R.id.mainbranchInfo);
		spokesmanInfo.setVisibility(View.GONE);
		branchInfo.setVisibility(View.GONE);
		return rootLayout;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The interface declares no methods, so this only checks that the activity implements
			// it; the field is not read elsewhere in this class.
			this.listener = (GetInTouchOptionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnSelectedListener");
		}
	}

}
