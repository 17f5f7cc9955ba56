/*
 * Shows one check from a list at a time, with its number, amount, date and a scanned image of one
 * side, which the user can flip and swipe through. Saved data supplies the starting detail, the
 * list and the index, and createContentView builds the views and fills them from that detail. A
 * swipe moves the index and calls fetchCheckDetail, whose success replaces detailOutput, refreshes
 * the texts and then calls fetchCheckImage; the side button only reloads the image with the other
 * page. The index, page and animation type are fields shared by the listeners and callbacks, so
 * each request reads whatever values they hold when it is built.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyCheckImageViewPageInitializationParameters;
import com.solrotro.android.corporate.AdjustableImageView;
import com.solrotro.android.corporate.AdjustableImageView.AnimationType;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksDetailedInfoMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksImageDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckImageMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksImageDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CheckImageBinding;
import app.core.ChecksImageDetailBinding;
import app.core.SessionManager;
import core.SwipeListener;
import app.core.FontHelper;

public class MyChecksImageViewActivity extends BaseAppStepActivity {
	
	/**
	 * Detail handed in by applySavedData; it seeds detailOutput and is the only input to
	 * getContentConfig's empty-state test, so later swipes do not change that test.
	 */
	private ChecksImageDetailMobileOutput initialDetail = null;
	/**
	 * Null until createContentView runs, so restoreImageMargins must not be called before then.
	 */
	private RelativeLayout.LayoutParams originalLayoutParams = null;
	
	/**
	 * Zero-based position in container.checksList; it is boxed, so applySavedData must set it
	 * before any comparison, arithmetic or lookup unboxes it.
	 */
	Integer currentIndex;
	/**
	 * previousIndex and previousPage hold where the last swipe started; they are never cleared,
	 * and the error callback of fetchCheckDetail reads them to roll back.
	 */
	private Integer previousIndex;
	private String previousPage;
	/**
	 * Animation used by the next image load; swipes and the side button set it, and it stays until
	 * one of them sets it again.
	 */
	AnimationType animationType = AnimationType.NONE;
	/**
	 * Image side sent to the service, "1" or "2"; each swipe resets it to "1".
	 */
	String page;
	ChecksMobileContainerOutput container;
	
	private ViewGroup rootView;
	LinearLayout imageLayout;
	AdjustableImageView imageView;
	private TextView checkNoText,amountText,dateText,indexText;
	private ChecksImageDetailMobileOutput detailOutput;
	
	@Override
	public final void applySavedData(BaseOutputBean bizbean, BaseOutputBean initBean) {
		super.applySavedData(bizbean, initBean);
		this.initialDetail = (ChecksImageDetailMobileOutput) bizbean;
		this.currentIndex = ((MyCheckImageViewPageInitializationParameters) initBean).currentIndex;
		this.container=((MyCheckImageViewPageInitializationParameters) initBean).container;
	}

	@Override
	public final View createContentView() {
		page = "1";
		ViewGroup localView = (ViewGroup) LayoutInflater.from(this)
			.inflate(R.layout.corporate_my_checks_image_view, null);
		this.rootView=localView;
		imageLayout = (LinearLayout)localView.findViewById(R.id.linearLayoutImage);
		this.imageView = (AdjustableImageView)localView.findViewById(R.id.imageView);
		this.checkNoText= (TextView) localView.findViewById(R.id.checkNoValueText);
		FontHelper.applySansSerif(this.checkNoText);
		checkNoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.amountText= (TextView) localView.findViewById(R.id.amountValueText);
		FontHelper.applySansSerif(this.amountText);
		amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.dateText= (TextView) localView.findViewById(R.id.dateValueText);
		FontHelper.applySansSerif(this.dateText);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.indexText= (TextView) localView.findViewById(R.id.indexValueText);
		FontHelper.applySansSerif(this.indexText);
		indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		// Switches between the front and back side of the check image
		((GBButton) localView.findViewById(R.id.backButton)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
            	animationType = AnimationType.FLIP_ON_Y_AXIS;
            	// Toggles the side: "1" becomes "2" and any other value becomes "1"; only the
            	// image is fetched again, not the detail or the texts.
            	page=page.equals("1")?"2":"1";
            	// resetTransform is skipped when no image is shown.
            	if(imageView.getDrawable()!=null) imageView.resetTransform();
            	fetchCheckImage();
            }
        } );
		imageView.setSwipeListener(new SwipeListener() {
			
			@Override
			public void onSwipeRight() {
                // Stops at the first check, so with currentIndex 0 the swipe is ignored.
                if ( currentIndex != 0 ) {
                    previousIndex = currentIndex;
                    previousPage = page;
                    currentIndex-=1;
                    animationType = AnimationType.LEFT_TO_RIGHT_SWIPE;
                    page="1";
                    fetchCheckDetail();
                }
			}
			
			@Override
			public void onRestore() {
				restoreImageMargins();
			}
			
			// Expanding drops all four margins so the image fills its parent; restoreImageMargins
			// later puts back the values kept in originalLayoutParams.
			@Override
			public void onExpand() {
				((RelativeLayout.LayoutParams) imageLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
				imageLayout.requestLayout();
				imageView.requestLayout();
			}
			
			@Override
			public void onSwipeLeft() {
                // Stops at the last check, so with 5 checks and currentIndex 4 the swipe is
                // ignored.
                if ( currentIndex != container.checksList.size()-1 ) {
                    previousIndex = currentIndex;
                    previousPage = page;
                    currentIndex+=1;
                    animationType = AnimationType.RIGHT_TO_LEFT_SWIPE;
                    page="1";
                    fetchCheckDetail();
                }
			}
		});
		MarginLayoutParams linearLayoutImageParameters = (MarginLayoutParams) imageLayout.getLayoutParams();
		// This copy is taken before any margin change. restoreImageMargins restores the margins from
		// it after onExpand has set them to zero.
		originalLayoutParams = new RelativeLayout.LayoutParams(linearLayoutImageParameters);
		// The first display uses the saved detail, so opening the screen sends no detail request;
		// only the image is fetched.
		this.detailOutput=this.initialDetail;
		updateCheckInfo();
		updateIndexText();
		fetchCheckImage();
		return rootView;
	}
	
	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state is shown when the saved detail has no usable image timestamp, using the
		// same test as hasImage but on initialDetail.
		boolean hasImage = (initialDetail != null && initialDetail.imagets != null && !"".equals(initialDetail.imagets) && !"0001-01-01-00.00.00.000000".equals(initialDetail.imagets));
		if(SessionManager.getInstance().currentUserInfo.corporate){
			return new EmptyStateModel(!hasImage, R.string.menu_my_notes_cheques, R.drawable.navbar_icon_2,false);
		}
		else{
			return new EmptyStateModel(!hasImage, R.string.menu_my_notes_cheques, R.drawable.navbar_icon_2,false);
		}
	}
	
	/**
	 * This fetches the detail for the check at currentIndex. The text and image refresh only on
	 * success; on error the index and page go back to the check that stays on screen.
	 */
	final void fetchCheckDetail() {
		AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference(this));
		ChecksMobileOutput check = container.checksList.get(currentIndex);
		ChecksDetailedInfoMobileInput detailInput = new ChecksDetailedInfoMobileInput();
		// Only the check's itemValue is put into the request.
		detailInput.mItem = check.itemValue;
		accountDetailNavigator.launch(detailInput, new ChecksImageDetailBinding(), new ServiceLauncher.SuccessCallback() {
			
			@Override
			public void onSuccess(BaseOutputBean baseOutputBean) {
				// detailOutput is replaced before the updates, since updateCheckInfo reads the
				// date from it and fetchCheckImage builds its request from it.
				detailOutput=(ChecksImageDetailMobileOutput) baseOutputBean;
				updateCheckInfo();
				updateIndexText();
				fetchCheckImage();
			}
        }, new ServiceLauncher.ErrorCallback() {

            @Override
            public void onError(ErrorOutput errorOutput) {
                // Every swipe sets previousIndex before calling this method, so the null check
                // matters only for a call made without a swipe. The texts and index label were not
                // changed yet, so after rolling back they again match the check on screen.
                if (previousIndex != null) {
                    currentIndex = previousIndex;
                    page = previousPage;
                }
                showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            }
        });
	}
	
	final void fetchCheckImage() {
		// Without a usable timestamp no request is sent and the view is cleared.
		if(hasImage()){
			AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference(this));
			accountDetailNavigator.launch(buildImageInput(), new CheckImageBinding(), new ServiceLauncher.SuccessCallback() {
				public void onSuccess(BaseOutputBean baseOutputBean) {
					CheckImageMobileOutput output = (CheckImageMobileOutput) baseOutputBean;
					// A null output or a null image clears the view instead of animating.
					if(output!=null && output.image!=null){
						imageView.setImageBitmapAnimated(output.image, animationType);
					}
					else imageView.setImageBitmap(null);
					imageView.invalidate();
				}
            }, new ServiceLauncher.ErrorCallback() {

                @Override
                public void onError(ErrorOutput errorOutput) {
                    showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
            });
			// Margins are restored right after launch returns, not in the success callback, so an
			// expanded layout is undone for each new image load.
			restoreImageMargins();
		}
		else{
			restoreImageMargins();
			imageView.setImageBitmap(null);
		}
	}
	
	/**
	 * Copies the four margins saved in originalLayoutParams back onto the live layout params; both
	 * views are asked to lay out again so the change shows.
	 */
	final void restoreImageMargins(){
		((RelativeLayout.LayoutParams) imageLayout.getLayoutParams()).setMargins(
				originalLayoutParams.leftMargin,
				originalLayoutParams.topMargin,
				originalLayoutParams.rightMargin,
				originalLayoutParams.bottomMargin
				);
		imageLayout.requestLayout();
		imageView.requestLayout();
	}

	private void updateCheckInfo() {
		// Number and amount come from the list entry at currentIndex, while the date comes from
		// detailOutput, so both must refer to the same check when this runs.
		ChecksMobileOutput check = container.checksList.get(currentIndex);
		this.checkNoText.setText(check.mcekno+"");
		// The currency code is trimmed before it is appended after a space.
		this.amountText.setText(NumberFormatter.format(check.cektutari, "###,###,###,###,##0.00")+" "+check.dovkod.trim());
		this.dateText.setText(detailOutput.girtar);
	}
	
	private void updateIndexText() {
		// Shown one-based: currentIndex 0 with 5 checks gives "1 / 5".
		indexText.setText((currentIndex+1)+" / "+container.checksList.size());
	}

	// An empty or zero timestamp means there is no image for the check
	private boolean hasImage() {
		return detailOutput != null && detailOutput.imagets != null && !"".equals(detailOutput.imagets) && !"0001-01-01-00.00.00.000000".equals(detailOutput.imagets);
	}

	private ChecksImageDetailMobileInput buildImageInput() {
		ChecksImageDetailMobileInput imageInput = new ChecksImageDetailMobileInput();
		// sid is always "1"; arc carries the image timestamp and page the chosen side.
		imageInput.sid = "1";
		imageInput.arc = detailOutput.imagets;
		imageInput.page = page;
		// Customer numbers are turned into strings by concatenation with an empty string.
		imageInput.custNo = detailOutput.custNo+"";
		imageInput.userCustNo = detailOutput.userCustNo+"";
		imageInput.stoken = detailOutput.stoken;
		return imageInput;
	}

}
