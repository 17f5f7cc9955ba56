/*
 * Holds fourteen private fields for a saving insurance entry step, each with a getter and setter
 * that pass the value through unchanged. Besides plain strings, it holds a selected card string, a
 * payment type code with an explanation string, a zip code, and flags for credit card, save and
 * policy renewal. It also has a TransCardMobileOutput holder and a TransAccountMobileOutput
 * holder, and both start null.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class SavingInsuranceEntry4MobileInput extends BaseGsonInput
{
   private String                  motorNo;
   private String                  sasiNo;
   private String                  cepTel;
   private String                  eposta;
   private String                  sigortaAdres;
   /**
    * Starts null. Nothing here decides whether this holder or accountCardOutput should be filled,
    * or whether both should.
    */
   private TransCardMobileOutput   creditCardOutput;
	private TransAccountMobileOutput   accountCardOutput;
	
	private String           zipCode;
	/**
	 * Defaults to false. No method links it to which output holder is set.
	 */
	private boolean           creditCard;
	private String           selectedCard;
	/**
	 * Defaults to false, so a new input is not a save operation until setSaveOperation(true) is
	 * called.
	 */
	private boolean         saveOperation;
	/**
	 * Stored as given. paymentTypeExp is a separate field and nothing here derives either one from
	 * the other.
	 */
	private String 			paymentTypeCode;
	private String paymentTypeExp;
	/**
	 * Defaults to false until setPolicyRenewalFlag(true) is called.
	 */
	private boolean policyRenewalFlag;
	


	


	public String getMotorNo()
   {
      return motorNo;
   }


   public void setMotorNo(String motorNo)
   {
      this.motorNo = motorNo;
   }


   public String getSasiNo()
   {
      return sasiNo;
   }


   public void setSasiNo(String sasiNo)
   {
      this.sasiNo = sasiNo;
   }


   public String getCepTel()
   {
      return cepTel;
   }


   public void setCepTel(String cepTel)
   {
      this.cepTel = cepTel;
   }


   public String getEposta()
   {
      return eposta;
   }


   public void setEposta(String eposta)
   {
      this.eposta = eposta;
   }

   
   public String getSigortaAdres()
   {
      return sigortaAdres;
   }


   public void setSigortaAdres(String sigortaAdres)
   {
      this.sigortaAdres = sigortaAdres;
   }


   /**
    * @return String
    */
   public String getSelectedCard()
   {
      return selectedCard;
   }


   /**
    * @param selectedCard
    */
   public void setSelectedCard(String selectedCard)
   {
      this.selectedCard = selectedCard;
   }


   /**
    * @return boolean
    */
   public boolean isSaveOperation()
   {
      return saveOperation;
   }


   /**
    * @param saveOperation
    */
   public void setSaveOperation(boolean saveOperation)
   {
      this.saveOperation = saveOperation;
   }


   /**
    * @return the creditCard
    */
   public boolean isCreditCard()
   {
      return creditCard;
   }


   /**
    * @param creditCard the creditCard to set
    */
   public void setCreditCard(boolean creditCard)
   {
      this.creditCard = creditCard;
   }


	public TransCardMobileOutput getCreditCardOutput() {
		// Returns the held reference, not a copy, so edits made through it affect this input.
		return creditCardOutput;
	}


	public void setCreditCardOutput(TransCardMobileOutput creditCardOutput) {
		// Stores the caller's object without copying. Passing null clears the card holder.
		this.creditCardOutput = creditCardOutput;
	}


	public TransAccountMobileOutput getAccountCardOutput() {
		return accountCardOutput;
	}


	public void setAccountCardOutput(TransAccountMobileOutput accountCardOutput) {
		// Stores the caller's object without copying. Passing null clears the account holder.
		this.accountCardOutput = accountCardOutput;
	}


	public String getPaymentTypeCode() {
		return paymentTypeCode;
	}


	public void setPaymentTypeCode(String paymentTypeCode) {
		this.paymentTypeCode = paymentTypeCode;
	}


	public String getPaymentTypeExp() {
		return paymentTypeExp;
	}


	public void setPaymentTypeExp(String paymentTypeExp) {
		this.paymentTypeExp = paymentTypeExp;
	}


	public boolean isPolicyRenewalFlag() {
		return policyRenewalFlag;
	}


	public void setPolicyRenewalFlag(boolean policyRenewalFlag) {
		this.policyRenewalFlag = policyRenewalFlag;
	}


	public String getZipCode() {
		return zipCode;
	}


	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
   
}
