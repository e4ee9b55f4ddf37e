/*
 * Manages TipoPista records through the injected DAO, which must be set before use. Adding is
 * allowed only when the DAO reports no existing record, while deleting and modifying require one.
 * Otherwise an error keyed by the operation name is recorded with a localized label and raised as
 * BussinessError by the inherited throwBussinessError. The lookup methods pass straight to the
 * DAO.
 */
package com.selrilin.auditoria.bo.impl;

import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.dao.TipoPistaDao;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.bussiness.BussinessError;
import com.selrilin.bussiness.BussinessObject;

import java.util.List;

public class TipoPistaBoImpl extends BussinessObject implements TipoPistaBo {
    private TipoPistaDao tipoPistaDao;

    public void setTipoPistaDao(TipoPistaDao tipoPistaDao) {
        this.tipoPistaDao = tipoPistaDao;
    }

    @Override
    public List<TipoPista> getTiposPista() {
        return tipoPistaDao.getTiposPista();
    }

    @Override
    public boolean existe(TipoPista tipoPista) {
        return tipoPistaDao.existe(tipoPista);
    }

    @Override
    public TipoPista getTiposPista(Integer id) {
        return tipoPistaDao.getTiposPista(id);
    }

    @Override
    public void agregar(TipoPista tipoPista) throws BussinessError {
        // A duplicate records the tipoPistaExiste label and throws, so nothing is inserted.
        if (!tipoPistaDao.existe(tipoPista)) {
            tipoPistaDao.agregar(tipoPista);
        } else {
            this.addError("tipoPistaBo.agregar", Bundle.getEtiqueta("tipoPistaExiste"));
            this.throwBussinessError();
        }
    }

    @Override
    public void eliminar(TipoPista tipoPista) throws BussinessError {

        // Deleting or modifying a missing record raises the same tipoPistaNoExiste error under the
        // operation's own key.
        if (tipoPistaDao.existe(tipoPista)) {
            tipoPistaDao.eliminar(tipoPista);
        } else {
            this.addError("tipoPistaBo.eliminar", Bundle.getEtiqueta("tipoPistaNoExiste"));
            this.throwBussinessError();
        }
    }

    @Override
    public void modificar(TipoPista tipoPista) throws BussinessError {
        if (tipoPistaDao.existe(tipoPista)) {
            tipoPistaDao.modificar(tipoPista);
        } else {
            this.addError("tipoPistaBo.modificar", Bundle.getEtiqueta("tipoPistaNoExiste"));
            this.throwBussinessError();
        }
    }

    @Override
    public List<TipoPista> getTiposPista(String descripcion) {
        return tipoPistaDao.getTiposPista(descripcion);
    }

    @Override
    public List<TipoPista> getTipoPista(String uri, String claseBo) {
        return tipoPistaDao.getTipoPista(uri, claseBo);
    }

}
