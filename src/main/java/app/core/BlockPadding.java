package app.core;

public final class BlockPadding {
    // Fills the 16-byte block from i onward with the pad length and returns it
    public static int padBlock(byte[] block, int i) {
        // For i = 13, this writes 3 into indexes 13–15 and returns 3. For i = 16, it returns 0.
        byte length = (byte) (16 - i);
        while (i < 16) {
            block[i] = length;
            i++;
        }
        return length;
    }
}
