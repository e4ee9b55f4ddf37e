/*
 * Tests ConsultaAuditoriaController wired to the real ConsultaAuditoriaBo and checks its outcome
 * strings. Adding a query with no code and no classes, or with a code already stored, returns
 * "error" and posts messages. Running a saved query returns "nodata" until a matching trail
 * exists, then "success" with only that trail.
 */
package com.selrilin.auditoria.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.selrilin.auditoria.ContextoPrueba;
import com.selrilin.auditoria.bo.ConsultaAuditoriaBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoriaClase;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.web.bundles.Bundle;

import java.util.Date;

import javax.faces.application.FacesMessage;

import org.junit.Test;

public class ConsultasTest extends ContextoPrueba {

	@Test
	public void agregarConsultaIncompletaORepetidaSeRechaza() {
		// Query 951 is stored first, so adding 951 again through the controller hits the
		// repeated-code rule.
		this.<ConsultaAuditoriaBo> bean("consultaAuditoriaBo").agregar(consulta(951));
		ConsultaAuditoriaController controller = controller();

		controller.agregarNuevaConsulta();
		// Code 0 and an empty class list cause two errors in one call, one on the code field and
		// one on the add-class button.
		controller.setConsultaAuditoria(consulta(0));
		controller.getConsultaAuditoria().getClases().clear();
		assertEquals("error", controller.agregar());
		verify(facesContext).addMessage(eq("form1:txtCodigo"), any(FacesMessage.class));
		verify(facesContext).addMessage(eq("form1:btnAgregarClase"), any(FacesMessage.class));
		assertTrue(textos().contains(Bundle.getEtiqueta("agregarOpcion")));

		controller.setConsultaAuditoria(consulta(951));
		assertEquals("error", controller.agregar());
		assertTrue(textos().contains(Bundle.getEtiqueta("registroExiste")));
	}

	@Test
	public void consultarDevuelveSoloLasPistasDeLaConsulta() throws Exception {
		// The remote user is stubbed as 1003, matching the user filter set on the controller
		// below.
		when(facesContext.getExternalContext().getRemoteUser()).thenReturn("1003");
		ConsultaAuditoria consulta = consulta(952);
		// With adding switched off, query 952 matches only modify actions, so the add of 953 must
		// produce "nodata".
		consulta.setAgregar(false);
		this.<ConsultaAuditoriaBo> bean("consultaAuditoriaBo").agregar(consulta);
		ConsultaAuditoriaController controller = controller();
		controller.setFechaInicio(new Date());
		controller.setFechaFin(new Date());
		controller.setTipoConsulta(952);
		controller.setUsuario(1003L);

		TipoPistaBo tipoPistaBo = bean("tipoPistaBo");
		tipoPistaBo.agregar(new TipoPista(953, "Larga", "Corta"));
		assertEquals("nodata", controller.consultar());

		TipoPista tipoPista = tipoPistaBo.getTiposPista(953);
		tipoPista.setDescripcionCorta("Otra");
		tipoPistaBo.modificar(tipoPista);
		assertEquals("success", controller.consultar());
		// Only the modification is returned, not the earlier add of the same type.
		assertEquals(1, controller.getAuditorias().size());
		assertEquals("com.selrilin.auditoria.bo.TipoPistaBo.modificar", controller.getAuditorias().get(0).getClaseBo());
	}

	/**
	 * Only the query BO is wired, which is all that agregar and consultar use in these tests.
	 */
	private ConsultaAuditoriaController controller() {
		ConsultaAuditoriaController controller = new ConsultaAuditoriaController();
		controller.setConsultaAuditoriaBo(bean("consultaAuditoriaBo"));
		return controller;
	}

	/**
	 * Builds a query with add and modify both enabled and one TipoPista class with no attribute
	 * filter.
	 */
	private ConsultaAuditoria consulta(int codigo) {
		ConsultaAuditoria consulta = new ConsultaAuditoria();
		consulta.setCodigo(codigo);
		consulta.setIdentificacion("TP");
		consulta.setDescripcion("Tipos de pista");
		consulta.setAgregar(true);
		consulta.setModificar(true);
		ConsultaAuditoriaClase clase = new ConsultaAuditoriaClase();
		clase.setClase(TipoPista.class.getName());
		consulta.getClases().add(clase);
		return consulta;
	}

}
