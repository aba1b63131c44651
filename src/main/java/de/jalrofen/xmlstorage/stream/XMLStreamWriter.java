package de.jalrofen.xmlstorage.stream;

import de.jalrofen.xmlstorage.XMLHeader;
import de.jalrofen.xmlstorage.XMLHelper;
import de.jalrofen.xmlstorage.XMLInt;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes a file forward as the calls come, without building a tree. put adds attributes to the
 * element just created, before its content or children.
 */
public class XMLStreamWriter {
  
  private final Writer _out;
  // Names of the open elements, the current one on top.
  private final Deque<String> _open = new ArrayDeque<String>();
  // The start tag of the current element still waits for its closing bracket.
  private boolean _inStartTag = false;
  
  
  public XMLStreamWriter(String path) throws IOException {
    XMLHeader header = new XMLHeader();
    _out = new OutputStreamWriter(new FileOutputStream(path), header.getEncoding());
    header.print(_out);
  }
  
  
  public void create(String name) throws IOException {
    closeStartTag();
    _out.write("<" + name);
    _open.push(name);
    _inStartTag = true;
  }
  
  
  public void put(String attr, String value) throws IOException {
    _out.write(" " + attr + "=\"" + XMLHelper.encodeXMLString(value) + "\"");
  }
  
  
  public void put(String attr, XMLInt value) throws IOException {
    put(attr, value.toString());
  }
  
  
  public void setContent(String text) throws IOException {
    closeStartTag();
    _out.write(XMLHelper.encodeXMLString(text));
  }
  
  
  /**
   * Closes the current element.
   */
  public void back() throws IOException {
    String name = _open.pop();
    if (_inStartTag) {
      _out.write("/>");
      _inStartTag = false;
    }
    else {
      _out.write("</" + name + ">");
    }
  }
  
  
  public void close() throws IOException {
    _out.close();
  }
  
  
  private void closeStartTag() throws IOException {
    if (_inStartTag) {
      _out.write(">");
      _inStartTag = false;
    }
  }

}
