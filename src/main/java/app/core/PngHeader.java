package app.core;

import com.drew.imaging.png.PngColorType;
import com.drew.imaging.png.PngProcessingException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A PNG IHDR (header) chunk.
 */
public final class PngHeader {
  /** Image width. */
  int width;

  /** Image height. */
  int height;

  /** Bit depth is a single-byte integer giving the number of bits per sample or per palette index (not per pixel). */
  byte bitDepth;

  /** Color type is a integer that describes the interpretation of the image data. */
  PngColorType colorType;

  /** Compression method is a single-byte integer that indicates the method used to compress the image data. */
  byte compressionMethod;

  /** Filter method is a single-byte integer that indicates the preprocessing method applied to the image data before
   * compression.
   */
  byte filterMethod;

  /**
   * Indicates the transmission order of the image data.
   */
  byte interlaceMethod;

  /**
   * Initializes a new instance of the PngHeader class.
   *
   * @param bytes
   *          The 13 chunk data bytes.
   * @throws PngProcessingException
   *          if the data is not a valid header chunk.
   */
  public PngHeader(byte[] bytes) throws PngProcessingException {
    // IHDR data is exactly 13 bytes: two 4-byte integers followed by five single bytes.
    if (bytes.length != 13) {
      throw new PngProcessingException("PNG header chunk must have 13 data bytes");
    }

    // The reads follow the chunk layout, so reordering them assigns bytes to the wrong fields.
    DataInputStream reader = new DataInputStream(new ByteArrayInputStream(bytes));
    try {
      width = reader.readInt();
      height = reader.readInt();
      bitDepth = reader.readByte();

      byte colorTypeValue = reader.readByte();
      // An unknown colour type value is rejected here instead of being stored as null.
      PngColorType colorType = PngColorType.fromNumericValue(colorTypeValue);
      if (colorType == null) {
        throw new PngProcessingException("Unexpected PNG color type: " + (int) colorTypeValue);
      }
      this.colorType = colorType;

      this.compressionMethod = reader.readByte();
      this.filterMethod = reader.readByte();
      this.interlaceMethod = reader.readByte();
    } catch (IOException e) {
      // Read failures are wrapped, because PngProcessingException is the only checked exception
      // the constructor declares.
      throw new PngProcessingException(e);
    }
  }
}
