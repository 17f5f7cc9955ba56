/*
 * Adds a value to the domain parameters kept by DhKeyBase. hashCode XORs the value's hash with the
 * base hash, and equals needs both an equal value and a true super.equals.
 */
package app.core;

public final class DhPublicValueParams extends DhKeyBase {
    private BigIntValue value;
    
    public DhPublicValueParams(final BigIntValue value, final DhDomainParameters dhDomainParameters) {
        super(dhDomainParameters);
        this.value = value;
    }
    
    @Override
    public final int hashCode() {
        return this.value.hashCode() ^ super.hashCode();
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof DhPublicValueParams)) {
            return false;
        }
        final DhPublicValueParams dhPublicValueParams = (DhPublicValueParams)o;
        return dhPublicValueParams.value.equals(this.value) && super.equals(o);
    }
}
