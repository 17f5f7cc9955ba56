/*
 * Holds a prime, a generator and an optional subgroup order as a value object. The constructor
 * taking an int checks that number against the prime's bit length and a derived minimum, and
 * equals and hashCode use only the three stored values.
 */
package app.core;

public final class DhDomainParameters implements BinaryData {
    private BigIntValue generator;
    private BigIntValue prime;
    private BigIntValue subgroupOrder;
    
    public DhDomainParameters(final BigIntValue prime, final BigIntValue generator, final int alwaysValidLength) {
        // The minimum n is l when l is between 1 and 159, else 160: l=100 gives n=100, while l=0
        // and l=200 both give 160. The subgroup order stays null.
        this(prime, generator, null, alwaysValidLength != 0 && alwaysValidLength < 160 ? alwaysValidLength : 160, alwaysValidLength);
    }
    
    public DhDomainParameters(final BigIntValue bigIntValue, final BigIntValue bigIntValue2, final BigIntValue bigIntValue3) {
        // Passes l=0, which skips both checks in the private constructor.
        this(bigIntValue, bigIntValue2, bigIntValue3, 160, 0);
    }
    
    /**
     * n and alwaysValidLength are only validated, never stored, so two instances that differ only
     * in them are equal. With a 512-bit prime, l=600 fails the bit-length check and l=200 passes.
     */
    private DhDomainParameters(final BigIntValue prime, final BigIntValue generator, final BigIntValue subgroupOrder, final int n, final int alwaysValidLength) {
    	if (alwaysValidLength != 0) {
            if (alwaysValidLength >= prime.bitLength()) {
                throw new IllegalArgumentException("when l value specified, it must be less than bitlength(p)");
            }
            if (alwaysValidLength < n) {
                throw new IllegalArgumentException("when l value specified, it may not be less than m value");
            }
        }
    	this.generator = generator;
        this.prime = prime;
        this.subgroupOrder = subgroupOrder;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof DhDomainParameters)) {
            return false;
        }
        final DhDomainParameters dhDomainParameters = (DhDomainParameters)o;
        if (this.subgroupOrder != null) {
            if (!this.subgroupOrder.equals(dhDomainParameters.subgroupOrder)) {
                return false;
            }
        }
        else if (dhDomainParameters.subgroupOrder != null) {
            return false;
        }
        return dhDomainParameters.prime.equals(this.prime) && dhDomainParameters.generator.equals(this.generator);
    }
    
    @Override
    public final int hashCode() {
        return this.prime.hashCode() ^ this.generator.hashCode() ^ ((this.subgroupOrder != null) ? this.subgroupOrder.hashCode() : 0);
    }
}
