/*
 * Describes one bank provider entry with codes, names, a key, info and image text, plus a
 * selection flag, and lets it cross an Android Parcel. The flag is private and reached only
 * through isSelected and setSelected, and it is written before the eight strings, so
 * createFromParcel reads it first. Because selected is a constructor property of a data class, it
 * also takes part in equals, hashCode and copy.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import app.core.SelectableTextItem
import app.core.Selectable

data class OtherBankProviderMobileOutput(private var selected: Boolean = false,
                                         val providerCode: String?,
                                         val domainCode: String?,
                                         val statusCode: String?,
                                         val nameText: String?,
                                         val commercialNameText: String?,
                                         val publicKey: String?,
                                         val apiInfoText: String?,
                                         val imageUrlText: String?) : BaseGsonOutput(), Selectable, SelectableTextItem, Parcelable
{
  override fun getTextItemToShow(): String?
  {
    return null
  }

  override fun describeContents(): Int
  {
    return 0
  }

  override fun writeToParcel(dest: Parcel,
                             flags: Int)
  {
    // The flag is stored as an int, 1 or 0; on reading, any nonzero value becomes true.
    dest.writeInt(if (selected) 1 else 0)
    dest.writeString(providerCode)
    dest.writeString(domainCode)
    dest.writeString(statusCode)
    dest.writeString(nameText)
    dest.writeString(commercialNameText)
    dest.writeString(publicKey)
    dest.writeString(apiInfoText)
    dest.writeString(imageUrlText)
  }

  companion object CREATOR : Parcelable.Creator<OtherBankProviderMobileOutput>
  {
    override fun createFromParcel(source: Parcel): OtherBankProviderMobileOutput
    {
      // Fields are read in the exact order writeToParcel wrote them; the named arguments below
      // only match values to constructor parameters and do not change the reading order.
      var selected = source.readInt() != 0
      val providerCode = source.readString()
      val domainCode = source.readString()
      val statusCode = source.readString()
      val nameText = source.readString()
      val commercialNameText = source.readString()
      val publicKey = source.readString()
      val apiInfoText = source.readString()
      val imageUrlText = source.readString()
      return OtherBankProviderMobileOutput(
          providerCode = providerCode,
          domainCode = domainCode,
          statusCode = statusCode,
          nameText = nameText,
          commercialNameText = commercialNameText,
          publicKey = publicKey,
          apiInfoText = apiInfoText,
          imageUrlText = imageUrlText,
          selected = selected)
    }

    override fun newArray(size: Int): Array<OtherBankProviderMobileOutput?>
    {
      return arrayOfNulls(size)
    }
  }

  override fun isSelected(): Boolean
  {
    return selected
  }

  // This mutates the instance in place, which changes its equals and hashCode result.
  override fun setSelected(selected: Boolean)
  {
    this.selected = selected
  }
}
