/*
 * Tests XMLDoc and XMLPos together: building a tree and writing it to a file, reading that file
 * back, writing a read file unchanged, walking paths with back, and formatted writing with a
 * chosen encoding.
 */
package de.jalrofen.xmlstorage;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

public class XMLDocTest {
  
  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();
  
  
  /**
   * Reads XML held in a string into a new document, so tests need no file.
   */
  static XMLDoc parse(String xml) throws Exception {
    XMLDoc doc = new XMLDoc();
    doc.read(new InputSource(new StringReader(xml)));
    return doc;
  }
  
  
  static String write(XMLDoc doc) throws Exception {
    StringWriter out = new StringWriter();
    doc.write(out);
    return out.toString();
  }
  
  
  @Test
  public void buildAndWrite() throws Exception {
    XMLDoc doc = new XMLDoc();
    XMLPos pos = new XMLPos(doc);
    pos.create("PARAMS");
    pos.put("text", "a \"b\" & c");
    pos.create("TEXT");
    // With cdata the text goes raw inside a CDATA section, so "<" stays literal, while SIZE's
    // plain content below is escaped to &amp;.
    pos.setContent("x < y\nline 2", true);
    pos.back();
    pos.create("SIZE");
    pos.setContent("1 & 2");
    pos.back();
    pos.create("EMPTY");
    pos.back();
    // Each create stepped into its new element and each back left it, so this last back returns to
    // the document.
    pos.back();
    
    File file = new File(_folder.getRoot(), "built.xml");
    doc.writeFile(file.getPath());
    // No whitespace appears between tags because nodes built by create have empty leading and
    // trailing text, and EMPTY, with no content or children, is self-closed.
    Assert.assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<PARAMS text=\"a &quot;b&quot; &amp; c\"><TEXT><![CDATA[x < y\nline 2]]></TEXT>"
        + "<SIZE>1 &amp; 2</SIZE><EMPTY/></PARAMS>", Files.readString(file.toPath()));
    
    // Reading the file back must give the plain values again, with attributes and content decoded.
    pos = new XMLPos(new XMLDoc(file.getPath()));
    Assert.assertTrue(pos.goDown("PARAMS"));
    Assert.assertEquals("a \"b\" & c", pos.get("text"));
    Assert.assertTrue(pos.go("TEXT"));
    Assert.assertEquals("x < y\nline 2", pos.getContent());
    // Returns to PARAMS, since go searches from the current node and SIZE is a child of PARAMS,
    // not of TEXT.
    pos.back();
    Assert.assertTrue(pos.go("SIZE"));
    Assert.assertEquals("1 & 2", pos.getContent());
    
    // A second element directly under the document makes writing fail with that message.
    pos = new XMLPos(doc);
    pos.create("SECOND");
    try {
      write(doc);
      Assert.fail();
    }
    catch (Exception e) {
      Assert.assertEquals("more than one XML root entry", e.getMessage());
    }
  }
  
  
  @Test
  public void readAndWriteBackUnchanged() throws Exception {
    // Escaped attributes, whitespace between tags, text after a child and whitespace before end
    // tags must all survive the round trip.
    String body = "<root a=\"1 &amp; 2\" b=\"x\">\n"
        + "  <text>a &amp; b</text>\n"
        + "  <mixed>before<child/>after\n  </mixed>\n"
        + "  <cdata><![CDATA[ c < d ]]></cdata>\n"
        + "  <open>\n  </open>\n"
        + "</root>";
    File file = _folder.newFile("in.xml");
    // The declaration without an encoding comes back with UTF-8 added, and the processing
    // instruction line is kept.
    Files.writeString(file.toPath(), "<?xml version=\"1.0\"?>\n<?style href=\"s.css\"?>\n" + body);
    
    XMLDoc doc = new XMLDoc(file.getPath());
    File out = new File(_folder.getRoot(), "out.xml");
    doc.writeFile(out.getPath());
    
    // The reader keeps CDATA text as escaped text.
    Assert.assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?style href=\"s.css\"?>\n"
        + body.replace("<![CDATA[ c < d ]]>", " c &lt; d "), Files.readString(out.toPath()));
  }
  
  
  @Test
  public void navigate() throws Exception {
    XMLDoc doc = parse("<a><b id=\"1\"><c>one</c></b><b id=\"2\"><c>two</c></b></a>");
    XMLPos pos = new XMLPos(doc);
    
    // goDown looks only at the document's direct children, so b under a is not found.
    Assert.assertFalse(pos.goDown("b"));
    Assert.assertTrue(pos.goDown("a"));
    Assert.assertTrue(pos.go("b/c"));
    Assert.assertEquals("one", pos.getContent());
    // A missing step leaves the position where it is.
    Assert.assertFalse(pos.go("d"));
    Assert.assertFalse(pos.goDown("d"));
    Assert.assertEquals("c", pos.cur().getName());
    // The leading slash starts at the document and the [@id="2"] step skips the first b.
    Assert.assertTrue(pos.go("/a/b[@id=\"2\"]/c"));
    Assert.assertEquals("two", pos.getContent());
    // A failed path pushes nothing, so the three backs below unwind only the three successful
    // moves.
    Assert.assertFalse(pos.go("/a/b[@id=\"3\"]"));
    // One back undoes a whole path.
    pos.back();
    Assert.assertEquals("one", pos.getContent());
    pos.back();
    Assert.assertEquals("a", pos.cur().getName());
    pos.back();
    Assert.assertSame(doc, pos.cur());
  }
  
  
  @Test
  public void writeFormating() throws Exception {
    // The spaces after b are b's trailing text and tail is d's; formatted writing trims each
    // trailing text and puts it before the newline.
    XMLDoc doc = parse("<a x=\"1\"><b>text</b>  <c><d/>tail</c></a>");
    StringWriter out = new StringWriter();
    doc.writeFormating(out);
    Assert.assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<a x=\"1\">\n"
        + "  <b>text</b>\n"
        + "  <c>\n"
        + "    <d/>tail\n"
        + "  </c>\n"
        + "</a>\n", out.toString());
    
    // The file's bytes follow the encoding the header declares.
    doc = parse("<a>\u00e4</a>");
    // Setting the field replaces the empty value that getEncoding would turn into UTF-8.
    doc._header._encoding = "ISO-8859-1";
    File file = new File(_folder.getRoot(), "latin1.xml");
    doc.writeFormating(file.getPath());
    XMLPos pos = new XMLPos(new XMLDoc(file.getPath()));
    Assert.assertTrue(pos.goDown("a"));
    Assert.assertEquals("\u00e4", pos.getContent());
  }

}
