/*
 * Declares searches for audit users by cedula or by part of the name.
 */
package com.selrilin.auditoria.dao;

import com.selrilin.auditoria.domain.UsuarioAuditoria;

import java.util.List;

public interface UsuarioAuditoriaDao {

	List<UsuarioAuditoria> buscarPorCedula(Long cedula);

	List<UsuarioAuditoria> buscarPorNombre(String nombre);

}
