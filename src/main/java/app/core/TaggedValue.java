package app.core;

public final class TaggedValue
  extends TaggedBase
{
  /**
   * Pairs a tag number with a tag spec through TaggedBase.
   */
  public TaggedValue(int paramInt, TagSpec paramTagSpec)
  {
    super(paramInt, paramTagSpec);
  }
}
