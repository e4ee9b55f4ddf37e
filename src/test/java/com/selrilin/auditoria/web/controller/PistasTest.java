/*
 * Tests AuditoriaController wired to the real BOs of the test context. It covers date-range
 * validation, search by trail type, the detail of a modification shown with dictionary labels, and
 * BO exceptions turned into an "error" outcome with a message. The last test calls
 * Diccionario.getFormatedValue from two threads with different formats and compares every result
 * with a SimpleDateFormat that belongs to that thread's task alone.
 */
package com.selrilin.auditoria.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.selrilin.auditoria.ContextoPrueba;
import com.selrilin.auditoria.bo.AuditoriaBo;
import com.selrilin.auditoria.bo.DiccionarioBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.exception.AutidoriaRuntimeException;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.auditoria.web.decorator.AuditoriaDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.faces.component.html.HtmlDataTable;

import org.junit.Test;

public class PistasTest extends ContextoPrueba {

	@Test
	public void fechasFueraDeOrdenOFuturasSeRechazan() {
		AuditoriaController controller = controller();
		Calendar ayer = Calendar.getInstance();
		ayer.add(Calendar.DAY_OF_MONTH, -1);
		controller.setFechaInicio(new Date());
		// The start is today and the end is yesterday, so the start comes after the end.
		controller.setFechaFin(ayer.getTime());
		assertEquals("error", controller.consultaTransaccion());
		assertTrue(textos().contains(Bundle.getEtiqueta("fechaInicioMenorFechaFin")));

		Calendar manana = Calendar.getInstance();
		manana.add(Calendar.DAY_OF_MONTH, 1);
		// The end is tomorrow, which is after the current date, so this must trigger the
		// future-date rule.
		controller.setFechaFin(manana.getTime());
		assertEquals("error", controller.consultaTransaccion());
		assertTrue(textos().contains(Bundle.getEtiqueta("fechaFinNoPosteriorFechaActual")));
	}

	@Test
	public void porTipoSoloLasPistasDeEseTipo() throws Exception {
		// Type 961 is registered on PAGINA, and adding type 962 there leaves the trail expected
		// under 961.
		agregarTipo(961, PAGINA);
		this.<TipoPistaBo> bean("tipoPistaBo").agregar(new TipoPista(962, "Otra", "OTRA"));
		long pista = ultimaPista().getId();

		AuditoriaController controller = controller();
		controller.setTipoTransaccion(961);
		assertEquals("success", controller.consultaTransaccion());
		boolean encontrada = false;
		for (AuditoriaDecorator decorator : controller.getAuditoriaDecoratorList()) {
			assertEquals("com.selrilin.auditoria.bo.TipoPistaBo.agregar", decorator.getAuditoria().getClaseBo());
			// Every row must list the selected type as "961 - T961".
			assertTrue(decorator.getDescripcionesCortas().contains("961 - T961"));
			// The |= keeps encontrada true once any row is the trail of adding 962.
			encontrada |= decorator.getAuditoria().getId() == pista;
		}
		assertTrue(encontrada);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void detalleDeUnaModificacionConSusRotulos() throws Exception {
		// Maps descripcionLarga to a label, so the detail row shows "Descripcion larga" rather
		// than the attribute name.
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
		// No filters are set, and the outcome is not checked; the loop below needs the
		// modification's trail to be among the rows.
		controller.consultaTransaccion();
		HtmlDataTable tabla = controller.getAuditoriaDataTable();
		// The table gets the decorator list and is moved to the modification's row, the row
		// verDetalle then reads.
		tabla.setValue(controller.getAuditoriaDecoratorList());
		for (int fila = 0; fila < controller.getAuditoriaDecoratorList().size(); fila++) {
			if (controller.getAuditoriaDecoratorList().get(fila).getAuditoria().getId() == pista) {
				tabla.setRowIndex(fila);
			}
		}
		assertEquals("success", controller.verDetalle());
		List<List<String>> detalle = (List<List<String>>) facesContext.getExternalContext().getSessionMap().get("detalle");
		// Each detail row holds the label, the old value and the new value.
		assertTrue(detalle.contains(Arrays.asList("Descripcion larga", "Larga", "Larga cambiada")));
	}

	@Test
	public void unErrorAlBuscarLasPistasSeMuestraYNoEsExito() {
		AuditoriaBo auditoriaBo = mock(AuditoriaBo.class);
		// Both searches throw, so the controller must catch the exception and show the bundle's
		// "error" label followed by the message.
		when(auditoriaBo.buscarPorTransaccion(any(), any(), any(), any())).thenThrow(new AutidoriaRuntimeException("sin base"));
		when(auditoriaBo.buscarPorConsulta(any(), any(), any(), any())).thenThrow(new AutidoriaRuntimeException("sin base"));
		AuditoriaController controller = controller();
		controller.setAuditoriaBo(auditoriaBo);

		assertEquals("error", controller.consultaTransaccion());
		assertEquals("error", controller.consultaDinamica());
		// The count of 2 means one message per failed call.
		assertEquals(2, Collections.frequency(textos(), Bundle.getEtiqueta("error") + "sin base"));
	}

	@Test
	public void cadaEntradaFormateaConSuFormatoEnVariosHilos() throws Exception {
		Date fecha = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024");
		ExecutorService hilos = Executors.newFixedThreadPool(2);
		List<Future<Boolean>> resultados = new ArrayList<Future<Boolean>>();
		// Each format gets its own Diccionario and expected string; the two tasks run at the same
		// time for 20000 calls each, and one mismatch ends that loop with false.
		for (String formato : new String[] { "yyyy", "dd/MM/yyyy HH:mm" }) {
			Diccionario diccionario = new Diccionario();
			diccionario.setFormato(formato);
			String esperado = new SimpleDateFormat(formato).format(fecha);
			resultados.add(hilos.submit(() -> {
				for (int i = 0; i < 20000; i++) {
					if (!esperado.equals(diccionario.getFormatedValue(fecha))) {
						return false;
					}
				}
				return true;
			}));
		}
		// shutdown lets the submitted tasks finish, and get waits for each result.
		hilos.shutdown();
		for (Future<Boolean> resultado : resultados) {
			assertTrue(resultado.get());
		}
	}

	/**
	 * Wires all four BOs, since the tests above reach searches, types, queries and the dictionary.
	 */
	private AuditoriaController controller() {
		AuditoriaController controller = new AuditoriaController();
		controller.setAuditoriaBo(bean("auditoriaBo"));
		controller.setTipoPistaBo(bean("tipoPistaBo"));
		controller.setConsultaAuditoriaBo(bean("consultaAuditoriaBo"));
		controller.setDiccionarioBo(bean("diccionarioBo"));
		return controller;
	}

}
