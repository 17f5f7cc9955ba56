/*
 * Packs a container of an optional account model, an optional provider model and an info text into
 * an Android Parcel and rebuilds it from one. Each nested model is preceded by an int flag, 1 when
 * present and 0 when null, and its body follows only after a 1.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class OtherBankMobileContainerOutput(var otherBankAccountContainer: OtherBankAccountMobileModelOutput?,
                                          var otherBankProviderContainer: OtherBankProviderMobileModelOutput?,
                                          var otherBankInfoText: String?) : BaseGsonOutput(), Parcelable
{

  override fun describeContents(): Int
  {
    return 0
  }

  override fun writeToParcel(dest: Parcel,
                             flags: Int)
  {
    // For example, a null account with a present provider writes 0, then 1 and the provider
    // fields, then the text.
    if (otherBankAccountContainer == null)
    {
      dest.writeInt(0)
    }
    else
    {
      dest.writeInt(1)
      otherBankAccountContainer?.writeToParcel(dest, flags)
    }
    if (otherBankProviderContainer == null)
    {
      dest.writeInt(0)
    }
    else
    {
      dest.writeInt(1)
      otherBankProviderContainer?.writeToParcel(dest, flags)
    }
    dest.writeString(otherBankInfoText)
  }

  companion object CREATOR : Parcelable.Creator<OtherBankMobileContainerOutput>
  {
    override fun createFromParcel(source: Parcel): OtherBankMobileContainerOutput
    {
      // Reads must follow the write order exactly; any nonzero flag means present, and each nested
      // reader has to consume just what its writer produced or every later field shifts.
      val otherBankAccountExist = source.readInt() != 0
      var accountContainer: OtherBankAccountMobileModelOutput? = when (otherBankAccountExist)
      {
        true -> OtherBankAccountMobileModelOutput.CREATOR.createFromParcel(source)
        else -> null
      }
      val otherBankProviderExist = source.readInt() != 0
      var providerContainer: OtherBankProviderMobileModelOutput? = when (otherBankProviderExist)
      {
        true -> OtherBankProviderMobileModelOutput.createFromParcel(source)
        else -> null
      }
      val textItem = source.readString()
      return OtherBankMobileContainerOutput(
          otherBankAccountContainer = accountContainer,
          otherBankProviderContainer = providerContainer,
          otherBankInfoText = textItem)
    }

    /**
     * Android uses this to build typed arrays; every slot starts as null.
     */
    override fun newArray(size: Int): Array<OtherBankMobileContainerOutput?>
    {
      return arrayOfNulls(size)
    }
  }
}
