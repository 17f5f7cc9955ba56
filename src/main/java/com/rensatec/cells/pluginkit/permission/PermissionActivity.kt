/*
 * Requests the runtime permissions passed in the "permissions" extra and reports which were
 * granted and which were denied. onCreate hands the array and request code 4726 to
 * getOrdering.write. onRequestPermissionsResult splits the answer into two lists and passes both,
 * through callbackSuccessAsync.IconCompatParcelizer and IconCompat, to callbackFailAsync. The
 * activity then finishes.
 */
package com.rensatec.cells.pluginkit.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent

import com.valranix.appconnect.sdk.AppConnectInternal

import o.IconCompat
import o.callbackFailAsync
import o.callbackSuccessAsync
import o.getOrdering

internal class PermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val permissions = intent.getStringArrayExtra("permissions")

        if(permissions != null) {
            getOrdering.write(this, permissions, requestPermissionCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val grants = mutableListOf<String>()
        val denies = mutableListOf<String>()

        // An empty result array means the request was interrupted, so every requested permission
        // is counted as denied.
        if(grantResults.isEmpty()) {
            denies.addAll(permissions)
        } else {
            when (requestCode) {
                requestPermissionCode -> {
                    // Entries pair up by index: for permissions [CAMERA, LOCATION] with results
                    // [GRANTED, DENIED], grants becomes [CAMERA] and denies becomes [LOCATION].
                    for (index in permissions.indices) {
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            grants.add(permissions[index])
                        } else {
                            denies.add(permissions[index])
                        }
                    }
                }
            }
        }

        // The flag marks each list, true for grants and false for denies, and both lists are sent
        // even when one is empty.
        IconCompat(
            callbackSuccessAsync.IconCompatParcelizer(grants, this, true),
            callbackSuccessAsync.IconCompatParcelizer(denies, this, false)
        ).let {
            callbackFailAsync.`MediaBrowserCompat$CustomActionResultReceiver`(it)
        }

        finish()
    }

    // Forwards touch events to the AppConnect SDK before normal dispatch.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        AppConnectInternal.dispatchTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        private const val requestPermissionCode = 4726
    }
}
