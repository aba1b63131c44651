/*
 * SAX handler that builds XMLNode children under the node given to it while keeping the text
 * between tags. Characters pile up in _content until the next start or end tag. There the trailing
 * whitespace is split off as layout text, and the rest is stored as a node's content or as the
 * trailing text of the previous sibling. _pos follows the open elements, going down on each start
 * tag and back on each end tag, and _lastTag tells whether text followed an opening or a closing
 * tag.
 */
package de.jalrofen.xmlstorage;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

final class XMLDocReader extends DefaultHandler2 {
  
  private XMLPos _pos;
  private SAXParser _parser;
  
  
  XMLDocReader(XMLNode node) throws ParserConfigurationException, SAXException {
    _pos = new XMLPos(node);
    _lastTag = TAG_NONE;
    
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // do not resolve external entities
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    _parser = factory.newSAXParser();
    
    // set lexical handler to get info about CDATA sections
    _parser.setProperty("http://xml.org/sax/properties/lexical-handler", this);
  }
  
  
  void read(InputSource source) throws SAXException, IOException {
    _parser.parse(source, this);
    // Text after the last closing tag has no following tag to flush it, so it is attached here to
    // the last child or, when there are no children, to the start node itself.
    if (_pos.cur()._children.isEmpty()) {
      _pos.cur()._trailing += _content;
    }
    else {
      XMLNode last = _pos.cur()._children.getLast();
      last._trailing += _content;
    }
    _content = "";
    _isContentCDATA = false;
  }
  
  
  private String _content = "";
  private StringBuffer _instructions = new StringBuffer();
  
  
  private static final int TAG_NONE  = 0;
  private static final int TAG_START = 1;
  private static final int TAG_END   = 2;
  private int _lastTag;
  
  
  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    // i ends just after the last non-whitespace character. For "abc\n  " it is 3, so "abc" is
    // stored below and "\n  " becomes the new node's leading text.
    int i = _content.length();
    while (i > 0) {
      char ch = _content.charAt(i-1);
      if (!Character.isWhitespace(ch))
        break;
      --i;
    }
    
    if (i > 0) {
      if (_pos.cur()._children.isEmpty()) {
        if (_lastTag == TAG_START) {
          _pos.cur()._content += _content.substring(0, i);
        }
        else if (_lastTag == TAG_END) {
          _pos.cur()._trailing += _content.substring(0, i);
        }
      }
      else {
        // Text that follows a sibling's end tag is kept as that sibling's trailing text.
        XMLNode last = _pos.cur()._children.getLast();
        last._trailing += _content.substring(0, i);
      }
    }
    
    String leading = "";
    if (i < _content.length()) {
      leading = _content.substring(i);
    }
    
    XMLNode node = new XMLNode(qName, leading);
    _pos.addDown(node);
    
    for (int n=0; n<attributes.getLength(); ++n) {
      String attrName = attributes.getQName(n);
      String attrValue = attributes.getValue(n);
      node._attributes.put(attrName, attrValue);
    }
    
    _lastTag = TAG_START;
    _content = "";
    _isContentCDATA = false;
  }
  
  
  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    int i;
    
    // Text that came from a CDATA section keeps its trailing whitespace in full, so i stays at the
    // end and no _endLeading is set.
    if (!_isContentCDATA) {
      i = _content.length();
      while (i > 0) {
        char ch = _content.charAt(i-1);
        if (!Character.isWhitespace(ch))
          break;
        --i;
      }
    }
    else {
      i = _content.length();
    }
    
    if (i > 0) {
      if (_pos.cur()._children.isEmpty()) {
        _pos.cur()._content += _content.substring(0, i);
      }
      else {
        if (_lastTag == TAG_START) {
          _pos.cur()._content += _content.substring(0, i);
        }
        else {
          XMLNode last = _pos.cur()._children.getLast();
          last._trailing += _content.substring(0, i);
        }
      }
    }
    
    // Whitespace before the closing tag, such as "\n" in "<a>\n  <b/>\n</a>", is kept as
    // _endLeading of the element being closed.
    if (i < _content.length()) {
      _pos.cur()._endLeading = _content.substring(i);
    }
    
    _pos.back();
    _lastTag = TAG_END;
    _content = "";
    _isContentCDATA = false;
  }
  
  
  @Override
  public void characters(char ch[], int start, int length) throws SAXException {
    // SAX may deliver one text run in several calls, so each chunk is appended rather than
    // replacing _content.
    _content = _content + XMLHelper.encodeXMLString(new String(ch, start, length));
    if (_inCDATASection) {
      _isContentCDATA = true;
    }
  }
  
  
  private boolean _inCDATASection = false;
  private boolean _isContentCDATA = false;
  
  @Override
  public void startCDATA() throws SAXException {
    _inCDATASection = true;
  }
  
  @Override
  public void endCDATA() throws SAXException {
    _inCDATASection = false;
  }
  
  
  @Override
  public void processingInstruction(String target, String data) throws SAXException {
    _instructions.append("<?").append(target).append(" ").append(data).append("?>");
  }
  
  
  public String getInstructions() {
    return _instructions.toString();
  }
  
}
