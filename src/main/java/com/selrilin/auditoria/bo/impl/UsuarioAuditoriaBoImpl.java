/*
 * Finds audit users by cédula number or by name, passing each search straight to the DAO injected
 * through the setter.
 */
package com.selrilin.auditoria.bo.impl;

import com.selrilin.auditoria.bo.UsuarioAuditoriaBo;
import com.selrilin.auditoria.dao.UsuarioAuditoriaDao;
import com.selrilin.auditoria.domain.UsuarioAuditoria;
import com.selrilin.bussiness.BussinessObject;

import java.util.List;

public class UsuarioAuditoriaBoImpl extends BussinessObject implements UsuarioAuditoriaBo {

    private UsuarioAuditoriaDao usuarioAuditoriaDao;

    public void setUsuarioAuditoriaDao(UsuarioAuditoriaDao usuarioAuditoriaDao) {
        this.usuarioAuditoriaDao = usuarioAuditoriaDao;
    }

    @Override
    public List<UsuarioAuditoria> buscarPorCedula(Long cedula) {
        return usuarioAuditoriaDao.buscarPorCedula(cedula);
    }

    @Override
    public List<UsuarioAuditoria> buscarPorNombre(String nombre) {
        return usuarioAuditoriaDao.buscarPorNombre(nombre);
    }

}
