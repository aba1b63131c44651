package de.jalrofen.xmlstorage;

public class XMLIntRef {
  
  protected final XMLNode _node;
  protected final String _attrName;
  
  
  public XMLIntRef(XMLPos pos, String attrName) {
    this(pos.cur(), attrName);
  }
  
  
  /**
   * If the attribute is empty, constructing the ref writes 0 into the node. A null node makes
   * every call a no-op.
   */
  public XMLIntRef(XMLNode node, String attrName) {
    _node     = node;
    _attrName = attrName;
    if (node != null) {
      if (node.get(attrName).length() == 0) {
        assign(0);
      }
    }
  }
  
  
  /**
   * Reads the node on every call, so it reflects later put calls.
   */
  public int intValue() {
    if (_node != null) {
      return new XMLInt(_node, _attrName).intValue();
    }
    return 0;
  }
  
  
  public void assign(int value) {
    if (_node != null) {
      _node.put(_attrName, String.valueOf(value));
    }
  }

}
