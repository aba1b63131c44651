package de.jalrofen.xmlstorage;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A position in a tree. create, addDown, goDown and go push the position they start from, and
 * back returns to it.
 */
public class XMLPos {
  
  private final XMLNode _start;
  private XMLNode _cur;
  private final Deque<XMLNode> _stack = new ArrayDeque<XMLNode>();
  
  
  public XMLPos(XMLNode node) {
    _start = node;
    _cur   = node;
  }
  
  
  public XMLNode cur() {
    return _cur;
  }
  
  
  public void create(String name) {
    addDown(new XMLNode(name));
  }
  
  
  public void addDown(XMLNode node) {
    _cur._children.add(node);
    down(node);
  }
  
  
  public void back() {
    _cur = _stack.pop();
  }
  
  
  /**
   * Steps into the first child of that name; false leaves the position as it is.
   */
  public boolean goDown(String name) {
    return down(child(_cur, name));
  }
  
  
  /**
   * Follows a path such as "PARAMS/FONT" or "/get_packets/packet[@db_id="7628"]"; a leading "/"
   * starts at the node this position was made on. The whole path is one step for back; false
   * leaves the position as it is.
   */
  public boolean go(String path) {
    XMLNode node = _cur;
    if (path.startsWith("/")) {
      node = _start;
      path = path.substring(1);
    }
    for (String step : path.split("/")) {
      node = child(node, step);
      if (node == null) {
        return false;
      }
    }
    return down(node);
  }
  
  
  private boolean down(XMLNode node) {
    if (node == null) {
      return false;
    }
    _stack.push(_cur);
    _cur = node;
    return true;
  }
  
  
  /**
   * The first child named as the step; a step such as packet[@db_id="7628"] also compares that
   * attribute.
   */
  private static XMLNode child(XMLNode node, String step) {
    String name = step;
    String attr = null;
    String value = null;
    int i = step.indexOf("[@");
    if (i >= 0) {
      int eq = step.indexOf('=', i);
      name  = step.substring(0, i);
      attr  = step.substring(i + 2, eq);
      value = step.substring(eq + 2, step.length() - 2);
    }
    for (XMLNode child : node._children) {
      if (child._name.equals(name) && ((attr == null) || child.get(attr).equals(value))) {
        return child;
      }
    }
    return null;
  }
  
  
  public void put(String attr, String value) {
    _cur.put(attr, value);
  }
  
  
  public String get(String attr) {
    return _cur.get(attr);
  }
  
  
  public String getContent() {
    return _cur.getContent();
  }
  
  
  public void setContent(String text) {
    setContent(text, false);
  }
  
  
  /**
   * With cdata the text is written as a CDATA section.
   */
  public void setContent(String text, boolean cdata) {
    _cur._content = XMLHelper.encodeXMLString(text);
    _cur._cdata   = cdata;
  }

}
