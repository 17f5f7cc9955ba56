/*
 * One code: the lowest `length` bits of `bits`, written most significant bit first.
 */
package com.telranix.codec;

class HuffmanCode {

    public int length;
    public int bits;

    public HuffmanCode(int length, int bits) {
        this.length = length;
        this.bits = bits;
    }
}
