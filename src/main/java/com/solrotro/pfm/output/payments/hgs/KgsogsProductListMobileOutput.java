/*
 * Describes one product record as flat snake-case fields, with numbers as BigDecimal and dates and
 * codes as Strings. It declares Android Parcelable support alongside the base output type.
 */
package com.solrotro.pfm.output.payments.hgs;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class KgsogsProductListMobileOutput extends BaseGsonOutput implements Parcelable {
	/**
	 * Fixed serialization identifier. If Java serialization is used, changing it makes data
	 * serialized under the old value unreadable.
	 */
	public static final long serialVersionUID = -4550071251398548147L;
	
	public BigDecimal phone_num;
	public BigDecimal city_num;
	public String accountCardDetail;
	public BigDecimal address_seq_num;
	public String activation_date;
	public String address_type;
	public String barcode_id;
	public BigDecimal account_num;
	public BigDecimal card_chip_num;
	public String card_number;
	public String district_text;
	public String email_address_text;
	public String formatted_card_number;
	public BigDecimal unit_num;
	public String initial_pymnt_code;
	public BigDecimal initial_amount;
	public String expire_date;
	/**
	 * Both balance figures are independent BigDecimals, and nothing here relates balance_amount to
	 * min_balance_amount.
	 */
	public BigDecimal min_balance_amount;  
	public BigDecimal balance_amount;
	public String street_name_text;
	public BigDecimal product_count;
	public String vehicle_class_id;
	public BigDecimal standing_ordr_amount;
	public String status_ind;
	public String status_text;
	public String source_id;
	public String product_id;
	public String product_type;
	public String product_type_text;
	public String vehicle_reg_srl_id;
	public String plate_text;
	public String reference_id;

	public	String technical_prdct_id;
	public	String reason_codes;
	public BigDecimal application_num;
	public BigDecimal mobile_phone_num;
	public String statement_ind;
	public String device_type;
	public BigDecimal create_unit_num;
	public String itemValue;
	public String zip_code;
	public String transfer_status;
	public BigDecimal bank_sequence_num;
	
	/**
	 * Returning 0 tells Android that the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
	
	}

}
