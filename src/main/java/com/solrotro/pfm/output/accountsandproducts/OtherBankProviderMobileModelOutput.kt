/*
 * Converts a page of bank providers, plus paging, error and session values, to and from an Android
 * Parcel. The list goes first as a presence flag, a count and the records, then the booleans as 1
 * or 0 ints and the two strings, and createFromParcel reads them back in that same order.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class OtherBankProviderMobileModelOutput(var providerList: MutableList<OtherBankProviderMobileOutput>?,
                                              var hasMore: Boolean = false,
                                              var currentOffset: String?,
                                              var hasServiceError: Boolean = false,
                                              var sessionKey: String?) : BaseGsonOutput(), Parcelable
{
  override fun describeContents(): Int
  {
    return 0
  }

  override fun writeToParcel(dest: Parcel,
                             flags: Int)
  {
    // A null list writes only 0, while an empty one writes 1 then 0, so the two stay distinct
    // after a round trip.
    if (providerList == null)
    {
      dest.writeInt(0)
    }
    else
    {
      dest.writeInt(1)
      // With two providers this writes 1, 2 and then both provider records, and the reader uses
      // that count to size the list.
      dest.writeInt(providerList?.size ?: 0)
      providerList?.iterator()?.forEach { provider -> provider.writeToParcel(dest, flags) }
    }
    dest.writeInt(if (hasMore) 1 else 0)
    dest.writeString(currentOffset)
    dest.writeInt(if (hasServiceError) 1 else 0)
    dest.writeString(sessionKey)
  }


  companion object CREATOR : Parcelable.Creator<OtherBankProviderMobileModelOutput>
  {
    override fun createFromParcel(source: Parcel): OtherBankProviderMobileModelOutput
    {
      val providerListExist = source.readInt() != 0
      var providerList: MutableList<OtherBankProviderMobileOutput>? = when (providerListExist)
      {
        true ->
        {
          val size = source.readInt()
          // MutableList calls the initializer once per index in order, so each call reads the next
          // provider record from the parcel.
          MutableList(size)
          {
            OtherBankProviderMobileOutput.createFromParcel(source)
          }
        }
        else   -> null
      }
      val hasMore = source.readInt() != 0
      val currentOffset = source.readString()
      val hasServiceError = source.readInt() != 0
      val sessionKey = source.readString()
      return OtherBankProviderMobileModelOutput(
          providerList = providerList,
          hasMore = hasMore,
          currentOffset = currentOffset,
          hasServiceError = hasServiceError,
          sessionKey = sessionKey)
    }

    override fun newArray(size: Int): Array<OtherBankProviderMobileModelOutput?>
    {
      return arrayOfNulls(size)
    }
  }

}
