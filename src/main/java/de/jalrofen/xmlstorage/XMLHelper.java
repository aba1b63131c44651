package de.jalrofen.xmlstorage;

public final class XMLHelper {
  
  private XMLHelper() {
  }
  
  
  /**
   * Escapes text and attribute values for XML.
   */
  public static String encodeXMLString(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  
  
  /**
   * Reverses encodeXMLString; &amp; comes last so "&amp;lt;" gives "&lt;".
   */
  public static String decodeXMLString(String text) {
    return text.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
  }

}
