/*
 * Starts another activity for a result, relays the outcome, then closes itself. onCreate builds
 * the outgoing Intent from a target Class extra, or from action and URI extras when that is
 * absent. It adds an optional MIME type and extras bundle and launches the Intent with request
 * code 4826. onActivityResult reports a cancel through
 * onDetachedFromLayoutParams.IconCompatParcelizer and any other result code through
 * RemoteActionCompatParcelizer with the returned Intent. finish follows in every case.
 */
package com.rensatec.pluginkit.activity.result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent

import com.valranix.appconnect.sdk.AppConnectInternal

import o.onDetachedFromLayoutParams

internal class ResultHandlerActivity : Activity() {
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetClass = intent.getSerializableExtra(RESULT_HANDLER_TARGET) as Class<Activity>?
        val externalIntent = if (targetClass != null) {
            Intent(this, targetClass)
        } else {
            val action = intent.getStringExtra(RESULT_HANDLER_ACTION)
            val uri = intent.getParcelableExtra<Uri?>(RESULT_HANDLER_URI)

            Intent(action, uri)
        }

        intent.getStringExtra(RESULT_HANDLER_TYPE)?.apply {
            // setDataAndType keeps the URI taken from the extras while adding the MIME type;
            // Intent.setType on its own would clear that URI.
            externalIntent.setDataAndType(externalIntent.data, this)
        }

        intent.getBundleExtra(RESULT_HANDLER_BUNDLE)?.apply {
            externalIntent.putExtras(this)
        }

        startActivityForResult(externalIntent, RESULT_HANDLER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results carrying any other request code trigger no callback but still end the activity
        // below.
        if (requestCode == RESULT_HANDLER) {
            if (resultCode == RESULT_CANCELED) {
                onDetachedFromLayoutParams.IconCompatParcelizer()
            } else {
                // A null data is replaced by an empty Intent, so every non-cancel code passes an
                // Intent.
                onDetachedFromLayoutParams.RemoteActionCompatParcelizer(data ?: Intent())
            }
        }

        finish()
    }

    // Forwards touch events to the AppConnect SDK before normal dispatch.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        AppConnectInternal.dispatchTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        private const val RESULT_HANDLER = 4826
        private const val RESULT_HANDLER_TARGET = "target"
        private const val RESULT_HANDLER_ACTION = "action"
        private const val RESULT_HANDLER_URI = "uri"
        private const val RESULT_HANDLER_TYPE = "type"
        private const val RESULT_HANDLER_BUNDLE = "extras"
    }
}
