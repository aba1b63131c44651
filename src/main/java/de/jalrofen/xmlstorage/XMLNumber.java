/*
 * Holds an attribute as a BigDecimal that keeps its scale, so "1.50" stays 1.50; an empty value
 * selects the default.
 */
package de.jalrofen.xmlstorage;

import java.math.BigDecimal;

public class XMLNumber {
  
  protected BigDecimal _value;
  
  
  public XMLNumber(AbstractXMLNode node, String attr) {
    this(node, attr, BigDecimal.ZERO);
  }
  
  
  /**
   * Empty selects def.
   */
  public XMLNumber(AbstractXMLNode node, String attr, BigDecimal def) {
    String value = node.get(attr);
    if (value.length() > 0) {
      _value = new BigDecimal(value);
    }
    else {
      _value = def;
    }
  }
  
  
  public BigDecimal numberValue() {
    return _value;
  }
  
  
  @Override
  public String toString() {
    // toPlainString never uses exponent form, so a value read as "1E+3" prints "1000".
    return _value.toPlainString();
  }

}
