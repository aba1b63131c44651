package de.jalrofen.xmlstorage;

import java.io.IOException;
import java.io.Writer;

public class XMLHeader {
  
  // Empty means UTF-8.
  public String _encoding = "";
  // Processing instructions, printed after the XML declaration.
  public String _additional = "";
  
  
  /**
   * The declared encoding; empty means UTF-8.
   */
  public String getEncoding() {
    return _encoding.length() > 0 ? _encoding : "UTF-8";
  }
  
  
  public void print(Writer out) throws IOException {
    out.write("<?xml version=\"1.0\" encoding=\"" + getEncoding() + "\"?>\n");
    if (_additional.length() > 0) {
      out.write(_additional + "\n");
    }
  }

}
