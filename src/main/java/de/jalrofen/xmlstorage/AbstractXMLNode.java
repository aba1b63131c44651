/*
 * Base for nodes that expose a name, attribute lookup with or without a default, and text content.
 * Each typed getter builds a fresh XMLInt, XMLNumber, XMLBool or XMLString from this node and an
 * attribute name. The variants with a def argument pass it on as that object's default.
 */
package de.jalrofen.xmlstorage;

import java.math.BigDecimal;

public abstract class AbstractXMLNode {
  
  public abstract String getName();
  
  public abstract String get(String attr);
  public abstract String get(String attr, String def);
  
  public abstract String getContent();
  
  
  public XMLInt getInt(String attr) {
    return new XMLInt(this, attr);
  }
  
  public XMLInt getInt(String attr, int def) {
    return new XMLInt(this, attr, def);
  }
  
  public XMLNumber getNumber(String attr) {
    return new XMLNumber(this, attr);
  }
  
  public XMLNumber getNumber(String attr, BigDecimal def) {
    return new XMLNumber(this, attr, def);
  }
  
  public XMLBool getBool(String attr) {
    return new XMLBool(this, attr);
  }
  
  public XMLBool getBool(String attr, boolean def) {
    return new XMLBool(this, attr, def);
  }
  
  public XMLString getString(String attr) {
    return new XMLString(this, attr);
  }
  
  public XMLString getString(String attr, String def) {
    return new XMLString(this, attr, def);
  }
  
  
  @Override
  public abstract String toString();

}
