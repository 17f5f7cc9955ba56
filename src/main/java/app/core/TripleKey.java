/*
 * Bouncy Castle CipherParameters that holds three BigIntegers and compares by value. Two keys are
 * equal only when every component, taken in order, is equal.
 */
package app.core;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;

public final class TripleKey implements CipherParameters {
	private BigInteger first, second, third;

	public TripleKey(BigInteger first, BigInteger second, BigInteger third) {
		this.third = third;
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof TripleKey)) {
			return false;
		}

		TripleKey triple = (TripleKey) other;
		// A null argument or a different type fails the instanceof test and gives false.
		return triple.first.equals(this.first) && triple.second.equals(this.second) && triple.third.equals(this.third);
	}

	@Override
	public final int hashCode() {
		// XOR ignores order, so (a, b, c) and (b, a, c) hash the same while staying unequal. Equal
		// keys still always get equal hashes.
		return first.hashCode() ^ second.hashCode() ^ third.hashCode();
	}
}
