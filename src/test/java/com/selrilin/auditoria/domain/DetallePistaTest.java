/*
 * Checks that DetallePista turns XML campo elements into Variables, in document order, each with
 * its label and text. XML with no campo elements gives an empty list.
 */
package com.selrilin.auditoria.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DetallePistaTest {

	@Test
	public void leeLosCamposComoVariables() throws Exception {
		DetallePista detalle = new DetallePista("<campos><campo etiqueta=\"Nombre\">Juan</campo><campo etiqueta=\"\">Datos</campo></campos>");
		assertEquals(2, detalle.getVariables().size());
		Variable nombre = detalle.getVariables().get(0);
		assertEquals("Nombre", nombre.getEtiqueta());
		assertEquals("Juan", nombre.getValor());
		assertFalse(nombre.esTitulo());
		// The second campo has an empty etiqueta, and that is what makes it a title.
		assertTrue(detalle.getVariables().get(1).esTitulo());
	}

	@Test
	public void sinCamposNoHayVariables() throws Exception {
		assertTrue(new DetallePista("<otro/>").getVariables().isEmpty());
	}

}
