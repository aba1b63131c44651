/*
 * Tests the forward-only reader on mixed content, skipped and nested elements and the document's
 * end, and reads a file made by the stream writer back through XMLDoc.
 */
package de.jalrofen.xmlstorage.stream;

import de.jalrofen.xmlstorage.XMLDoc;
import de.jalrofen.xmlstorage.XMLInt;
import de.jalrofen.xmlstorage.XMLPos;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLStreamTest {
  
  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();
  
  
  @Test
  public void reader() throws Exception {
    File file = _folder.newFile("packets.xml");
    // The first p mixes an entity, CDATA and a child; the p inside other sits one level deeper;
    // the comment follows the root.
    Files.writeString(file.toPath(), "<list>\n  <p id=\"1\">one &amp; <![CDATA[<1>]]>\n  <x/></p>\n"
        + "  <other><p id=\"9\"/></other>\n  <p>two</p>\n</list>\n<!-- end -->");
    XMLStreamReader reader = new XMLStreamReader(file.getPath());
    
    Assert.assertTrue(reader.goDown("list"));
    Assert.assertTrue(reader.firstChild("p"));
    Assert.assertEquals("<p id=\"1\">", reader.toString());
    // The text "one & ", the CDATA "<1>" and the newline with spaces are joined, then the trailing
    // whitespace is stripped.
    Assert.assertEquals("one & <1>", reader.getNode().getContent());
    Assert.assertEquals(1, new XMLInt(reader, "id").intValue());
    
    // back skips x and the rest of the first p, then goDown skips other whole, so the p with id 9
    // is never entered.
    Assert.assertTrue(reader.nextSkipOthers("p"));
    Assert.assertEquals("two", reader.getNode().getContent());
    // This p has no id, so the default is used.
    Assert.assertEquals(12345, reader.getNode().getInt("id", 12345).intValue());
    
    Assert.assertFalse(reader.nextSkipOthers("p"));
    // With no further p the reader stands on list's end tag, still inside list.
    Assert.assertEquals("list", reader.getNode().getName());
    reader.back();
    // After list only the comment and END_DOCUMENT remain, so goDown's loop never runs.
    Assert.assertFalse(reader.goDown("list"));
    reader.close();
  }
  
  
  @Test
  public void writer() throws Exception {
    File file = new File(_folder.getRoot(), "written.xml");
    XMLStreamWriter wr = new XMLStreamWriter(file.getPath());
    wr.create("root");
    wr.put("text", "\"a\" & <b>");
    wr.create("empty");
    wr.put("n", new XMLInt(3));
    // empty got an attribute but no content, so back writes "/>".
    wr.back();
    wr.create("text");
    wr.setContent("x < y & z");
    wr.back();
    wr.back();
    wr.close();
    
    XMLPos pos = new XMLPos(new XMLDoc(file.getPath()));
    Assert.assertTrue(pos.goDown("root"));
    Assert.assertEquals("\"a\" & <b>", pos.get("text"));
    Assert.assertEquals(3, pos.cur().getChildren().getFirst().getInt("n").intValue());
    Assert.assertTrue(pos.go("text"));
    Assert.assertEquals("x < y & z", pos.getContent());
  }

}
