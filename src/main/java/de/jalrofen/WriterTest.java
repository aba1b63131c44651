/*
 * Writes the three example layouts straight to writertest.xml through XMLStreamWriter, with no
 * XMLDoc tree in between. Each create is later followed by exactly one back, and all three example
 * sections sit under a single root element. example1 uses child elements with setContent, while
 * example2 and example3 store values with put, passing integers as XMLInt and text as plain
 * strings.
 */
package de.jalrofen;

import de.jalrofen.xmlstorage.XMLInt;
import de.jalrofen.xmlstorage.stream.XMLStreamWriter;

import java.io.IOException;

import org.junit.Test;

public class WriterTest {
  
  @Test
  public void testWriter() throws IOException {
    XMLStreamWriter wr = new XMLStreamWriter("writertest.xml");
    
    wr.create("root");
    
    wr.create("example1");
    {
      wr.create("PARAMS");
      {
        wr.create("TEXT");
        wr.setContent("Testgruppe");
        wr.back();
        
        wr.create("COLOR");
        {
          wr.create("RED");
          wr.setContent("234");
          wr.back();
          
          wr.create("GREEN");
          wr.setContent("22");
          wr.back();
  
          wr.create("BLUE");
          wr.setContent("33");
          wr.back();
        }
        wr.back();
        
        wr.create("FONT");
        {
          wr.create("FONT_FILENAME");
          wr.setContent("Arial.ttf");
          wr.back();
          
          wr.create("SIZE");
          wr.setContent("12");
          wr.back();
        }
        wr.back();
      }
      wr.back();
    }
    wr.back();
    
    wr.create("example2");
    {
      wr.create("PARAMS");
      {
        wr.put("text", "Testgruppe");
        
        wr.create("COLOR");
        {
          // Numbers are handed over as XMLInt, the same type Example3 reads them back with, rather
          // than being turned into strings here.
          wr.put("red", new XMLInt(234));
          wr.put("green", new XMLInt(22));
          wr.put("blue", new XMLInt(33));
        }
        wr.back();
        
        wr.create("FONT");
        {
          wr.put("font_filename", "Arial.ttf");
          wr.put("size", new XMLInt(12));
        }
        wr.back();
      }
      wr.back();
    }
    wr.back();
    
    wr.create("example3");
    {
      wr.create("Y_ACHSE");
      {
        wr.put("Stopbits", new XMLInt(1));
        wr.put("Parity", "N");
      }
      wr.back();
    }
    wr.back();
    
    // This back balances create("root"), so close is called only after the position has returned
    // to where it started.
    wr.back();
    wr.close();
  }
  
  
  public static void main(String[] args) {
    WriterTest me = new WriterTest();
    try {
      me.testWriter();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
}
