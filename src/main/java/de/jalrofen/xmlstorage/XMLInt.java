/*
 * Holds an int parsed from attribute text, with a default when the text is null or empty. Each
 * node, position and stream-reader constructor reads the attribute through get and ends in the
 * (String, int) constructor; toString gives the decimal text back.
 */
package de.jalrofen.xmlstorage;

import de.jalrofen.xmlstorage.stream.XMLStreamReader;

public class XMLInt {
  
  protected int _value;
  
  
  public XMLInt(int value) {
    _value = value;
  }
  
  
  public XMLInt(String value) {
    this(value, 0);
  }
  
  
  public XMLInt(String value, int def) {
    // Null or empty selects def.
    if ((value != null) && (value.length() > 0)) {
      // Text that is not a decimal int, such as "1.5" or " 12", makes parseInt throw
      // NumberFormatException.
      _value = Integer.parseInt(value);
    }
    else {
      _value = def;
    }
  }
  
  
  public XMLInt(AbstractXMLNode node, String attr) {
    this(node, attr, 0);
  }
  
  
  public XMLInt(XMLPos pos, String attr) {
    this(pos.cur(), attr, 0);
  }
  
  
  public XMLInt(XMLStreamReader reader, String attr) {
    this(reader.getNode(), attr, 0);
  }
  
  
  public XMLInt(AbstractXMLNode node, String attr, int def) {
    this(node.get(attr), def);
  }
  
  
  public int intValue() {
    return _value;
  }
  
  
  /**
   * The value as XML holds it.
   */
  @Override
  public String toString() {
    return String.valueOf(_value);
  }

}
