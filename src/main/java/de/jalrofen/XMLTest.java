/*
 * Exercises the library against packets.xml and small generated files. testStreamingReader and
 * test1 walk the packet children of get_packets twice, once with XMLStreamReader and once over a
 * parsed XMLDoc with XMLChildrenFilter, reading db_id both as a plain XMLInt and with a fallback
 * of 12345. test2Write and test2Read round-trip a parameter tree through testuser1.xml, and
 * test3Write mixes content and attributes. packets.xml must exist beforehand, and test2Read needs
 * the file test2Write produces.
 */
package de.jalrofen;

import de.jalrofen.xmlstorage.XMLChildrenFilter;
import de.jalrofen.xmlstorage.XMLDoc;
import de.jalrofen.xmlstorage.XMLInt;
import de.jalrofen.xmlstorage.XMLIntRef;
import de.jalrofen.xmlstorage.XMLNode;
import de.jalrofen.xmlstorage.XMLPos;
import de.jalrofen.xmlstorage.stream.XMLStreamReader;

import org.junit.Assert;
import org.junit.Test;

public class XMLTest {
  
  @Test
  public void testStreamingReader() throws Exception {
    String path = "packets.xml";
    XMLStreamReader reader = new XMLStreamReader(path);
    reader.goDown("get_packets");
    // The do-while body runs only when firstChild found a packet, and it repeats while
    // nextSkipOthers("packet") returns true.
    if (reader.firstChild("packet")) {
      do {
        XMLInt dbId = new XMLInt(reader, "db_id");
        System.out.println("db_id: " + dbId.intValue());
        // getInt(attr, def) builds an XMLInt for this packet's db_id with 12345 as its default.
        int x = reader.getNode().getInt("db_id", 12345).intValue();
        System.out.println("x: " + x);
        System.out.println(reader + " \"" + reader.get("name") + "\"");
      } while (reader.nextSkipOthers("packet"));
    }
    reader.back();
    
    reader.close();
  }
  
  
  @Test
  public void test1() throws Exception {
    String path = "packets.xml";
    XMLDoc doc = new XMLDoc();
    doc.readFile(path);
    
    XMLPos pos = new XMLPos(doc);
    pos.goDown("get_packets");
    {
      // The filter captures the children of the node pos stands on now, so it must be built after
      // goDown, and it can be walked only once.
      XMLChildrenFilter filter = new XMLChildrenFilter(pos, "packet");
      for (XMLNode node : filter) {
        XMLIntRef dbId = new XMLIntRef(node, "db_id");
        System.out.println("db_id: " + dbId.intValue());
        int x = node.getInt("db_id", 12345).intValue();
        System.out.println("x: " + x);
        System.out.println(node + " \"" + node.get("name") + "\"");
      }
    }
    pos.back();
    
    doc.writeFile("out.xml");
    
    pos = new XMLPos(doc);
    // A fresh XMLPos starts again from the document. The path is absolute and selects a packet by
    // its db_id attribute, and back runs only if go succeeded.
    if (pos.go("/get_packets/packet[@db_id=\"7628\"]")) {
      pos.back();
    }
  }
  
  
  @Test
  public void test2Write() throws Exception {
    XMLDoc doc = new XMLDoc();
    XMLPos pos = new XMLPos(doc);
    
    pos.create("PARAMS");
    {
      pos.create("TEXT");
      pos.setContent("Testgruppe");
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
    
    doc.writeFile("testuser1.xml");
  }
  
  @Test
  public void test2Read() throws Exception {
    XMLDoc doc = new XMLDoc();
    doc.readFile("testuser1.xml");
    
    XMLPos pos = new XMLPos(doc);
    String filename = "";
    int size = 0;
    if (pos.go("PARAMS/FONT")) {
      if (pos.goDown("FONT_FILENAME")) {
        filename = pos.getContent();
        pos.back();
      }
      if (pos.goDown("SIZE")) {
        // SIZE holds text, so it is converted through the XMLInt string constructor. A missing
        // SIZE leaves size at 0 and fails the assertion.
        size = new XMLInt(pos.getContent()).intValue();
        pos.back();
      }
      pos.back();
    }
      
    System.out.println("font filename: " + filename);
    System.out.println("font size: " + size);
    Assert.assertEquals("Font filename", "Arial.ttf", filename);
    Assert.assertEquals("Font size", 12, size);
  }
  
  
  @Test
  public void test3Write() throws Exception {
    XMLDoc doc = new XMLDoc();
    XMLPos pos = new XMLPos(doc);

    pos.create("root"); 
    pos.create("foo"); // <root> <foo /> </root>
    pos.setContent("bar"); // <root> <foo>bar</foo> </root>
    pos.back(); // walk up to <root>
    pos.create("foo2"); // <root> <foo2 /> </root>
    pos.put("attr1","value1"); // set attribute <foo2 attr1="value1"/>
    pos.put("attr2","value2");
    pos.create("foo3"); // <root> <foo2 attr1="value1" attr2="value2"> <foo3 /> </foo2> </root>
    pos.setContent("bar2");
    // These three backs close foo3, foo2 and root in that order, balancing the four creates
    // together with the earlier back after foo.
    pos.back();
    pos.back();
    pos.back();
    
    doc.writeFile("test.xml");
  }
  
  
  public static void main(String[] args) {
    XMLTest me = new XMLTest();
    try {
      me.testStreamingReader();
      me.test1();
      me.test2Write();
      me.test2Read();
      me.test3Write();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
