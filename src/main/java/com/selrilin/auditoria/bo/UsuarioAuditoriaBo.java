/*
 * Declares two lookups of UsuarioAuditoria records, by a Long id and by name.
 */
package com.selrilin.auditoria.bo;

import com.selrilin.auditoria.domain.UsuarioAuditoria;

import java.util.List;

public interface UsuarioAuditoriaBo {

	List<UsuarioAuditoria> buscarPorCedula(Long idUsuario);

	List<UsuarioAuditoria> buscarPorNombre(String nombre);

}
