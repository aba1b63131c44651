/*
 * Holds an attribute's text, read once at construction, or the default when that text is empty;
 * later puts on the node don't change it.
 */
package de.jalrofen.xmlstorage;

public class XMLString {
  
  protected String _value;
  
  
  public XMLString(AbstractXMLNode node, String attr) {
    this(node, attr, "");
  }
  
  
  /**
   * Empty selects def.
   */
  public XMLString(AbstractXMLNode node, String attr, String def) {
    String value = node.get(attr);
    _value = (value.length() > 0) ? value : def;
  }
  
  
  @Override
  public String toString() {
    return _value;
  }

}
