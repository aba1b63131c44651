/*
 * Round-trips one element, Y_ACHSE, through example3.xml. It holds an integer Stopbits value
 * written through XMLIntRef and a string Parity value written with put. The read side gets
 * Stopbits back through XMLInt and Parity through get and asserts both, so testWrite must have
 * produced the file first.
 */
package de.jalrofen;

import de.jalrofen.xmlstorage.XMLDoc;
import de.jalrofen.xmlstorage.XMLInt;
import de.jalrofen.xmlstorage.XMLIntRef;
import de.jalrofen.xmlstorage.XMLPos;

import org.junit.Assert;
import org.junit.Test;

public class Example3 {
  
  @Test
  public void testWrite() throws Exception {
    XMLDoc doc = new XMLDoc();
    XMLPos pos = new XMLPos(doc);
    
    pos.create("Y_ACHSE");
    {
      new XMLIntRef(pos, "Stopbits").assign(1);
      pos.put("Parity", "N");
    }
    pos.back();
    
    doc.writeFile("example3.xml");
  }
  
  
  @Test
  public void testRead() throws Exception {
    XMLDoc doc = new XMLDoc();
    doc.readFile("example3.xml");
    
    XMLPos pos = new XMLPos(doc);
    
    int stopbits = 0;
    String parity = "";
    
    if (pos.go("Y_ACHSE")) {
      stopbits = new XMLInt(pos, "Stopbits").intValue();
      parity = pos.get("Parity");
      pos.back();
    }
      
    System.out.println("Stopbits: " + stopbits);
    System.out.println("Parity: " + parity);
    // Stopbits is a primitive int, so it is compared with == inside assertTrue rather than with
    // assertEquals.
    Assert.assertTrue("Stopbits", 1 == stopbits);
    Assert.assertEquals("Parity", "N", parity);
  }
  
  
  public static void main(String[] args) {
    Example3 me = new Example3();
    try {
      me.testWrite();
      me.testRead();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
