/*
 * Sealed serializable base for the dialog settings that DialogModel writes into a parcel.
 */
package com.solrotro.android.dialog.dynamic

import java.io.Serializable

sealed class DialogDefinition : Serializable
