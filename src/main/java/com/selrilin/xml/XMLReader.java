package com.selrilin.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Lector de un documento XML en texto
 */
public class XMLReader {

	private final Document document;

	public XMLReader(String xml) throws Exception {
		// Parsed once, here. Malformed text throws from the constructor. The default factory is
		// not namespace-aware, so tags match by qualified name.
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * @param tag nombre de la etiqueta
	 * @return los elementos de esa etiqueta
	 */
	public NodeList getElements(String tag) {
		// "*" matches every element, in document order.
		return document.getElementsByTagName(tag);
	}

}
