/*
 * Builds readable text for the two thumbnail tags of an ExifThumbnailDirectory and leaves every
 * other tag to the base descriptor.
 */
package app.core;

public final class ExifThumbnailDescriptor extends TagDescriptor2<ExifThumbnailDirectory>
{
  public ExifThumbnailDescriptor(ExifThumbnailDirectory exifThumbnailDirectory)
  {
    super(exifThumbnailDirectory);
  }

  @Override
  public final String getDescription(int tagType)
  {
    switch(tagType)
    {
    // Appends a unit to the stored value, so "2048" becomes "2048 bytes"; if the directory holds
    // no string for the tag, it returns null.
    case 513:
      {
        String str = directory.getString(513);
        if (str == null) {
          return null;
        }
        return str + " bytes";
      }
    case 514:
      {
        String str = directory.getString(514);
        if (str == null) {
          return null;
        }
        return str + " bytes";
      }
    default:
        return super.getDescription(tagType);
    }
  }
}
