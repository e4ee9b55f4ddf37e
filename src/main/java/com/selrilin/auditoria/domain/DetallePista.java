/*
 * Turns XML text into a list of Variable label/value pairs. The String constructor stores the XML
 * and parses it right away, reading the element children of the first "campos" element. The
 * no-argument constructor and setXMLDatavar only store text and never parse, so changing the XML
 * later leaves variables as they were.
 */
package com.selrilin.auditoria.domain;

import com.selrilin.xml.XMLReader;

import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DetallePista extends Auditable {

	private String XMLDatavar;
	private Vector<Variable> variables;

	public DetallePista() {
		XMLDatavar = null;
		variables = new Vector<Variable>();
	}

	public DetallePista(String XMLData) {

		XMLDatavar = XMLData;
		variables = new Vector<Variable>();
		// loadVariables catches and prints its own errors, so null or malformed XML leaves
		// variables empty or partly filled rather than failing construction.
		try {
			loadVariables();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public Vector<Variable> getVariables() throws Exception {
		return variables;
	}

	public String getXMLDatavar() {
		return XMLDatavar;
	}

	public void setXMLDatavar(String xmlDatavar) {
		XMLDatavar = xmlDatavar;
	}

	private void loadVariables() throws Exception {

		try {

			if (XMLDatavar != null) {
				Variable var = null;
				XMLReader reader = new XMLReader(XMLDatavar);

				Node campos_p = null;
				Node campo_p = null;
				NamedNodeMap atts_p = null;

				// Only the first "campos" element is read; if there is none, item(0) is null and
				// the next call fails into the catch below.
				campos_p = reader.getElements("campos").item(0);

				NodeList xlist = campos_p.getChildNodes();
				for (int i = 0; i < xlist.getLength(); i++) {
					// Skips text and whitespace nodes; each element becomes one Variable, in
					// document order.
					if (xlist.item(i).getNodeType() == Node.ELEMENT_NODE) {
						campo_p = xlist.item(i);
						atts_p = campo_p.getAttributes();

						var = new Variable();

						Node etiqueta = atts_p.getNamedItem("etiqueta");
						String label = etiqueta != null ? etiqueta.getNodeValue() : null;
						// An element with a missing or empty etiqueta attribute becomes a title
						// row and keeps a null label.
						if (label != null && !label.equals("")) {
							var.setEtiqueta(label);
						} else {
							var.setTitulo(true);
						}
						// Uses the value of the first child node: its text when that child is
						// text, null when it is an element, and "" when the field has no children.
						var.setValor(campo_p.hasChildNodes() ? campo_p.getChildNodes().item(0).getNodeValue() : ""); //puede traer vacio o nulo

						variables.add(var);
					}
				}
			} else {
				throw new Exception("No se ha especificado el contenido XML.");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVariables(Vector<Variable> variables) {
		this.variables = variables;
	}

	@Override
	public String getString() {
		return XMLDatavar;
	}
	
}
