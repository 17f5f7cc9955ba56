/*
 * Runs the entry screen for buying a mobile data package. The user either types or picks a phone
 * number, or arrives with a saved record that prefills the number. The screen then fetches the
 * packages for that number, lets the user choose one and a paying account or card, and sends a
 * confirm request. applySavedData fills entryOutput and, for a saved record, the package list and
 * recordedPageOutput, which createContentView and the submit handler use to switch to the
 * prefilled layout. The submit handler, the phone-change listener and hidePaymentFields share
 * packageListLoaded, previousPhoneNum and packageListOutput to decide when the package list has to
 * be fetched again.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.VodafoneRecordedPackageTopupPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.VodafonePackageTopUpConfirmMobileInput;
import com.solrotro.pfm.input.payments.topup.VodafonePackageTopUpInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafonePackageTopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafonePackageTopUpInfoMobileModelOutput;
import com.solrotro.pfm.output.payments.topup.VodafonePackageTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneRecordedPackageTopUpMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AlphanumericValidator;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MaxValueValidator;
import app.core.PackageTopUpInfoService;
import app.core.PhoneNumberValidator;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.Validator;
import core.NavigationTarget;

public class TransactionVodafonePackageTopUpActivity extends BaseTransactionEntryActivity implements EventListener {
	/**
	 * Holds the most recently fetched package list. Both package selector click listeners read it,
	 * so it must be non-null before the selector is tapped.
	 */
	VodafonePackageTopUpInfoMobileModelOutput packageListOutput;
	private VodafonePackageTopUpEntryMobileOutput entryOutput;
	LinearLayout paymentContainer;
	private AccountSelectorView paymentToolSelector;
	/**
	 * Set true by the info-service success callback and cleared by hidePaymentFields or a phone
	 * number change. Submit only moves on to confirmation while it is true.
	 */
	boolean packageListLoaded = false;
	/**
	 * Stays null until onLayoutReady runs. While it is null, the resets of packageListLoaded and
	 * previousPhoneNum are skipped.
	 */
	StarRatingMarker starRatingMarker;
	
	
	private ContactPickerView contactPicker;
	/**
	 * Phone number whose package list was loaded last. Submit compares the current number with it
	 * to decide whether to fetch again.
	 */
	String previousPhoneNum;
	/**
	 * Number sent with the pending package-list request. The success callback copies it into
	 * previousPhoneNum.
	 */
	String lastPhoneNumber;
	SelectorView packageSelector;
	private VodafonePackageTopUpInfoMobileOutput selectedPackage;
	private CheckBoxErrorView recordCheckBox;
	private PrefilledSimpleViewWithHeader recordNameView;
	private SimpleInputView recordNameInput;
	private ViewGroup contentView;
	private VodafoneRecordedPackageTopUpMobileOutput recordedOutput;
	private VodafoneRecordedPackageTopupPageOutput recordedPageOutput;
	private LinearLayout contentLayout;
	private PrefilledSimpleViewWithHeader phoneNumberView;

	@Override
	public void onCreate(Bundle bundle) {
		
		super.onCreate(bundle);
		
		// Paired with the inactive call in onDestroy.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
		// Entry data for a new top-up, or a saved-record bundle that also carries the entry data
		// and an already loaded package list.
		if(baseOutputBean instanceof VodafonePackageTopUpEntryMobileOutput){
			this.entryOutput = (VodafonePackageTopUpEntryMobileOutput) baseOutputBean;
		}else if(baseOutputBean instanceof VodafoneRecordedPackageTopUpMobileOutput){
			this.recordedOutput = (VodafoneRecordedPackageTopUpMobileOutput) baseOutputBean;
			this.entryOutput = recordedOutput.mobileOutput;
			this.packageListOutput = recordedOutput.infoMobileModelOutput;
		}
		// A non-null second bean always means the saved-record page. createContentView, submit and
		// sendConfirmRequest all branch on it.
		if(baseOutputBean1 != null){
			this.recordedPageOutput = (VodafoneRecordedPackageTopupPageOutput) baseOutputBean1;
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_VODAFONE_PACKAGE_TOPUP;
	}

	@Override
	public final View createContentView() {

		contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_vodafone_package_top_up, null);
				
		recordNameInput = (SimpleInputView)contentView.findViewById(R.id.checkBoxInputView);
		recordCheckBox = (CheckBoxErrorView)contentView.findViewById(R.id.checkBox);
		paymentToolSelector = (AccountSelectorView) contentView.findViewById(R.id.paymentToolSelectorView);
		packageSelector = (SelectorView) contentView.findViewById(R.id.packageSelectorView);
		contactPicker = (ContactPickerView) contentView.findViewById(R.id.contactPickerView);
		contentLayout = (LinearLayout)contentView.findViewById(R.id.contentLayout);
		paymentContainer = (LinearLayout)contentView.findViewById(R.id.paymentContainer);
		phoneNumberView = (PrefilledSimpleViewWithHeader) contentView.findViewById(R.id.phonePrefilledSimpleView);
		recordNameView = (PrefilledSimpleViewWithHeader) contentView.findViewById(R.id.recordNamePrefilledSimpleView);
		// The saved-record layout shows the stored nickname and number as read-only values and
		// hides the contact picker and the save checkbox. It also shows the payment section
		// straight away, because the package list came with the saved data.
		if(recordedPageOutput != null){
			recordNameView.setVisibility(View.VISIBLE);
			phoneNumberView.setVisibility(View.VISIBLE);
			recordNameView.setValueText(recordedPageOutput.nickName);
			phoneNumberView.setValueText(recordedPageOutput.phoneNumber);
			contactPicker.setVisibility(View.GONE);
			paymentContainer.setVisibility(View.VISIBLE);
			packageSelector.setVisibility(View.VISIBLE);
			paymentToolSelector.setVisibility(View.VISIBLE);
			recordCheckBox.setVisibility(View.GONE);
			recordNameInput.setVisibility(View.GONE);
			
			packageSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // Opening the package page while the activity is stopped is skipped. The
                    // page's result comes back through onActivityResult.
                    if (activityStatus != ActivityStatus.STOPPED) {
                            new AccountDetailNavigator(new WeakReference(TransactionVodafonePackageTopUpActivity.this)).navigateToPage("cs//pymnt/topup/vodafone/package/topup/entry/packagetype", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PackageTypeAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", packageListOutput.vodafonePackageTopUpInfoList, null)), null, NavigationTarget.findRequestCode("cs//pymnt/topup/vodafone/package/topup/entry/packagetype"));
                    }
                }
            });
		}
		return contentView;
	}

	@Override
	public final void onLayoutReady(Bundle paramBundle) {
		super.onLayoutReady(paramBundle);
		this.starRatingMarker = new StarRatingMarker();
		AccountCardMobileContainerOutput accountCardMobileContainerOutput;
		if (paymentToolSelector != null) {
			// entryOutput must already be set by applySavedData, otherwise this throws.
			accountCardMobileContainerOutput = entryOutput.accountCardContainer;
			paymentToolSelector.setAccountCardContainer(accountCardMobileContainerOutput, null);
		}
		if (recordCheckBox != null) {
			recordCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
                    // 8 and 0 are View.GONE and View.VISIBLE. The name input shows only while the
                    // box is checked, and it is emptied and focused each time the box is checked.
                    int i = 8;
                    SimpleInputView simpleInputView = recordNameInput;
                    if (b) {
                        i = 0;
                    }
                    simpleInputView.setVisibility(i);
                    if (b) {
                        recordNameInput.clearText();
                        recordNameInput.requestFocus();
                    }
                }
            });
		}
		if (recordNameInput != null) {
			// The validators on the name input run in the order added: first it must not be empty,
			// then it must be alphanumeric.
			recordNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
			recordNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
		}
		if (contactPicker != null) {
			contactPicker.addValidator(new Validator(getResources().getString(R.string.err_phone_num_empty)));
			contactPicker.addValidator(new PhoneNumberValidator(this));
		}
		if (packageSelector != null) {
			packageSelector.addValidator(new Validator(getResources().getString(R.string.please_choose_one)));
		}
	}

	@Override
	public void onActivityResult(int arg1, int arg2, Intent arg3) {
		super.onActivityResult(arg1, arg2, arg3);
		// -1 is RESULT_OK. The contact picker reads the chosen contact from the returned intent
		// for request code 200.
		if(-1 == arg2 && 200 == arg1) {
			contactPicker.setPickedContact(this, arg3);
		}
		if (-1 == arg2 && arg1 == 1111) {
            // For request code 1111 the package page leaves its choice in SessionStore rather than
            // in the intent, so nothing happens unless both the item and its container are
            // present.
            Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            if (selectedItem != null && dataSource != null) {
                packageSelector.setDataSource(dataSource);
                packageSelector.setDataObject(selectedItem);
                VodafonePackageTopUpInfoMobileOutput vodafonePackageTopUpInfoMobileOutput = (VodafonePackageTopUpInfoMobileOutput) selectedItem;
                packageSelector.setValueText(vodafonePackageTopUpInfoMobileOutput.packageNameAmount);
                // Only one package carries the selected flag at a time. bindData reads that flag
                // to show the tick when the list is opened again.
                if (this.selectedPackage != null) {
                    this.selectedPackage.setSelected(false);
                }
                this.selectedPackage = vodafonePackageTopUpInfoMobileOutput;
                vodafonePackageTopUpInfoMobileOutput.setSelected(true);
                isSelectionValid();
            }
        }
	}

	@Override
	public final void modifyContentView(View paramView) {
		super.modifyContentView(paramView);
		if (contactPicker != null) {
			// Editing the number by hand hides and clears the payment section so a stale package
			// list can't be used. Values the picker sets itself are ignored.
			contactPicker.phoneChangeListener = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
				@Override
				public final kotlin.Unit invoke() {
					if (!contactPicker.isSettingValue()) {
						hidePaymentFields();
					}
					return kotlin.Unit.INSTANCE;
				}
			};
		}
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				if(recordedPageOutput != null){
					// Saved-record mode skips the phone lookup entirely. The form must pass
					// validation and stay under the limit, then the package, payment tool and
					// record name are checked before confirming.
					if (!isFormValid(TransactionVodafonePackageTopUpActivity.this) ||
							showLimitDialogIfExceeded()) {
						return;
					}
					packageSelector.validate();
					paymentToolSelector.validate();
					final boolean valid = isRecordNameValid(TransactionVodafonePackageTopUpActivity.this);
					
					if((!isSelectionValid()) || !valid) {
						return;
					}
					sendConfirmRequest();
					return;
				}
				if(contactPicker.validate()) {
					String phoneNumber = getPhoneNumber();
					String previousPhoneNum = TransactionVodafonePackageTopUpActivity.this.previousPhoneNum;
					boolean b;
					// The list is reused only when the trimmed number equals the one it was loaded
					// for. Any other number, including the first submit, resets the state and
					// requests a new list.
					if((phoneNumber != null) && (previousPhoneNum != null) && (previousPhoneNum.equals(phoneNumber))) {
						b = true;
					}else{
						b = false;
					}
					if(!b) {
						packageListOutput = null;
						lastPhoneNumber = phoneNumber;
						if(TransactionVodafonePackageTopUpActivity.this.starRatingMarker != null) {
							TransactionVodafonePackageTopUpActivity.this.packageListLoaded = false;
							TransactionVodafonePackageTopUpActivity.this.previousPhoneNum = null;
						}
						
						VodafonePackageTopUpInfoMobileInput vodafonePackageTopUpInfoMobileInput = new VodafonePackageTopUpInfoMobileInput();
						PhoneNumInput phoneNumInput = new PhoneNumInput();
						phoneNumInput.phoneNum = phoneNumber;
						vodafonePackageTopUpInfoMobileInput.phoneNumInput = phoneNumInput;
						// The success callback records which number the list belongs to and wires
						// the package selector. It shows the payment section only if the list is
						// non-null, otherwise it hides it. Any error hides the section.
						new ServiceLauncher(new WeakReference(TransactionVodafonePackageTopUpActivity.this)).launch(vodafonePackageTopUpInfoMobileInput, new PackageTopUpInfoService(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean paramAnonymousBaseOutputBean) {
                                if ((paramAnonymousBaseOutputBean instanceof VodafonePackageTopUpInfoMobileModelOutput)) {
                                    TransactionVodafonePackageTopUpActivity.this.previousPhoneNum = lastPhoneNumber;
                                    packageListOutput = (VodafonePackageTopUpInfoMobileModelOutput) paramAnonymousBaseOutputBean;
                                    if (packageListOutput.vodafonePackageTopUpInfoList != null) {
                                        packageSelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View view) {
                                                AppConnectInternal.collectButtonClickEvent(view);
                                                if (activityStatus != ActivityStatus.STOPPED) {
                                                    new AccountDetailNavigator(new WeakReference(TransactionVodafonePackageTopUpActivity.this)).navigateToPage("cs//pymnt/topup/vodafone/package/topup/entry/packagetype", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PackageTypeAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", packageListOutput.vodafonePackageTopUpInfoList, null)), null, NavigationTarget.findRequestCode("cs//pymnt/topup/vodafone/package/topup/entry/packagetype"));
                                                }
                                            }
                                        });
                                        paymentContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        hidePaymentFields();
                                    }
                                }
                                if (getStarRatingMarker(TransactionVodafonePackageTopUpActivity.this) != null) {
                                    packageListLoaded = true;
                                }
                            }
                        }, new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(ErrorOutput paramAnonymousErrorOutput) {
                                hidePaymentFields();
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
					// After a new request, packageListLoaded was just cleared, so this check fails
					// and hides the fields unless the success callback has already run.
					// Confirmation normally happens on a later submit with the same number.
					if((packageListLoaded) && 	(isFormValid(TransactionVodafonePackageTopUpActivity.this))) {
						packageSelector.validate();
						paymentToolSelector.validate();
						boolean isRecordNameValid = isRecordNameValid(TransactionVodafonePackageTopUpActivity.this);
						boolean canGo;
						// Confirmation needs a valid package and payment tool, a valid or hidden
						// record name, and no limit dialog shown.
						if((isSelectionValid()) && (isRecordNameValid) && 	(!showLimitDialogIfExceeded())) {
							canGo = true;
						}else{
							canGo = false;
						}
						if(canGo) {
							sendConfirmRequest();
						}
					}else {
						hidePaymentFields();
					}
				}else {
					hidePaymentFields();
				}
			}
		});
	}

	/**
	 * A package selector that isn't visible counts as valid. Otherwise both selectors must pass
	 * their validators after validateBalance has rebuilt them.
	 */
	public final boolean isSelectionValid() {
		validateBalance();
		
		return (packageSelector.getVisibility() != View.VISIBLE) || (packageSelector.validate() && paymentToolSelector.validate());
	}

	private void validateBalance() {
		// Removes every validator on both selectors, including the ones added in onLayoutReady,
		// before adding the balance check.
		packageSelector.clearValidators();
		paymentToolSelector.clearValidators();
		// The limit is the account's available balance or the card's available limit. Any other
		// object, or none, leaves obj null and no balance validator is added.
		Object obj = paymentToolSelector.getDataObject();
		BigDecimal availableBalance = null;
		if (obj == null) {
			obj = null;
		}else if((obj instanceof TransAccountMobileOutput)) {
			obj = ((TransAccountMobileOutput)obj).availableBalance;
		}else if((obj instanceof TransCardMobileOutput)) {
			obj = ((TransCardMobileOutput)obj).cardAvailableLimit;
		}else {
			obj = availableBalance;
		}
		Object selectedPackageItem = packageSelector.getDataObject();
			// Despite its name, availableBalance ends up holding the chosen package's amount,
			// which is the value checked against the limit.
			if (selectedPackageItem instanceof VodafonePackageTopUpInfoMobileOutput) {
				availableBalance = ((VodafonePackageTopUpInfoMobileOutput)selectedPackageItem).amount;
			}
		if((packageSelector.getVisibility() == View.VISIBLE) && (obj != null)) {
			packageSelector.addValidator(new MaxValueValidator((BigDecimal)obj, availableBalance, getResources().getString(R.string.err_invalid_balance)));
		}
	}

	public final void hidePaymentFields() {
		if(paymentContainer != null) {
			// Errors are cleared on every child that can show one. Package-type selectors are also
			// emptied, while account selectors keep their choice.
			for (int i = 0; i < paymentContainer.getChildCount(); i++) {
				View localView = paymentContainer.getChildAt(i);
				if ((localView instanceof ViewWithErrorView)) {
					((ViewWithErrorView)localView).hideError();
					if ((localView instanceof SelectorView) && !(localView instanceof AccountSelectorView)) {
						((SelectorView)localView).clear();
					}
				}
			}
			
			paymentContainer.setVisibility(View.GONE);

			// Forgetting previousPhoneNum forces the next submit to fetch the package list again.
			if(this.starRatingMarker != null) {
				this.packageListLoaded = false;
				this.previousPhoneNum = null;
			}
		}
	}

	@Override
	public final void onEvent(AccountSelectorView paramAccountSelectorView, Object paramObject, int paramInt, Object paramObject1, List<Integer> paramList) {
		// Recheck the balance only once a package has been chosen, so picking an account first
		// shows no error.
		if(packageSelector.getDataObject() != null) {
			isSelectionValid();
		}
	}
	
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		// Only bank accounts yield account info, with the chosen package amount if there is one.
		// Cards or no selection return null.
		if((paymentToolSelector.getDataObject() instanceof TransAccountMobileOutput)) {
			return new SingleAccountInfo((TransAccountMobileOutput)paymentToolSelector.getDataObject(), (packageSelector.getDataObject() instanceof VodafonePackageTopUpInfoMobileOutput) ? 
					((VodafonePackageTopUpInfoMobileOutput)packageSelector.getDataObject()).amount : null, null, false, null, false);
		}
		return null;
	}

	public final void sendConfirmRequest() {
		if(isFormValid(this)) {
			VodafonePackageTopUpConfirmMobileInput confirmInput = new VodafonePackageTopUpConfirmMobileInput();
			PhoneNumInput phoneNumInput = new PhoneNumInput();
			// Uses the trimmed number without its leading zero. In saved-record mode the stored
			// number and saved item replace it.
			phoneNumInput.phoneNum = getPhoneNumber(); 
			if(recordedPageOutput != null){
				phoneNumInput.phoneNum = recordedPageOutput.phoneNumber;
				confirmInput.recordedTopUp = recordedPageOutput.recordedTopUpItemValue;
			}
			confirmInput.phoneNumInput = phoneNumInput;
			Object currentSelectedAccount = paymentToolSelector.getDataObject();
			// Exactly one of account or card is filled, depending on the selected tool. If neither
			// type matches, both stay unset.
			if ((currentSelectedAccount instanceof TransAccountMobileOutput)) {
				confirmInput.account = ((TransAccountMobileOutput)currentSelectedAccount).itemValue;
				confirmInput.card = null;
			} else if ((currentSelectedAccount instanceof TransCardMobileOutput)) {
				confirmInput.account = null;
				confirmInput.card = ((TransCardMobileOutput)currentSelectedAccount).itemValue;
			}
			// Assumes a package is selected. A null data object would throw here.
			confirmInput.topUpInfo = ((VodafonePackageTopUpInfoMobileOutput) packageSelector.getDataObject()).itemValue;
			if(recordCheckBox != null) {
				// A checked box sends the typed name with flag "E". Unchecked sends no name with
				// flag "H". In saved-record mode the checkbox stays in the layout but is hidden,
				// so it reads as unchecked.
				if(recordCheckBox.checkBox.isChecked()) {
                       confirmInput.recordName = recordNameInput.getValue();
                       confirmInput.recordFlag = "E";
                 }else {
                         confirmInput.recordName = null;
                         confirmInput.recordFlag = "H";
                 }
			}
			
			new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/topup/vodafone/package/topup/confirm", confirmInput, null);
		}
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// Whether the empty state appears depends on the entry data saying there is no usable
		// payment device. Its button offers to open a new account.
		EmptyStateModel emptyStateInfo = new EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
		emptyStateInfo.showAddAccount = true;
		emptyStateInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		return emptyStateInfo;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Corporate users get no action on the empty state. Everyone else is sent to the
		// account-opening route.
		if(SessionManager.getInstance().currentUserInfo.corporate) {
			return null;
		}
		
		return new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				new AccountDetailNavigator(new WeakReference<>(TransactionVodafonePackageTopUpActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
			}
		};
	}

	// Created when the views are initialised; package list state is only reset while it exists.
	public final class StarRatingMarker {
	}

	final class PackageTypeAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate type2Adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener typeCustomArgs) {
			return new PackageViewHolder(view, type2Adapter, typeCustomArgs);
		}

		@Override
		public final int getItemLayoutId(int i) {
			return R.layout.row_type_vodafone_package_list_item;
		}
	}

	final class PackageViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		TextView titleView;
		TextView explanationView;
		ImageView selectedImage;

		public PackageViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate clickListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener typeCustomArgs) {
			super(itemView, clickListener, typeCustomArgs);
			this.titleView = (TextView) AppConnectInternal.findViewById(itemView, R.id.itemTitleTextView);
			this.explanationView = (TextView) AppConnectInternal.findViewById(itemView, R.id.itemExplanationTextView);
			this.selectedImage = (ImageView) AppConnectInternal.findViewById(itemView, R.id.common_item_selected_image);
		}

		@Override
		public final void bindData(Context context, Object object, int position, boolean isOdd, BaseRecyclerViewAdapter.ViewHolder holderParent) {
			super.bindData(context, object, position, isOdd, holderParent);
			
			VodafonePackageTopUpInfoMobileOutput entry = (VodafonePackageTopUpInfoMobileOutput) object;
			
			 titleView.setText(entry.packageNameAmount);
			 // Only an exactly empty string hides the explanation. Any other value, including
			 // null, shows the line.
			 if (!"".equals(entry.packageExplanation)) {
				 explanationView.setVisibility(View.VISIBLE);
				 explanationView.setText(entry.packageExplanation);
			 } else {
				 explanationView.setText("");
				 explanationView.setVisibility(View.GONE);
			 }
			 if (entry.isSelected()) {
				 selectedImage.setVisibility(View.VISIBLE);
			 } else {
				 // INVISIBLE rather than GONE keeps the tick's space, so rows stay aligned whether
				 // selected or not.
				 selectedImage.setVisibility(View.INVISIBLE);
			 }
		}
	}

	final String getPhoneNumber() {
        String phoneNumber = contactPicker.getValue();
        // Trims the value and drops one leading zero, so " 0123 " becomes "123". Null or blank
        // input is returned unchanged, untrimmed.
        if (phoneNumber != null && !"".equals(phoneNumber.trim())) {
            phoneNumber = phoneNumber.trim();
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1);
            }
        }
        return phoneNumber;
    }
	
	 @Override
	 public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	 /**
	  * Static accessors that the anonymous listeners and callbacks call with the outer activity.
	  */
	 static StarRatingMarker getStarRatingMarker(TransactionVodafonePackageTopUpActivity activity) {
        return activity.starRatingMarker;
	 }
	 
	 static boolean isFormValid(TransactionVodafonePackageTopUpActivity activity) {
        return activity.validateForm();
	 }
	 
	 static boolean isRecordNameValid(TransactionVodafonePackageTopUpActivity activity) {
        // A hidden name input counts as valid. A visible one must pass its empty and alphanumeric
        // validators.
        return activity.recordNameInput.getVisibility() == View.VISIBLE && activity.recordNameInput.validate() || activity.recordNameInput.getVisibility() != View.VISIBLE;
	 }

}
