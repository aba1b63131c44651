/*
 * Tests typed attribute readers with their defaults, refs that read and write a node's attributes,
 * and the filter over children with a given name.
 */
package de.jalrofen.xmlstorage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class XMLValueTest {
  
  @Test
  public void typedValuesWithDefaults() throws Exception {
    // getFirst takes the root element v from the parsed document.
    XMLNode node = XMLDocTest.parse("<v i=\"12\" n=\"1.50\" s=\"x\" b=\"TRUE\" e=\"\"/>").getChildren().getFirst();
    
    Assert.assertEquals(12, node.getInt("i").intValue());
    Assert.assertEquals(0, node.getInt("missing").intValue());
    // e exists but is empty, so the default 7 is taken, just as for a missing attribute.
    Assert.assertEquals(7, node.getInt("e", 7).intValue());
    Assert.assertEquals("12", new XMLInt(12).toString());
    Assert.assertEquals(3, new XMLInt("3").intValue());
    
    // BigDecimal.equals compares scale too, so this checks that 1.50 keeps both decimals.
    Assert.assertEquals(new BigDecimal("1.50"), node.getNumber("n").numberValue());
    Assert.assertEquals(BigDecimal.ZERO, node.getNumber("missing").numberValue());
    Assert.assertEquals(BigDecimal.ONE, node.getNumber("e", BigDecimal.ONE).numberValue());
    
    Assert.assertEquals("x", node.getString("s").toString());
    Assert.assertEquals("", node.getString("missing").toString());
    Assert.assertEquals("d", node.getString("e", "d").toString());
    
    Assert.assertTrue(node.getBool("b").boolValue());
    Assert.assertTrue(node.getBool("e", true).boolValue());
  }
  
  
  @Test
  public void refs() throws Exception {
    XMLNode node = new XMLNode("v");
    node.put("set", "5");
    
    XMLIntRef set = new XMLIntRef(node, "set");
    Assert.assertEquals(5, set.intValue());
    node.put("set", "6");
    // The ref reads the node on each call, so the put of 6 shows through.
    Assert.assertEquals(6, set.intValue());
    // An empty attribute gets the default written in.
    new XMLIntRef(node, "unset");
    Assert.assertEquals("0", node.get("unset"));
    
    XMLPos pos = new XMLPos(node);
    new XMLIntRef(pos, "set").assign(9);
    new XMLStringRef(pos, "name").assign("a & b");
    // Attributes print in insertion order, and the assigned text is escaped only when the tag is
    // written.
    Assert.assertEquals("<v set=\"9\" unset=\"0\" name=\"a &amp; b\">", node.toString());
  }
  
  
  @Test
  public void childrenFilter() throws Exception {
    XMLDoc doc = XMLDocTest.parse("<r><p n=\"1\"/><q/><p n=\"2\"/></r>");
    XMLChildrenFilter filter = new XMLChildrenFilter(new XMLPos(doc.getChildren().getFirst()), "p");
    List<String> names = new ArrayList<String>();
    for (XMLNode node : filter) {
      names.add(node.get("n"));
    }
    Assert.assertEquals(List.of("1", "2"), names);
    // A fresh iterator after a full pass must be empty, so the filter can be walked only once.
    Assert.assertFalse(filter.iterator().hasNext());
  }

}
