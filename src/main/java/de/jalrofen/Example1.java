/*
 * Builds a small nested tree through an XMLPos cursor, writes it to example1.xml, then reads that
 * file back and checks the stored font filename. Every create is closed by a matching back, and
 * the braces only show the nesting between them. testRead depends on the file testWrite leaves in
 * the working directory, so main runs them in that order.
 */
package de.jalrofen;

import de.jalrofen.xmlstorage.XMLDoc;
import de.jalrofen.xmlstorage.XMLPos;

import org.junit.Assert;
import org.junit.Test;

public class Example1 {
  
  @Test
  public void testWrite() throws Exception {
    XMLDoc doc = new XMLDoc();
    XMLPos pos = new XMLPos(doc);
    
    pos.create("PARAMS");
    {
      pos.create("TEXT");
      pos.setContent("Testgruppe\nZeile 2", true);
      pos.back();
      
      pos.create("COLOR");
      {
        pos.create("RED");
        pos.setContent("234");
        pos.back();
        
        pos.create("GREEN");
        pos.setContent("22");
        pos.back();

        pos.create("BLUE");
        pos.setContent("33");
        pos.back();
      }
      pos.back();
      
      pos.create("FONT");
      {
        pos.create("FONT_FILENAME");
        pos.setContent("Arial.ttf");
        pos.back();
        
        pos.create("SIZE");
        pos.setContent("12");
        pos.back();
      }
      pos.back();
    }
    pos.back();
    
    doc.writeFile("example1.xml");
  }
  
  
  @Test
  public void testRead() throws Exception {
    XMLDoc doc = new XMLDoc();
    doc.readFile("example1.xml");
    
    String txt = "";
    String filename = "";
    
    XMLPos pos = new XMLPos(doc);
    // Each back sits inside its if, so it runs only when goDown succeeded, and pos is back where
    // it began before the path lookup below.
    if (pos.goDown("PARAMS")) {
      if (pos.goDown("TEXT")) {
        txt = pos.getContent();
        pos.back();
      }
      pos.back();
    }
    
    if (pos.go("PARAMS/FONT/FONT_FILENAME")) {
      filename = pos.getContent();
      pos.back();
    }
      
    System.out.println("TEXT: " + txt);
    System.out.println("font filename: " + filename);
    Assert.assertEquals("Arial.ttf", filename);
  }
  
  
  public static void main(String[] args) {
    Example1 me = new Example1();
    try {
      me.testWrite();
      me.testRead();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
