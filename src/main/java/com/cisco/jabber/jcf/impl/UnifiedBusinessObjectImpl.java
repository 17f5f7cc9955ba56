/*
 * Base Java wrapper for a native business object: it holds the native pointer, forwards guid, text
 * and observer calls to native, and destroys the native object when the wrapper is finalized.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedBusinessObject;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

public class UnifiedBusinessObjectImpl implements UnifiedBusinessObject {
    protected long jcfPtr;
    /**
     * Created for each wrapper; observer registration goes through it, keyed by jcfPtr.
     */
    private UnifiedBusinessObjectJNI myObserver;

    public UnifiedBusinessObjectImpl(long jcfPtr) {
        this.jcfPtr = jcfPtr;
        myObserver = new UnifiedBusinessObjectJNI();
    }

    @Override
    protected void finalize() {
        try {
            try {
                // Destroys the native object and then zeroes jcfPtr, so any later use of this
                // wrapper passes 0 instead of a freed pointer.
                ServicesFrameworkModuleJNI.UnifiedBusinessObject_destructor(jcfPtr, this, jcfPtr);
                this.jcfPtr = 0;
            } finally {
                // Runs even if the destructor throws.
                super.finalize();
            }
        } catch (Throwable thrown) {
            // This finalize declares no checked exceptions, so sneakyThrow lets any Throwable,
            // checked or not, escape unchanged; the throw statement itself never completes because
            // sneakyThrow already throws.
            throw sneakyThrow(thrown);
        }
    }

    public void addObserver(UnifiedBusinessObjectObserver observer) {
        myObserver.register(jcfPtr, observer);
    }

    public void removeObserver(UnifiedBusinessObjectObserver observer) {
        myObserver.remove(jcfPtr, observer);
    }

    public String getGuid() {
        return ServicesFrameworkModuleJNI.UnifiedBusinessObject_getGuid(jcfPtr,
                this);
    }

    /**
     * String representation of UBO.
     *
     * @return jcf representation
     */
    public String toString() {
        return ServicesFrameworkModuleJNI.UnifiedBusinessObject_toString(jcfPtr,
                this);
    }

    /**
     * Returns underlying native C++ pointer.
     */
    public long getCPtr() {
        return jcfPtr;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any Throwable passes through it and
        // is thrown as it is.
        throw (T) thrown;
    }
}
