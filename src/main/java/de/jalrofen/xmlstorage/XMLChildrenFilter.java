/*
 * Wraps one XMLFilterIterator, created at construction over a node's children, that keeps only
 * children with the given name. iterator() returns that same object, so a filter can be walked by
 * only one for-each loop.
 */
package de.jalrofen.xmlstorage;

public final class XMLChildrenFilter implements Iterable<XMLNode> {

  private XMLFilterIterator<XMLNode> _iterator;
  
  
  public XMLChildrenFilter(XMLNode.Children children, String name) {
    _iterator = new XMLFilterIterator<XMLNode>(children.iterator(), name);
  }
  
  
  public XMLChildrenFilter(XMLNode node, String name) {
    _iterator = new XMLFilterIterator<XMLNode>(node.getChildren().iterator(), name);
  }
  
  
  public XMLChildrenFilter(XMLPos pos, String name) {
    _iterator = new XMLFilterIterator<XMLNode>(pos.cur().getChildren().iterator(), name);
  }
  
  
  @Override
  public XMLFilterIterator<XMLNode> iterator() {
    return _iterator;
  }

}
