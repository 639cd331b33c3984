/* Stand-in for the message server's XML helper: writes XML through a SAX transformer handler. */
package ianywhere.message.xml;

import java.io.IOException;
import java.io.Writer;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLHelper {

    /** A handler that writes the document it is given to the writer. */
    public static TransformerHandler createTransformerHandler(Writer writer) throws IOException, SAXException {
        try {
            TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
            handler.setResult(new StreamResult(writer));
            return handler;
        } catch (TransformerConfigurationException e) {
            throw new SAXException(e);
        }
    }

    /** Writes {@code <tag attributes>text</tag>}. */
    public static void tagData(TransformerHandler handler, String tag, Attributes attributes, String text)
            throws SAXException {
        handler.startElement("", "", tag, attributes);
        handler.characters(text.toCharArray(), 0, text.length());
        handler.endElement("", "", tag);
    }
}
