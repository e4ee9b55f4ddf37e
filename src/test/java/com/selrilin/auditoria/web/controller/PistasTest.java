package com.selrilin.auditoria.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrilin.auditoria.ContextoPrueba;
import com.selrilin.auditoria.bo.DiccionarioBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.auditoria.web.decorator.AuditoriaDecorator;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;

import org.junit.Test;

public class PistasTest extends ContextoPrueba {

	@Test
	public void fechasFueraDeOrdenOFuturasSeRechazan() {
		AuditoriaController controller = controller();
		Calendar ayer = Calendar.getInstance();
		ayer.add(Calendar.DAY_OF_MONTH, -1);
		controller.setFechaInicio(new Date());
		controller.setFechaFin(ayer.getTime());
		assertEquals("error", controller.consultaTransaccion());
		assertTrue(textos().contains(Bundle.getEtiqueta("fechaInicioMenorFechaFin")));

		Calendar manana = Calendar.getInstance();
		manana.add(Calendar.DAY_OF_MONTH, 1);
		controller.setFechaFin(manana.getTime());
		assertEquals("error", controller.consultaTransaccion());
		assertTrue(textos().contains(Bundle.getEtiqueta("fechaFinNoPosteriorFechaActual")));
	}

	@Test
	public void porTipoSoloLasPistasDeEseTipo() throws Exception {
		agregarTipo(961, PAGINA);
		this.<TipoPistaBo> bean("tipoPistaBo").agregar(new TipoPista(962, "Otra", "OTRA"));
		long pista = ultimaPista().getId();

		AuditoriaController controller = controller();
		controller.setTipoTransaccion(961);
		assertEquals("success", controller.consultaTransaccion());
		boolean encontrada = false;
		for (AuditoriaDecorator decorator : controller.getAuditoriaDecoratorList()) {
			assertEquals("com.selrilin.auditoria.bo.TipoPistaBo.agregar", decorator.getAuditoria().getClaseBo());
			assertTrue(decorator.getDescripcionesCortas().contains("961 - T961"));
			encontrada |= decorator.getAuditoria().getId() == pista;
		}
		assertTrue(encontrada);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void detalleDeUnaModificacionConSusRotulos() throws Exception {
		Diccionario diccionario = new Diccionario();
		diccionario.setClase(TipoPista.class.getName());
		diccionario.setAtributo("descripcionLarga");
		diccionario.setRotulo("Descripcion larga");
		this.<DiccionarioBo> bean("diccionarioBo").agregarDiccionario(diccionario);
		TipoPistaBo tipoPistaBo = bean("tipoPistaBo");
		tipoPistaBo.agregar(new TipoPista(963, "Larga", "Corta"));
		TipoPista tipoPista = tipoPistaBo.getTiposPista(963);
		tipoPista.setDescripcionLarga("Larga cambiada");
		tipoPistaBo.modificar(tipoPista);
		long pista = ultimaPista().getId();

		AuditoriaController controller = controller();
		controller.consultaTransaccion();
		HtmlDataTable tabla = controller.getAuditoriaDataTable();
		tabla.setValue(controller.getAuditoriaDecoratorList());
		for (int fila = 0; fila < controller.getAuditoriaDecoratorList().size(); fila++) {
			if (controller.getAuditoriaDecoratorList().get(fila).getAuditoria().getId() == pista) {
				tabla.setRowIndex(fila);
			}
		}
		assertEquals("success", controller.verDetalle());
		List<List<String>> detalle = (List<List<String>>) facesContext.getExternalContext().getSessionMap().get("detalle");
		assertTrue(detalle.contains(Arrays.asList("Descripcion larga", "Larga", "Larga cambiada")));
	}

	private AuditoriaController controller() {
		AuditoriaController controller = new AuditoriaController();
		controller.setAuditoriaBo(bean("auditoriaBo"));
		controller.setTipoPistaBo(bean("tipoPistaBo"));
		controller.setConsultaAuditoriaBo(bean("consultaAuditoriaBo"));
		controller.setDiccionarioBo(bean("diccionarioBo"));
		return controller;
	}

}
