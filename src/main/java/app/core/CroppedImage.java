/*
 * Presents a rectangle of a larger row-major buffer with one byte per pixel as an image of its
 * own, without copying that buffer when it is constructed. Rows and the whole matrix are copied
 * out on request starting from offset (top + y) * sourceWidth + left, and toBitmap turns the same
 * bytes into opaque grey pixels.
 */
package app.core;

import android.graphics.Bitmap;

public final class CroppedImage extends PixelSource {
  /**
   * Held by reference, so changes the caller makes to the array show through in later reads.
   */
  private final byte[] data;
  private final int sourceWidth;
  private final int sourceHeight;
  private final int left;
  private final int top;

  @Override
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= height) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    // A caller's array is reused when it is long enough; if it is longer than width, only its
    // first width bytes are overwritten.
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    int offset = (top + y) * sourceWidth + left;
    System.arraycopy(data, offset, row, 0, width);
    return row;
  }

  @Override
  public byte[] getMatrix() {
    int width = this.width;
    int height = this.height;

    // A crop that covers the whole source returns the source array itself rather than a copy.
    if (width == sourceWidth && height == sourceHeight) {
      return data;
    }

    int area = width * height;
    byte[] matrix = new byte[area];
    int inputOffset = top * sourceWidth + left;

    // Equal widths make the cropped rows contiguous in the source, so a single copy is enough; for
    // example, a 100-wide crop with top 10 and height 20 copies 2000 bytes starting at index 1000.
    if (width == sourceWidth) {
      System.arraycopy(data, inputOffset, matrix, 0, area);
      return matrix;
    }

    byte[] input = data;
    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      System.arraycopy(input, inputOffset, matrix, outputOffset, width);
      inputOffset += sourceWidth;
    }
    return matrix;
  }

  // Renders the cropped area as an opaque greyscale bitmap.
  public Bitmap toBitmap() {
    int width = this.width;
    int height = this.height;
    int[] pixels = new int[width * height];
    byte[] data = this.data;
    int offset = top * sourceWidth + left;

    for (int y = 0; y < height; y++) {
      int base = y * width;
      for (int x = 0; x < width; x++) {
        int grey = data[offset + x] & 0xff;
        // Multiplying by 0x010101 repeats the grey byte in the red, green and blue channels, so
        // grey 0x80 becomes 0xFF808080.
        pixels[base + x] = 0xFF000000 | (grey * 0x00010101);
      }
      offset += sourceWidth;
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

  public CroppedImage(byte[] data, int dataWidth, int dataHeight,
                      int left, int top, int width, int height) {
    super(width, height);
    // Rejects rectangles that extend past the right or bottom edge of the data.
    if (left + width > dataWidth || top + height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }
    this.data = data;
    this.sourceWidth = dataWidth;
    this.sourceHeight = dataHeight;
    this.left = left;
    this.top = top;
  }
}
