package de.jalrofen.xmlstorage;

import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Element with its attributes in their order and its children. _content holds the text before the
 * first child, escaped as in the file; attribute values are kept plain and escaped when written.
 */
public class XMLNode extends AbstractXMLNode {
  
  /**
   * The children in document order.
   */
  public static final class Children extends LinkedList<XMLNode> {
  }
  
  
  protected final String _name;
  protected final Map<String, String> _attributes = new LinkedHashMap<String, String>();
  protected final Children _children = new Children();
  
  // Whitespace before the start tag, text before the first child, whitespace before the end tag
  // and text after the end tag, as XMLDocReader keeps them.
  protected String _leading;
  protected String _content = "";
  protected String _endLeading = "";
  protected String _trailing = "";
  // Set by XMLPos.setContent(text, true): _content is written as a CDATA section.
  protected boolean _cdata = false;
  
  
  public XMLNode(String name) {
    this(name, "");
  }
  
  
  public XMLNode(String name, String leading) {
    _name    = name;
    _leading = leading;
  }
  
  
  @Override
  public String getName() {
    return _name;
  }
  
  
  /**
   * Returns "" for a missing attribute.
   */
  @Override
  public String get(String attr) {
    return get(attr, "");
  }
  
  
  @Override
  public String get(String attr, String def) {
    String value = _attributes.get(attr);
    return (value != null) ? value : def;
  }
  
  
  public void put(String attr, String value) {
    _attributes.put(attr, value);
  }
  
  
  /**
   * The plain text before the first child.
   */
  @Override
  public String getContent() {
    return XMLHelper.decodeXMLString(_content);
  }
  
  
  public Children getChildren() {
    return _children;
  }
  
  
  public void write(Writer out) throws Exception {
    write(out, 0);
  }
  
  
  /**
   * Mode 0 writes the whitespace and text the tree holds; mode 2 puts each element on its own
   * line, indented by its level.
   */
  public void write(Writer out, int mode) throws Exception {
    write(out, mode, 0);
  }
  
  
  protected void write(Writer out, int mode, int level) throws Exception {
    boolean formatting = (mode == 2);
    String indent = formatting ? "  ".repeat(level) : _leading;
    String content = _cdata ? "<![CDATA[" + getContent() + "]]>" : _content;
    out.write(indent + startTag());
    if (content.isEmpty() && _children.isEmpty() && (formatting || _endLeading.isEmpty())) {
      out.write("/>");
    }
    else {
      out.write(">" + content);
      if (formatting && !_children.isEmpty()) {
        out.write("\n");
      }
      for (XMLNode child : _children) {
        child.write(out, mode, level + 1);
      }
      String endLeading = formatting ? (_children.isEmpty() ? "" : indent) : _endLeading;
      out.write(endLeading + "</" + _name + ">");
    }
    out.write(formatting ? _trailing.trim() + "\n" : _trailing);
  }
  
  
  /**
   * The start tag with its attributes, without the closing bracket.
   */
  private String startTag() {
    StringBuilder tag = new StringBuilder("<").append(_name);
    for (Map.Entry<String, String> attr : _attributes.entrySet()) {
      tag.append(' ').append(attr.getKey()).append("=\"");
      tag.append(XMLHelper.encodeXMLString(attr.getValue())).append('"');
    }
    return tag.toString();
  }
  
  
  @Override
  public String toString() {
    return startTag() + ">";
  }

}
