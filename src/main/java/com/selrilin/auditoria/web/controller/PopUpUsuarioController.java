/*
 * Backs a pop-up for finding audit users by a positive numeric cedula or by name and picking one.
 * Each search first replaces usuarios with a fresh empty list, validates criterioBusqueda, then
 * fills the list from UsuarioAuditoriaBo, so a failed validation leaves an empty table.
 * selectUsuario stores the clicked row in usuario and clears the search state. Validation messages
 * are attached to form1:txtBuscar through getPropertyFieldName.
 */
package com.selrilin.auditoria.web.controller;

import com.selrilin.auditoria.bo.UsuarioAuditoriaBo;
import com.selrilin.auditoria.domain.UsuarioAuditoria;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.jsf.AbstractFacesController;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;

public class PopUpUsuarioController extends AbstractFacesController {

    private UsuarioAuditoriaBo usuarioAuditoriaBo;

    private String criterioBusqueda;

    private List<UsuarioAuditoria> usuarios;

    private HtmlDataTable dataTableUsuarios;

    private UsuarioAuditoria usuario;

    public PopUpUsuarioController() {
        // resetController doubles as the initializer; it leaves usuario untouched, so a chosen
        // user outlives later resets.
        resetController();
    }

    public void resetController() {
        criterioBusqueda = null;
        usuarios = new ArrayList<UsuarioAuditoria>();
        dataTableUsuarios = new HtmlDataTable();
    }

    /**
     * Left empty: an "init" request parameter does not clear this pop-up; only resetController and
     * selectUsuario do.
     */
    public void init(FacesContext context) {

    }

    public String buscarPorCedula() {
        String respuesta = "success";

        try {
            // Emptied before validation so an invalid criterion shows no stale rows.
            usuarios = new ArrayList<UsuarioAuditoria>();
            if (validarCodigoUsuario()) {
                // Already validated as a positive long, e.g. " 1234 " trims and parses to 1234.
                Long cedula = Long.parseLong(criterioBusqueda.trim());
                usuarios = usuarioAuditoriaBo.buscarPorCedula(cedula);
            } else {
                respuesta = "error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            addError(null, Bundle.getEtiqueta("error") + e.getMessage());
            // Any failure from the lookup is shown as the generic error label plus the exception
            // message.
            respuesta = "error";
        }

        return respuesta;
    }

    public String buscarPorNombre() {
        String respuesta = "success";

        try {
            usuarios = new ArrayList<UsuarioAuditoria>();
            if (validarNombreCliente()) {
                // Passes the untrimmed name text.
                usuarios = usuarioAuditoriaBo.buscarPorNombre(criterioBusqueda);
            } else {
                respuesta = "error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            addError(null, Bundle.getEtiqueta("error") + e.getMessage());
            respuesta = "error";
        }

        return respuesta;
    }

    protected boolean validarCodigoUsuario() {
        boolean correcto = true;

        // Blank text, non-numeric text such as "12a" or a value beyond long range, and zero or
        // negatives each post their own message on the search field; only a positive number
        // passes.
        if (criterioBusqueda == null || criterioBusqueda.trim().equals("")) {
            addError(getPropertyFieldName("usuarioPopUp.buscar"), Bundle.getEtiqueta("digitarIdABuscar"));
            correcto = false;
        } else {
            try {
                Long codigoParseado = Long.parseLong(criterioBusqueda.trim());
                if (codigoParseado <= 0) {
                    addError(getPropertyFieldName("usuarioPopUp.buscar"), Bundle.getEtiqueta("idNoMenorCero"));
                    correcto = false;
                }
            } catch (NumberFormatException nef) {
                addError(getPropertyFieldName("usuarioPopUp.buscar"), Bundle.getEtiqueta("idNumero"));
                correcto = false;
            }
        }
        return correcto;
    }

    protected boolean validarNombreCliente() {
        if (criterioBusqueda == null || criterioBusqueda.trim().equals("")) {
            // Uses the key "clientePopUp.buscar", which maps to the same search field as the user
            // key.
            addError(getPropertyFieldName("clientePopUp.buscar"), Bundle.getEtiqueta("descripcionRequerida"));
            return false;
        } else {
            return true;
        }
    }

    protected boolean validarCodigoAgencia() {
        // Unlike validarCodigoUsuario this parses the untrimmed text as an int, so " 5" is
        // reported as not numeric while "5" passes.
        if (criterioBusqueda == null || criterioBusqueda.trim().equals("")) {
            addError(getPropertyFieldName("usuarioPopUp.buscar"), Bundle.getEtiqueta("descripcionRequerida"));
            return false;
        } else {
            try {
                Integer codigoParseado = Integer.parseInt(criterioBusqueda);
                if (codigoParseado <= 0) {
                    addError(getPropertyFieldName("usuarioPopUp.buscar"), Bundle.getEtiqueta("idNoMenorCero"));
                    return false;
                }
                return true;
            } catch (NumberFormatException nef) {
                addError(getPropertyFieldName("usuarioPopUp.buscar"), Bundle.getEtiqueta("idNumero"));
                return false;
            }
        }
    }

    public String selectUsuario() {
        // The row must be read before resetController, which replaces the data table with a new
        // one; usuario itself survives the reset.
        usuario = (UsuarioAuditoria) dataTableUsuarios.getRowData();
        resetController();
        return "jeniaClosePopupFrameWithAction";
    }

    protected String getPropertyFieldName(String property) {
        // Expects a non-null key; both known keys resolve to form1:txtBuscar and any other gives
        // null.
        return property.equals("clientePopUp.buscar") || property.equals("usuarioPopUp.buscar") ? "form1:txtBuscar" : null;

    }

    public void setUsuarioAuditoriaBo(UsuarioAuditoriaBo usuarioAuditoriaBo) {
        this.usuarioAuditoriaBo = usuarioAuditoriaBo;
    }

    public String getCriterioBusqueda() {
        return criterioBusqueda;
    }

    public void setCriterioBusqueda(String criterioBusqueda) {
        this.criterioBusqueda = criterioBusqueda;
    }

    public HtmlDataTable getDataTableUsuarios() {
        return dataTableUsuarios;
    }

    public void setDataTableUsuarios(HtmlDataTable dataTableUsuarios) {
        this.dataTableUsuarios = dataTableUsuarios;
    }

    public List<UsuarioAuditoria> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<UsuarioAuditoria> usuarios) {
        this.usuarios = usuarios;
    }

    public UsuarioAuditoriaBo getUsuarioAuditoriaBo() {
        return usuarioAuditoriaBo;
    }

    public UsuarioAuditoria getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioAuditoria usuario) {
        this.usuario = usuario;
    }

}
