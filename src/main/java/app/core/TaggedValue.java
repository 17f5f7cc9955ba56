package app.core;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERTaggedObject;

public final class TaggedValue
  extends DERTaggedObject
{
  /**
   * Pairs a tag number with a tag spec through DERTaggedObject.
   */
  public TaggedValue(int paramInt, ASN1Encodable paramTagSpec)
  {
    super(paramInt, paramTagSpec);
  }
}
