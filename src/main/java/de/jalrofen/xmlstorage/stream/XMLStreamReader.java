package de.jalrofen.xmlstorage.stream;

import static javax.xml.stream.XMLStreamConstants.CDATA;
import static javax.xml.stream.XMLStreamConstants.CHARACTERS;
import static javax.xml.stream.XMLStreamConstants.END_DOCUMENT;
import static javax.xml.stream.XMLStreamConstants.END_ELEMENT;
import static javax.xml.stream.XMLStreamConstants.SPACE;
import static javax.xml.stream.XMLStreamConstants.START_ELEMENT;

import de.jalrofen.xmlstorage.AbstractXMLNode;
import de.jalrofen.xmlstorage.XMLNode;
import de.jalrofen.xmlstorage.XMLPos;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

/**
 * Reads a file forward, once, without building the tree. Between calls the parser stands on the
 * next tag inside the current element: a child's start tag not yet entered, or the current
 * element's end tag.
 */
public class XMLStreamReader {
  
  private final InputStream _in;
  private final javax.xml.stream.XMLStreamReader _reader;
  // The entered elements, the current one on top.
  private final Deque<XMLNode> _path = new ArrayDeque<XMLNode>();
  
  
  public XMLStreamReader(String path) throws IOException, XMLStreamException {
    XMLInputFactory factory = XMLInputFactory.newInstance();
    // do not resolve external entities
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    _in = new FileInputStream(path);
    _reader = factory.createXMLStreamReader(_in);
    nextTag();
  }
  
  
  public void close() throws IOException, XMLStreamException {
    _reader.close();
    _in.close();
  }
  
  
  /**
   * Steps into the first child with that name, skipping the others before it; false when the
   * current element ends first.
   */
  public boolean goDown(String name) throws XMLStreamException {
    while (_reader.getEventType() == START_ELEMENT) {
      if (_reader.getLocalName().equals(name)) {
        enter();
        return true;
      }
      skip();
    }
    return false;
  }
  
  
  public boolean firstChild(String name) throws XMLStreamException {
    return goDown(name);
  }
  
  
  /**
   * Leaves the current element and steps into its next sibling with that name; when there is
   * none the reader stands on the parent again.
   */
  public boolean nextSkipOthers(String name) throws XMLStreamException {
    back();
    return goDown(name);
  }
  
  
  /**
   * Skips what is left of the current element and steps out of it.
   */
  public void back() throws XMLStreamException {
    while (_reader.getEventType() == START_ELEMENT) {
      skip();
    }
    nextTag();
    _path.pop();
  }
  
  
  /**
   * The current element with its attributes and the text before its first child.
   */
  public AbstractXMLNode getNode() {
    return _path.peek();
  }
  
  
  public String get(String attr) {
    return getNode().get(attr);
  }
  
  
  private void enter() throws XMLStreamException {
    XMLNode node = new XMLNode(_reader.getLocalName());
    for (int i = 0; i < _reader.getAttributeCount(); ++i) {
      node.put(_reader.getAttributeLocalName(i), _reader.getAttributeValue(i));
    }
    // Whitespace before the first child or the end tag is not content, as in XMLDocReader.
    new XMLPos(node).setContent(nextTag().stripTrailing());
    _path.push(node);
  }
  
  
  /**
   * From a child's start tag to the tag after its end tag.
   */
  private void skip() throws XMLStreamException {
    int depth = 1;
    while (depth > 0) {
      int event = _reader.next();
      if (event == START_ELEMENT) {
        ++depth;
      }
      else if (event == END_ELEMENT) {
        --depth;
      }
    }
    nextTag();
  }
  
  
  /**
   * Moves to the next start or end tag and returns the text passed on the way.
   */
  private String nextTag() throws XMLStreamException {
    StringBuilder text = new StringBuilder();
    int event = _reader.next();
    while ((event != START_ELEMENT) && (event != END_ELEMENT) && (event != END_DOCUMENT)) {
      if ((event == CHARACTERS) || (event == CDATA) || (event == SPACE)) {
        text.append(_reader.getText());
      }
      event = _reader.next();
    }
    return text.toString();
  }
  
  
  @Override
  public String toString() {
    return String.valueOf(_path.peek());
  }

}
