/*
 * Reads and writes a boolean attribute directly on the node on every call instead of caching it.
 * With a null node, reads give false and writes do nothing.
 */
package de.jalrofen.xmlstorage;

public class XMLBoolRef {
	
  protected final XMLNode _node;
  protected final String _attrName;
  
  
  public XMLBoolRef(XMLNode node, String attrName) {
    this(node, attrName, false);
  }
  
  public XMLBoolRef(XMLNode node, String attrName, boolean def) {
    _node     = node;
    _attrName = attrName;
    if (node != null) {
      // Only an empty attribute is overwritten with def, so an existing value survives.
      if (node.get(attrName).length() == 0) {
        assign(def);
      }
    }
  }
  
  
  public boolean boolValue() {
    if (_node != null) {
      return Boolean.valueOf(_node.get(_attrName));
    }
    return false;
  }
  
  
  public void assign(boolean value) {
    if (_node != null) {
      _node.put(_attrName, String.valueOf(value));
    }
  }

}
