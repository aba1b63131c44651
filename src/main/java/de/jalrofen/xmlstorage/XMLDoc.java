/*
 * Root node of a tree, with an empty name, that loads itself from a file or an InputSource through
 * XMLDocReader and writes itself back together with its header. Parsing fills this node's children
 * and replaces the header's extra instructions with the processing instructions met in the input.
 * Writing emits the header and then the single root child.
 */
package de.jalrofen.xmlstorage;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.xml.sax.InputSource;

public class XMLDoc extends XMLNode {
  
  public XMLHeader _header = new XMLHeader();
  
  
  public XMLDoc() {
    super("");
  }
  
  
  public XMLDoc(String path) throws Exception {
    super("");
    readFile(path);
  }
  
  
  public void readFile(String path) throws Exception {
    InputStream in = new FileInputStream(path);
    try {
      InputSource source = new InputSource(in);
      // The system id gives the parser a base location for relative references and for its error
      // messages.
      source.setSystemId(path);
      read(source);
    }
    finally {
      in.close();
    }
  }
  
  
  public void read(InputSource source) throws Exception {
    XMLDocReader reader = new XMLDocReader(this);
    reader.read(source);
    _header._additional = reader.getInstructions();
  }


  @Override
  public void write(Writer out) throws Exception {
    write(out, 0);
  }
  
  
  @Override
  public void write(Writer out, int mode) throws Exception {
    _header.print(out);
    // With no children only the header is written. Two or more root elements throw, after the
    // header has already been printed.
    if (_children.size() == 1) {
      _children.getFirst().write(out, mode);
    }
    else if (!_children.isEmpty()) {
      throw new Exception("more than one XML root entry");
    }
  }
  
  
  public void writeFormating(Writer out) throws Exception {
    write(out, 2);
  }
  
  
  public void writeFile(String path) throws Exception {
    writeFile(path, 0);
  }
  
  
  public void writeFile(String path, int mode) throws Exception {
    // The header encoding is used for the writer so the bytes match the declared encoding.
    Writer out = new OutputStreamWriter(new FileOutputStream(path), _header.getEncoding());
    try {
      write(out, mode);
    }
    finally {
      out.close();
    }
  }
  
  
  public void writeFormating(String path) throws Exception {
    writeFile(path, 2);
  }

}
