/*
 * Lists the errors a plugin command can report, each pairing an integer code from -1 to 5 with a
 * short message. Each entry serializes through a lazily fetched generated serializer and wraps
 * itself into a result object through toResult.
 */
package com.rensatec.cells.pluginkit.command.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import o.`AnimatorKt$addListener$1`
import o.`AnimatorKt$addPauseListener$1`

@Serializable
enum class Errors(val code: Int, val message: String) : `AnimatorKt$addPauseListener$1`<Errors> {
    ErrorDefault(-1, "Error"),
    ErrorCanceled(0, "Canceled"),
    ErrorMalformedParam(1, "Malformed Params"),
    ErrorPermissionDenied(2, "Permission Denied"),
    ErrorNotAvailable(3, "Not available"),
    ErrorNotSupported(4, "Not Supported"),
    ErrorPermissionPermanentlyDenied(5, "Permission Permanently Denied");

    override val serializer: KSerializer<Errors> by lazy { serializer() }

    fun toResult(): `AnimatorKt$addListener$1` {
        return `AnimatorKt$addListener$1`.CustomActionResultReceiver(this)
    }
}
