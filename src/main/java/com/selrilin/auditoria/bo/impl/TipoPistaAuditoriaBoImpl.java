/*
 * Validates and persists TipoPistaAuditoria entries through the injected DAO. Adding is allowed
 * only when the DAO reports that the entry does not exist, while deleting and modifying require
 * that it does. On a failed check, the code records an error keyed by the operation name with a
 * localized message, and the inherited throwBussinessError raises BussinessError. Reads pass
 * straight to the DAO.
 */
package com.selrilin.auditoria.bo.impl;

import com.selrilin.auditoria.bo.TipoPistaAuditoriaBo;
import com.selrilin.auditoria.dao.TipoPistaAuditoriaDao;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.TipoPistaAuditoria;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.bussiness.BussinessError;
import com.selrilin.bussiness.BussinessObject;

import java.util.List;

public class TipoPistaAuditoriaBoImpl extends BussinessObject implements TipoPistaAuditoriaBo {
	private TipoPistaAuditoriaDao tipoPistaAuditoriaDao;

	@Override
	public void agregar(TipoPistaAuditoria tipoPistaAuditoria) throws BussinessError {

		// The existence check and the write are separate DAO calls.
		if (!tipoPistaAuditoriaDao.existe(tipoPistaAuditoria)) {
			tipoPistaAuditoriaDao.agregar(tipoPistaAuditoria);
		} else {
			// The first argument names the failing operation, and the message text comes from the
			// label bundle.
			this.addError("tipoPistaAuditoriaBo.agregar", Bundle.getEtiqueta("tipoPistaAuditoria.existe"));
			this.throwBussinessError();
		}

	}

	@Override
	public TipoPistaAuditoria buscar(TipoPistaAuditoria tipoPistaAuditoria) {
		return tipoPistaAuditoriaDao.buscar(tipoPistaAuditoria);
	}

	@Override
	public void eliminar(TipoPistaAuditoria tipoPistaAuditoria) throws BussinessError {
		// Deleting a missing entry fails with the noExiste label rather than being ignored.
		if (tipoPistaAuditoriaDao.existe(tipoPistaAuditoria)) {
			tipoPistaAuditoriaDao.eliminar(tipoPistaAuditoria);
		} else {
			this.addError("tipoPistaAuditoriaBo.eliminar", Bundle.getEtiqueta("tipoPistaAuditoria.noExiste"));
			this.throwBussinessError();
		}

	}

	@Override
	public boolean existe(TipoPistaAuditoria tipoPistaAuditoria) {
		return tipoPistaAuditoriaDao.existe(tipoPistaAuditoria);
	}

	@Override
	public List<TipoPistaAuditoria> getTiposPistaAuditoria() {
		return tipoPistaAuditoriaDao.getTiposPistaAuditoria();
	}

	@Override
	public List<TipoPistaAuditoria> getTiposPistaAuditoria(TipoPista tipoPista) {
		return tipoPistaAuditoriaDao.getTiposPistaAuditoria(tipoPista);
	}

	@Override
	public void modificar(TipoPistaAuditoria tipoPistaAuditoria) throws BussinessError {
		// Modifying requires the entry to exist already; this method never creates one.
		if (tipoPistaAuditoriaDao.existe(tipoPistaAuditoria)) {
			tipoPistaAuditoriaDao.modificar(tipoPistaAuditoria);
		} else {
			this.addError("tipoPistaAuditoriaBo.modificar", Bundle.getEtiqueta("tipoPistaAuditoria.noExiste"));
			this.throwBussinessError();
		}
	}

	/**
	 * @param tipoPistaAuditoriaDao
	 *            the tipoPistaAuditoriaDao to set
	 */
	public void setTipoPistaAuditoriaDao(TipoPistaAuditoriaDao tipoPistaAuditoriaDao) {
		this.tipoPistaAuditoriaDao = tipoPistaAuditoriaDao;
	}

}
