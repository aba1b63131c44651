/*
 * Keeps the node the position stood on when made, so assign writes there even after the position
 * moves.
 */
package de.jalrofen.xmlstorage;

public class XMLStringRef {
  
  protected final XMLNode _node;
  protected final String _attrName;
  
  
  public XMLStringRef(XMLPos pos, String attrName) {
    _node     = pos.cur();
    _attrName = attrName;
  }
  
  
  public void assign(String value) {
    _node.put(_attrName, value);
  }

}
