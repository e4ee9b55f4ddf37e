/*
 * Drives TipoPistaBo through adding, modifying and deleting trail type 901, and after each write
 * reads the latest audit record to check what was captured. For the add it checks the BO and DAO
 * method names, the page URI, the IP, the user's id and name, the action and the stored object's
 * class. The modify step expects two stored objects, the state before and the state after, and the
 * delete step expects the eliminar action. The steps must run in this order because modify and
 * delete act on the type that was added first.
 */
package com.selrilin.auditoria.bo;

import static org.junit.Assert.assertEquals;

import com.selrilin.auditoria.ContextoPrueba;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.TipoPista;

import java.util.Arrays;

import org.junit.Test;

public class CapturaPistasTest extends ContextoPrueba {

	@Test
	public void cadaEscrituraGuardaSuPista() throws Exception {
		TipoPistaBo tipoPistaBo = bean("tipoPistaBo");
		// The result is discarded; the assertions below expect the add's trail to name agregar,
		// not this earlier read.
		tipoPistaBo.getTiposPista();

		tipoPistaBo.agregar(new TipoPista(901, "Larga", "Corta"));
		Auditoria agregar = ultimaPista();
		assertEquals("com.selrilin.auditoria.bo.TipoPistaBo.agregar", agregar.getClaseBo());
		assertEquals(PAGINA, agregar.getUri());
		assertEquals("127.0.0.1", agregar.getIp());
		assertEquals(USUARIO, agregar.getUsuario().getCedula());
		assertEquals("Ana Morales", agregar.getUsuario().getNombre());
		AuditoriaObject agregado = agregar.getAuditoriaObjects().get(0);
		assertEquals("agregar", agregado.getAccion());
		assertEquals("com.selrilin.auditoria.dao.TipoPistaDao.agregar", agregado.getClaseDao());
		assertEquals(TipoPista.class.getName(), agregado.getClaseObjeto());

		// Re-reads 901 so modificar gets the stored instance, then changes it in memory before the
		// call.
		TipoPista tipoPista = tipoPistaBo.getTiposPista(901);
		tipoPista.setDescripcionLarga("Larga modificada");
		// una lectura con BOs anidados no deja su BO para la siguiente escritura
		this.<AuditoriaBo> bean("auditoriaBo").decorarAuditoria(Arrays.asList(agregar));
		tipoPistaBo.modificar(tipoPista);
		Auditoria modificar = ultimaPista();
		assertEquals("com.selrilin.auditoria.bo.TipoPistaBo.modificar", modificar.getClaseBo());
		// One object holds the state before the change and one holds the state after it.
		assertEquals(2, modificar.getAuditoriaObjects().size());
		AuditoriaObject original = modificar.buscarObjetoOriginal(TipoPista.class.getName());
		AuditoriaObject modificado = modificar.buscarObjetoModificado(TipoPista.class.getName());
		// The original still shows "Larga" even though the instance passed to modificar was
		// already changed, so the original copy cannot come from that argument.
		assertEquals("Larga", ((TipoPista) original.getAuditoriaObject()).getDescripcionLarga());
		assertEquals("Larga modificada", ((TipoPista) modificado.getAuditoriaObject()).getDescripcionLarga());

		tipoPistaBo.eliminar(tipoPista);
		Auditoria eliminar = ultimaPista();
		assertEquals("com.selrilin.auditoria.bo.TipoPistaBo.eliminar", eliminar.getClaseBo());
		assertEquals("eliminar", eliminar.getAuditoriaObjects().get(0).getAccion());
	}

}
