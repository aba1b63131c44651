/*
 * Iterator that yields only those elements of another iterator whose getName equals the filter
 * name exactly. _next holds the next match, or null, found ahead of time by getNext plus
 * searchNext, so hasNext only has to test it. After the last match, next returns null.
 */
package de.jalrofen.xmlstorage;

import java.util.Iterator;

public final class XMLFilterIterator<T extends AbstractXMLNode> implements Iterator<T> {

  private Iterator<T> _it;
  private T _next;
  private String _filterName;

  
  public XMLFilterIterator(Iterator<T> it, String filterName) {
    _it = it;
    _filterName = filterName;
    _next = getNext();
    searchNext();
  }
  
  
  @Override
  public boolean hasNext() {
    return _next != null;
  }

  
  @Override
  public T next() {
    T ret = _next;
    if (_next != null) {
      _next = getNext();
      searchNext();
    }
    return ret;
  }
  
  
  protected T getNext() {
    if (_it.hasNext()) {
      return _it.next();
    }
    return null;
  }
  
  
  private void searchNext() {
    // A null filter name matches nothing, since equals(null) is false.
    while ((_next != null) && (!_next.getName().equals(_filterName))) {
      _next = getNext();
    }
  }
  
  
  @Override
  public void remove() {
    throw new UnsupportedOperationException("remove() not implemented for XMLFilterIterator");
  }
  
}
