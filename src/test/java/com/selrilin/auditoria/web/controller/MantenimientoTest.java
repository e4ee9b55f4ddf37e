/*
 * Checks validation in the maintenance controllers. A trail type with no short description returns
 * "error", gets a message on that field and is not stored. A dictionary entry whose class and
 * attribute are already stored is rejected with the bundle's message.
 */
package com.selrilin.auditoria.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import com.selrilin.auditoria.ContextoPrueba;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.auditoria.web.bundles.Bundle;

import javax.faces.application.FacesMessage;

import org.junit.Test;

public class MantenimientoTest extends ContextoPrueba {

	@Test
	public void tipoPistaSinDescripcionNoSeGuarda() {
		TipoPistaController controller = new TipoPistaController();
		controller.setTipoPistaBo(this.<TipoPistaBo> bean("tipoPistaBo"));
		// Code and long description are set, and the short description is left empty on purpose.
		controller.getTipoPista().setCodigo(931);
		controller.getTipoPista().setDescripcionLarga("Larga");

		assertEquals("error", controller.agregar());
		verify(facesContext).addMessage(eq("form1:txtDescripcionCorta"), any(FacesMessage.class));
		assertEquals(Bundle.getEtiqueta("descripcionRequerida"), textos().get(0));
		// getTiposPista returns null for 931, so the failed agregar wrote nothing.
		assertNull(this.<TipoPistaBo> bean("tipoPistaBo").getTiposPista(931));
	}

	@Test
	public void diccionarioRepetidoSeRechaza() {
		MantenimientoDiccionarioController controller = new MantenimientoDiccionarioController();
		controller.setDiccionarioBo(bean("diccionarioBo"));
		controller.setDiccionario(diccionario());
		assertEquals("success", controller.agregar());

		// A new instance with the same class, attribute and label is enough for the repeat to be
		// rejected.
		controller.setDiccionario(diccionario());
		assertEquals("error", controller.agregar());
		assertTrue(textos().contains(Bundle.getEtiqueta("diccionarioExiste")));
	}

	private Diccionario diccionario() {
		Diccionario diccionario = new Diccionario();
		diccionario.setClase("com.selrilin.auditoria.domain.TipoPista");
		diccionario.setAtributo("observaciones");
		diccionario.setRotulo("Observaciones");
		return diccionario;
	}

}
