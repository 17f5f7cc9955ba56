package com.telranix.codec;

/**
 * Tree node: zero and one follow bits; a set value ends a code.
 */
class HuffmanNode {

    public HuffmanNode zero;
    public HuffmanNode one;
    // (char) 65535 marks a node without a value
    public char value = (char) 65535;
}
