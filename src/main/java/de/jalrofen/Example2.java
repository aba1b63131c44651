/*
 * Writes the same settings as Example1, but stores each value by name with put and the
 * XMLIntRef/XMLStringRef assign calls on the node where pos stands, so only PARAMS, COLOR and FONT
 * are created as elements. testRead loads example2.xml through the XMLDoc constructor that reads
 * the file at once, which throws if testWrite has not produced it first.
 */
package de.jalrofen;

import de.jalrofen.xmlstorage.XMLDoc;
import de.jalrofen.xmlstorage.XMLIntRef;
import de.jalrofen.xmlstorage.XMLPos;
import de.jalrofen.xmlstorage.XMLStringRef;

import org.junit.Assert;
import org.junit.Test;

public class Example2 {
  
  @Test
  public void testWrite() throws Exception {
    XMLDoc doc = new XMLDoc();
    XMLPos pos = new XMLPos(doc);
    
    pos.create("PARAMS");
    {
      pos.put("text", "Testgruppe");
      
      pos.create("COLOR");
      {
        new XMLIntRef(pos, "red")  .assign(234);
        new XMLIntRef(pos, "green").assign(22);
        new XMLIntRef(pos, "blue") .assign(33);
      }
      pos.back();
      
      pos.create("FONT");
      {
        new XMLStringRef(pos, "font-filename").assign("Arial.ttf");
        new XMLIntRef   (pos, "size")         .assign(12);
      }
      pos.back();
    }
    pos.back();
    
    doc.writeFile("example2.xml");
  }
  
  
  @Test
  public void testRead() throws Exception {
    XMLDoc doc = new XMLDoc("example2.xml");
    
    XMLPos pos = new XMLPos(doc);
    String filename = "";
    // Both path steps are taken by one go call, and back runs only when it returned true.
    if (pos.go("PARAMS/FONT")) {
      filename = pos.get("font-filename");
      pos.back();
    }
      
    System.out.println("font filename: " + filename);
    Assert.assertEquals("Arial.ttf", filename);
  }
  
  
  public static void main(String[] args) {
    Example2 me = new Example2();
    try {
      me.testWrite();
      me.testRead();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
