/*
 * Holds a boolean parsed once, at construction, from a string or from a node attribute. The XMLPos
 * and XMLStreamReader constructors only pick the current node and delegate.
 */
package de.jalrofen.xmlstorage;

import de.jalrofen.xmlstorage.stream.XMLStreamReader;

public class XMLBool {
	
  protected boolean _value;

  
  public XMLBool(boolean value) {
    _value = value;
  }
  
  public XMLBool(String value) {
    this(value, false);
  }
  
  public XMLBool(String value, boolean def) {
    // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1" give false,
    // while null or empty give def.
    if ((value != null) && (value.length() > 0)) {
      _value = Boolean.valueOf(value);
    }
    else {
      _value = def;
    }
  }
  
  public XMLBool(AbstractXMLNode node, String attr) {
    this(node, attr, false);
  }
  
  public XMLBool(XMLPos pos, String attr) {
    this(pos.cur(), attr, false);
  }
  
  public XMLBool(XMLPos pos, String attr, boolean def) {
    this(pos.cur(), attr, def);
  }
  
  public XMLBool(XMLStreamReader reader, String attr) {
    this(reader.getNode(), attr, false);
  }
  
  public XMLBool(XMLStreamReader reader, String attr, boolean def) {
    this(reader.getNode(), attr, def);
  }
  
  public XMLBool(AbstractXMLNode node, String attr, boolean def) {
    String value = node.get(attr);
    // Unlike the String constructor, this one has no null check, so get must return a non-null
    // string here.
    if (value.length() > 0) {
      _value = Boolean.valueOf(value);
    }
    else {
      _value = def;
    }
  }
  
  
  public boolean boolValue() {
    return _value;
  }
  
  
  @Override
  public String toString() {
    return String.valueOf(_value);
  }

}
