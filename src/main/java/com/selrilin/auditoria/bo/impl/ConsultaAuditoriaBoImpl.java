/*
 * Answers saved audit queries. It loads a query definition by its integer code and the audit
 * records found for that query, date range and user. It then keeps only the records that have at
 * least one object entry meeting the definition. An entry qualifies when its action is in the
 * query's actions and its class is among the query's classes. For modify actions, at least one
 * configured attribute must also differ between the entry's original and modified JSON snapshots.
 * The other methods pass straight to the DAO, and both collaborators must be injected through
 * their setters before any call.
 */
package com.selrilin.auditoria.bo.impl;

import com.selrilin.auditoria.bo.AuditoriaBo;
import com.selrilin.auditoria.bo.ConsultaAuditoriaBo;
import com.selrilin.auditoria.dao.ConsultaAuditoriaDao;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoriaAtributo;
import com.selrilin.auditoria.domain.ConsultaAuditoriaClase;
import com.selrilin.auditoria.exception.AutidoriaRuntimeException;
import com.selrilin.auditoria.util.FlexJsonDateFactory;

import flexjson.JSONDeserializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsultaAuditoriaBoImpl implements ConsultaAuditoriaBo {

	private AuditoriaBo auditoriaBo;
	private ConsultaAuditoriaDao consultaAuditoriaDao;

	@Override
	public List<Auditoria> consultaAuditoria(Date fechaInicio, Date fechaFin, long idConsultaPista, Long usuario) {
		// The long identifier is narrowed to int because the definition is looked up by integer
		// code, while the record search below takes the full long.
		ConsultaAuditoria consultaAuditoria = consultaAuditoriaDao.getConsultaAuditoriaCodigo((int) idConsultaPista);
		List<Auditoria> auditorias = auditoriaBo.buscarPorConsulta(idConsultaPista, fechaInicio, fechaFin, usuario);
		return filtrar(consultaAuditoria, auditorias);

	}

	/**
	 * Keeps the input order of the records that qualify; an empty input list yields an empty list.
	 */
	public List<Auditoria> filtrar(ConsultaAuditoria consultaAuditoria, List<Auditoria> auditorias) {
		List<Auditoria> filtradas = new ArrayList<Auditoria>();
		for (Auditoria auditoria : auditorias) {
			if (cumpleCriterioConsulta(consultaAuditoria, auditoria)) {
				filtradas.add(auditoria);
			}
		}

		return filtradas;
	}

	/**
	 * A record qualifies as soon as any one of its object entries qualifies; the break at the end
	 * of the loop stops at the first match.
	 */
	private boolean cumpleCriterioConsulta(ConsultaAuditoria consultaAuditoria, Auditoria auditoria) {
		boolean cumpleCriterio = false;
		for (AuditoriaObject ao : auditoria.getAuditoriaObjects()) {
			if (consultaAuditoria.getAcciones().contains(ao.getAccion())) {
				boolean claseAplica = false;
				for (ConsultaAuditoriaClase cac : consultaAuditoria.getClases()) {
					if (cac.getClase().equals(ao.getClaseObjeto())) {
						claseAplica = true;
						break;
					}
				}
				if (claseAplica) {
					// Actions other than modify qualify once action and class match. For modify,
					// only the entry holding the original state is evaluated, and entries holding
					// the modified state never set the flag themselves.
					if (ao.getAccion().equals(Auditoria.TIPO_ACCION_MODIFICAR)) {
						// tipoData 1: estado original, tipoData 2: estado modificado
						if (ao.getTipoData() == AuditoriaObject.TIPO_DATA_ORIGINAL) {
							AuditoriaObject aoOriginal = ao;
							AuditoriaObject aoModificado = null;

							List<AuditoriaObject> siguientes = auditoria.getAuditoriaObjects();
							// Searches from the original entry's position onward for the first
							// modified-state entry of the same class, so each original pairs with
							// the next matching modified entry. The start element itself is
							// skipped by the type test.
							for (AuditoriaObject ao2 : siguientes.subList(siguientes.indexOf(aoOriginal), siguientes.size())) {
								if (ao2.getTipoData() == AuditoriaObject.TIPO_DATA_MODIFICADA && ao2.getClaseObjeto().equals(aoOriginal.getClaseObjeto())) {
									aoModificado = ao2;
									break;
								}
							}
							// The attribute list for this class decides whether the
							// original-to-modified change counts.
							cumpleCriterio = cambioValorAtributos(consultaAuditoria.getAtributos(ao.getClaseObjeto()), aoOriginal, aoModificado);
						}
					} else {
						cumpleCriterio = true;
					}
				}
			}

			if (cumpleCriterio) {
				break;
			}
		}

		return cumpleCriterio;
	}

	/**
	 * Returns true when the attribute list is null or empty, meaning the query has no attribute
	 * filter. Otherwise it returns true only if some listed attribute differs between the two
	 * snapshots. A null value against a non-null one counts as a change, and two nulls count as
	 * equal. Example: attribute estado with values "A" and "B" gives true.
	 */
	private boolean cambioValorAtributos(List<ConsultaAuditoriaAtributo> atributos, AuditoriaObject auditoriaObject1, AuditoriaObject auditoriaObject2) {
		boolean rtn = false;
		if (atributos != null) {
			if (atributos.size() == 0)
				return true;

			Object obj1 = crearInstancia(auditoriaObject1.getJsonData());
			Object obj2 = crearInstancia(auditoriaObject2.getJsonData());
			for (ConsultaAuditoriaAtributo atributo : atributos) {
				Object value1 = obtenerValor(obj1, atributo.getAtributo());
				Object value2 = obtenerValor(obj2, atributo.getAtributo());

				if ((value1 == null && value2 != null) || (value1 != null && value2 == null) || (value1 != null && value2 != null && !value1.equals(value2))) {
					rtn = true;
					break;
				}
			}
		} else {
			rtn = true;

		}
		return rtn;
	}

	private Object obtenerValor(Object obj, String atributo) {
		Object value = null;
		try {
			// Builds the getter name by upper-casing the first letter, so estado calls getEstado.
			// An empty name throws StringIndexOutOfBoundsException here.
			atributo = atributo.substring(0, 1).toUpperCase() + atributo.substring(1);
			// getMethod finds only public, no-argument getters, inherited ones included. Each
			// reflection failure is rethrown as AutidoriaRuntimeException carrying only the
			// message.
			Method method = obj.getClass().getMethod("get" + atributo);
			value = method.invoke(obj);
		} catch (SecurityException e) {
			throw new AutidoriaRuntimeException(e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new AutidoriaRuntimeException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new AutidoriaRuntimeException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new AutidoriaRuntimeException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new AutidoriaRuntimeException(e.getMessage());
		}
		return value;
	}

	private Object crearInstancia(String json) {
		JSONDeserializer<Object> jsondes = new JSONDeserializer<Object>();
		// Date fields are rebuilt through FlexJsonDateFactory so that date attributes can be
		// compared with equals.
		jsondes.use(Date.class, new FlexJsonDateFactory());
		return jsondes.deserialize(json);
	}

	@Override
	public ConsultaAuditoria buscar(long idConsulta) {
		return consultaAuditoriaDao.buscar(idConsulta);
	}

	@Override
	public ConsultaAuditoria buscarPorCodigo(Integer codigo) {
		return consultaAuditoriaDao.getConsultaAuditoriaCodigo(codigo);
	}

	@Override
	public List<ConsultaAuditoria> listAll() {
		return consultaAuditoriaDao.listAll();
	}

	/**
	 * @param consultaAuditoriaDao
	 *            the consultaAuditoriaDao to set
	 */
	public void setConsultaAuditoriaDao(ConsultaAuditoriaDao consultaAuditoriaDao) {
		this.consultaAuditoriaDao = consultaAuditoriaDao;
	}

	@Override
	public void agregar(ConsultaAuditoria consultaAuditoria) {
		consultaAuditoriaDao.agregar(consultaAuditoria);
	}

	@Override
	public void eliminar(ConsultaAuditoria consultaAuditoria) {
		consultaAuditoriaDao.eliminar(consultaAuditoria);

	}

	@Override
	public void modificar(ConsultaAuditoria consultaAuditoria) {
		consultaAuditoriaDao.modificar(consultaAuditoria);
	}

	@Override
	public List<ConsultaAuditoria> getConsultasAuditoriaDescripcion(String descripcion) {
		return consultaAuditoriaDao.getConsultasAuditoriaDescripcion(descripcion);
	}

	@Override
	public ConsultaAuditoria getConsultaAuditoriaCodigo(Integer codigo) {
		return consultaAuditoriaDao.getConsultaAuditoriaCodigo(codigo);
	}

	/**
	 * @param auditoriaBo
	 *            the auditoriaBo to set
	 */
	public void setAuditoriaBo(AuditoriaBo auditoriaBo) {
		this.auditoriaBo = auditoriaBo;
	}

}
