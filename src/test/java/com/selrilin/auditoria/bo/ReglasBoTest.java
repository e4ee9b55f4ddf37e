/*
 * Checks business rules through the real BOs of the test context. Repeated or unknown trail-type
 * codes must raise BussinessError with the bundle's message. A search by transaction returns a
 * trail only for the type's page, the type's BO and the given user. A search by a saved query
 * returns only trails whose action and changed attribute are the ones the query names.
 */
package com.selrilin.auditoria.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selrilin.auditoria.ContextoPrueba;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoriaAtributo;
import com.selrilin.auditoria.domain.ConsultaAuditoriaClase;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.bussiness.BussinessError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ReglasBoTest extends ContextoPrueba {

	@Test
	public void tipoPistaRepetidoOInexistenteSeRechaza() throws Exception {
		TipoPistaBo tipoPistaBo = bean("tipoPistaBo");
		tipoPistaBo.agregar(new TipoPista(911, "Larga", "Corta"));
		try {
			tipoPistaBo.agregar(new TipoPista(911, "Otra", "Otra"));
			// Reached only if agregar accepts the repeated code 911; the message is compared with
			// the bundle label, so the test follows the bundle text.
			fail();
		} catch (BussinessError be) {
			assertEquals(Bundle.getEtiqueta("tipoPistaExiste"), be.getMessage());
		}
		try {
			// Code 999 is never added, so both modificar and eliminar must reject it.
			tipoPistaBo.modificar(new TipoPista(999, "Larga", "Corta"));
			fail();
		} catch (BussinessError be) {
			assertEquals(Bundle.getEtiqueta("tipoPistaNoExiste"), be.getMessage());
		}
		try {
			tipoPistaBo.eliminar(new TipoPista(999, "Larga", "Corta"));
			fail();
		} catch (BussinessError be) {
			assertEquals(Bundle.getEtiqueta("tipoPistaNoExiste"), be.getMessage());
		}
	}

	@Test
	public void porTransaccionSoloLasPistasDeLaPaginaYElBoDelTipo() throws Exception {
		// Two types on different pages; the trail of adding 914 below is expected under the first
		// one only.
		TipoPista delaPagina = agregarTipo(912, PAGINA);
		TipoPista deOtraPagina = agregarTipo(913, "/pistas/otra.jsf");
		this.<TipoPistaBo> bean("tipoPistaBo").agregar(new TipoPista(914, "Larga", "Corta"));
		// Id of the trail left by adding 914, written on PAGINA by USUARIO.
		long pista = ultimaPista().getId();

		AuditoriaBo auditoriaBo = bean("auditoriaBo");
		// Both ends of the range are the current date, and the first assertion requires that range
		// to still include the trail just written.
		assertTrue(ids(auditoriaBo.buscarPorTransaccion(delaPagina, new Date(), new Date(), USUARIO)).contains(pista));
		assertFalse(ids(auditoriaBo.buscarPorTransaccion(deOtraPagina, new Date(), new Date(), USUARIO)).contains(pista));
		// The same type and range with user 1002 must not return the trail, so the user is also a
		// filter.
		assertFalse(ids(auditoriaBo.buscarPorTransaccion(delaPagina, new Date(), new Date(), 1002L)).contains(pista));
	}

	@Test
	public void porConsultaSoloLasAccionesYLosAtributosCambiados() throws Exception {
		// Query 921 selects only modify actions on TipoPista whose descripcionLarga changed.
		ConsultaAuditoria consulta = new ConsultaAuditoria();
		consulta.setCodigo(921);
		consulta.setIdentificacion("TP");
		consulta.setDescripcion("Cambios de descripcion larga");
		consulta.setModificar(true);
		ConsultaAuditoriaClase clase = new ConsultaAuditoriaClase();
		clase.setClase(TipoPista.class.getName());
		ConsultaAuditoriaAtributo atributo = new ConsultaAuditoriaAtributo();
		atributo.setAtributo("descripcionLarga");
		clase.getAtributos().add(atributo);
		consulta.getClases().add(clase);
		this.<ConsultaAuditoriaBo> bean("consultaAuditoriaBo").agregar(consulta);

		TipoPistaBo tipoPistaBo = bean("tipoPistaBo");
		tipoPistaBo.agregar(new TipoPista(922, "Larga", "Corta"));
		// An add is not a modify action, so this trail must not match.
		long agregada = ultimaPista().getId();
		TipoPista tipoPista = tipoPistaBo.getTiposPista(922);
		tipoPista.setDescripcionCorta("Corta cambiada");
		tipoPistaBo.modificar(tipoPista);
		// This modify changes only the short description, so the attribute filter must exclude it.
		long otroAtributo = ultimaPista().getId();
		tipoPista = tipoPistaBo.getTiposPista(922);
		tipoPista.setDescripcionLarga("Larga cambiada");
		tipoPistaBo.modificar(tipoPista);
		// Only this trail changes descripcionLarga and is expected in the result.
		long cambioLarga = ultimaPista().getId();

		List<Long> encontradas = ids(this.<AuditoriaBo> bean("auditoriaBo").buscarPorConsulta(921L, new Date(), new Date(), USUARIO));
		assertTrue(encontradas.contains(cambioLarga));
		assertFalse(encontradas.contains(agregada));
		assertFalse(encontradas.contains(otroAtributo));
	}

	/**
	 * Collects the ids so the tests can check membership with contains, which boxes a long and
	 * compares it by value.
	 */
	private List<Long> ids(List<Auditoria> pistas) {
		List<Long> ids = new ArrayList<Long>();
		for (Auditoria pista : pistas) {
			ids.add(pista.getId());
		}
		return ids;
	}

}
