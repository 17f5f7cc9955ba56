/*
 * Abstract tagged element that holds a tag number, an optional parameters element and an explicit
 * flag. Equality compares the tag, the flag and the primitive forms of the parameters. The hash
 * uses only the tag and the parameters, and toAsn1Object hands back toPrimitive().
 */
package app.core;

public abstract class TaggedObject
  extends AsnObject
  implements AsnEncodable
{
  public TaggedObject(int paramInt, AsnElement paramAsnElement)
  {
    this.explicit = true;
    this.tagNumber = paramInt;
    this.parameters = paramAsnElement;
  }
  
  public TaggedObject(boolean paramBoolean, int paramInt, AsnParams paramAsnParams)
  {
    // An AsnNullValue parameter forces explicit to true, whatever paramBoolean says.
    if ((paramAsnParams instanceof AsnNullValue)) {
      this.explicit = true;
    } else {
      this.explicit = paramBoolean;
    }
    this.tagNumber = paramInt;
    this.parameters = paramAsnParams;
  }
  
  @Override
  final boolean sameAs(AsnElement paramAsnElement)
  {
    if (!(paramAsnElement instanceof TaggedObject)) {
      return false;
    }
    TaggedObject localTaggedObject = (TaggedObject)paramAsnElement;
    // The tag and the explicit flag must both match before the parameters are compared. Two null
    // parameters count as equal.
    if ((this.tagNumber == localTaggedObject.tagNumber) && (this.explicit == localTaggedObject.explicit))
    {
      if (this.parameters == null)
      {
        if (localTaggedObject.parameters != null) {
          return false;
        }
      }
      else if (!this.parameters.toPrimitive().equals(localTaggedObject.parameters.toPrimitive())) {
        return false;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    int j = this.tagNumber;
    int i = j;
    if (this.parameters != null) {
      // The explicit flag is left out of the hash. Tag 5 with no parameters hashes to 5.
      i = j ^ this.parameters.hashCode();
    }
    return i;
  }
  
  @Override
  public final AsnElement toAsn1Object()
  {
    return toPrimitive();
  }
  
  @Override
  public String toString()
  {
    // Tag 3 prints as "[3]" followed by the parameters' own text, or "null".
    return new StringBuffer("[").append(this.tagNumber).append("]").append(this.parameters).toString();
  }
  
  boolean checked = false;
  boolean explicit = true;
  AsnParams parameters = null;
  int tagNumber;
}
