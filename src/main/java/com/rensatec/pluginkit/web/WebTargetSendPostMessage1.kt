/*
 * Exposes a Fragment's url as a bound mutable property reference. get reads it via
 * Fragment.RemoteActionCompatParcelizer on the bound receiver. set writes it via Fragment.write
 * and casts the value to String, so any other type throws.
 */
package com.rensatec.pluginkit.web

import kotlin.jvm.internal.MutablePropertyReference0Impl

import o.Fragment

// Bound mutable reference to the fragment's url property.
internal class WebTargetSendPostMessage1(awaitRespose: Fragment) : MutablePropertyReference0Impl(
    awaitRespose,
    Fragment::class.java,
    "url",
    "getUrl()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return Fragment.RemoteActionCompatParcelizer((this.receiver as Fragment))
    }

    override fun set(value: Any?) {
        Fragment.write((this.receiver as Fragment), value as String)
    }

}
