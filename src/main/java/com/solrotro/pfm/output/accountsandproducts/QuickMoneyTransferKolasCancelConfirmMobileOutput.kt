/*
 * Makes a cancel confirmation result Parcelable with no fields of its own: writing stores a single
 * int 1, and reading consumes that int before returning a fresh instance.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class QuickMoneyTransferKolasCancelConfirmMobileOutput : BaseTransactionConfirmOutput(), Parcelable
{
  override fun describeContents(): Int
  {
    return 0
  }

  override fun writeToParcel(dest: Parcel,
                             flags: Int)
  {
    dest.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<QuickMoneyTransferKolasCancelConfirmMobileOutput>
  {
    override fun newArray(size: Int): Array<QuickMoneyTransferKolasCancelConfirmMobileOutput?>
    {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(source: Parcel): QuickMoneyTransferKolasCancelConfirmMobileOutput
    {
      // The value is discarded; it is read only so the parcel position matches what writeToParcel
      // wrote.
      source.readInt()
      return QuickMoneyTransferKolasCancelConfirmMobileOutput()
    }
  }
}
