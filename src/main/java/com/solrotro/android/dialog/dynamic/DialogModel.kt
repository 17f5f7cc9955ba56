/*
 * Immutable description of a dynamic dialog, made with a fluent Builder and written to a Parcel so
 * it can travel in fragment arguments. writeToParcel and DialogModelCreator must write and read
 * the fields in the same order.
 */
package com.solrotro.android.dialog.dynamic

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import com.solrotro.cepsubesi.R

data class DialogModel(
    val theme: Theme = DefaultTheme,
    val cancelable: Cancelable = DefaultCancelable,
    val title: Title? = null,
    val message: Message? = null,
    val icon: Icon? = null,
    val dialogItems: List<DialogItem>? = null,
    val gravity: Int? = Gravity.CENTER
) : Parcelable {
    /**
     * Each setter returns the builder itself, and unset fields keep the same defaults as the data
     * class constructor. Theme has no setter, so a built model always uses DefaultTheme.
     */
    class Builder {
        private var theme: Theme = DefaultTheme
        @JvmField
        var cancelable: Cancelable = DefaultCancelable
        @JvmField
        var title: Title? = null
        @JvmField
        var message: Message? = null
        @JvmField
        var icon: Icon? = null
        @JvmField
        var dialogItems: List<DialogItem>? = null
        @JvmField
        var gravity: Int? = Gravity.CENTER

        fun title(title: Title) = apply { this.title = title }

        fun message(message: Message) = apply { this.message = message }

        fun icon(icon: Icon) = apply { this.icon = icon }

        fun cancelable(cancelable: Cancelable) = apply { this.cancelable = cancelable }

        /**
         * Copies the varargs into a list, so a call with no items gives an empty list, not null.
         */
        fun items(vararg items: DialogItem) = apply { this.dialogItems = items.toList() }

        /** The message's gravity, as android.view.Gravity gives it (3: left-aligned). */
        fun type(gravity: Int) = apply { this.gravity = gravity }

        fun build(): DialogModel = DialogModel(
            theme,
            cancelable,
            title,
            message,
            icon,
            dialogItems,
            gravity
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(theme)
        parcel.writeSerializable(cancelable)
        parcel.writeSerializable(title)
        parcel.writeSerializable(message)
        parcel.writeSerializable(icon)
        // A nullable list is written as a 0/1 presence flag followed by its size and items. For
        // example, three items write 1, then 3, then three serialized items.
        if (dialogItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dialogItems.size)
            dialogItems.forEach {
                parcel.writeSerializable(it)
            }
        }
        // Gravity uses the same flag scheme, so a gravity set to null stays null after the round
        // trip instead of going back to CENTER.
        if (gravity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gravity)
        }
    }

    companion object {
        /**
         * DefaultCancelable allows cancelling but turns off both close-button flags, unlike
         * Cancelable's own defaults, which turn on the page close button.
         */
        object DefaultTheme : Theme(R.style.DialogTheme_Dynamic)
        object DefaultCancelable : Cancelable(true, false, false)

        @JvmField
        val CREATOR: Parcelable.Creator<DialogModel> = DialogModelCreator()
    }

    class DialogModelCreator : Parcelable.Creator<DialogModel> {
        override fun createFromParcel(parcel: Parcel): DialogModel =
            DialogModel(
                theme = parcel.readSerializable() as Theme,
                cancelable = parcel.readSerializable() as Cancelable,
                title = parcel.readSerializable() as Title?,
                message = parcel.readSerializable() as Message?,
                icon = parcel.readSerializable() as Icon?,
                dialogItems = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Reads exactly size items in order, and each cast throws if an entry is not a
                    // DialogItem.
                    List(size) { parcel.readSerializable() as DialogItem }
                },
                gravity = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )

        override fun newArray(size: Int): Array<DialogModel?> = arrayOfNulls(size)
    }
}
