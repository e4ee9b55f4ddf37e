package com.selrilin.auditoria.web.controller;

import com.selrilin.auditoria.bo.TipoPistaAuditoriaBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.domain.TipoPistaAuditoria;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.bussiness.BussinessError;
import com.selrilin.jsf.AbstractFacesController;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;

public class TipoPistaController extends AbstractFacesController {

    private TipoPista tipoPista; //Objeto seleccionado
    private TipoPistaAuditoria detalleTipoPista;
    private List<TipoPista> tipos; //Lista de objetos
    private HtmlDataTable tiposDataTable; //para saber el objeto seleccionado
    boolean agregando;
    String busqueda;
    /**
     * True lets the user type the code, which only applies to a record not yet saved.
     */
    private Boolean habilitado; //Determina si se puede o no capturar el codigo
    private List<TipoPistaAuditoria> detallesTipo; //Detalles del tipo de pista que se encuentra seleccionado
    private HtmlDataTable detallesTipoDataTable; //Para saber que detalle tipo de pista fue seleccionado
    private TipoPistaBo tipoPistaBo;
    private TipoPistaAuditoriaBo tipoPistaAuditoriaBo;

    /**
     * Constructor...
     */
    public TipoPistaController() {
        reiniciar();
    }

    /**
     * Setters y getters
     */
    public void setTipoPistaAuditoriaBo(TipoPistaAuditoriaBo tipoPistaAuditoriaBo) {
        this.tipoPistaAuditoriaBo = tipoPistaAuditoriaBo;
    }


    public List<TipoPistaAuditoria> getDetallesTipo() {
        return detallesTipo;
    }

    public void setDetallesTipo(List<TipoPistaAuditoria> detallesTipo) {
        this.detallesTipo = detallesTipo;
    }

    public HtmlDataTable getDetallesTipoDataTable() {
        return detallesTipoDataTable;
    }

    public void setDetallesTipoDataTable(HtmlDataTable detallesTipoDataTable) {
        this.detallesTipoDataTable = detallesTipoDataTable;
    }

    public TipoPistaAuditoria getDetalleTipoPista() {
        return detalleTipoPista;
    }

    public void setDetalleTipoPista(TipoPistaAuditoria detalleTipoPista) {
        this.detalleTipoPista = detalleTipoPista;
    }


    public Boolean getHabilitado() {
        return habilitado;
    }

    public void setHabilitado(Boolean habilitado) {
        this.habilitado = habilitado;
    }

    public boolean isAgregando() {
        return agregando;
    }

    public void setAgregando(boolean agregando) {
        this.agregando = agregando;
    }

    public String getBusqueda() {
        return busqueda;
    }

    public void setBusqueda(String busqueda) {
        this.busqueda = busqueda;
    }

    public TipoPista getTipoPista() {
        return tipoPista;
    }

    public void setTipoPista(TipoPista tipoPista) {
        this.tipoPista = tipoPista;
    }

    /**
     * Setters y getters
     */
    public List<TipoPista> getTipos() {
        return tipos;
    }

    public void setTipos(List<TipoPista> tipos) {
        this.tipos = tipos;
    }

    public HtmlDataTable getTiposDataTable() {
        return tiposDataTable;
    }

    public void setTiposDataTable(HtmlDataTable tiposDataTable) {
        this.tiposDataTable = tiposDataTable;
    }

    public void setTipoPistaBo(TipoPistaBo tipoPistaBo) {
        this.tipoPistaBo = tipoPistaBo;
    }

    /**
     * Returns 0 while the list is null, so the page can ask for a size before any load.
     */
    public Integer getSize() {
        Integer size = 0;
        if (tipos != null) {
            size = tipos.size();
        }
        return size;
    }

    /**
     * Inicializa todos los atributos del controller
     */
    private void reiniciar() {
        // Also called from the constructor, so every field has a non-null starting value; each
        // reset creates new table bindings.
        tipoPista = new TipoPista();
        tipos = new ArrayList<TipoPista>();
        tiposDataTable = new HtmlDataTable();
        agregando = true;
        busqueda = "";
        habilitado = true;
        detalleTipoPista = new TipoPistaAuditoria();
        detallesTipo = new ArrayList<TipoPistaAuditoria>();
        detallesTipoDataTable = new HtmlDataTable();
    }

    /**
     * Inicializa los valores para la pagina
     */
    public void init(FacesContext context) {
        // A request carrying the "init" parameter drops all state, including the selection and any
        // search results, before the page renders.
        Object init = context.getExternalContext().getRequestParameterMap().get("init");
        if (init != null) {
            reiniciar();
        }
        // The list is loaded only when empty, so an earlier search result survives plain requests;
        // a search that found nothing gets the full list on the next init.
        if (tipos == null || tipos.isEmpty()) {
            cargarLista();
        }
    }

    /**
     * Consulta todas las pistas para despues mostrarlas en el listado
     */
    private void cargarLista() {
        // The result is used directly, so getTiposPista() must not return null; an empty list only
        // adds a message.
        tipos = tipoPistaBo.getTiposPista();
        if (tipos.isEmpty()) {
            addError(null,Bundle.getEtiqueta("noHayDatosRegistrados"));
        }
    }


    /**
     * Buscar tipos de pistas por codigo
     * @return success en caso de exito y error si existe algun fallo
     */
    public String buscarPorCodigo() {
        String respuesta = "error";
        try {
            // The list is cleared before validating, so a rejected code leaves an empty table,
            // except for a blank search, where validarCodigoBusqueda reloads the full list.
            tipos = new ArrayList<TipoPista>();
            if (validarCodigoBusqueda()) {
                // This parse already passed validation, so a failure here is not expected; any
                // other exception from the lookup is shown with the generic error label.
                Integer codigo = Integer.parseInt(busqueda.trim());
                TipoPista tipoPista = tipoPistaBo.getTiposPista(codigo);
                if (tipoPista != null) {
                    tipos.add(tipoPista);
                    respuesta = "success";
                } else {
                    addError(null,Bundle.getEtiqueta("noHayDatosCodigo"));
                }
            }
        } catch (Exception e) {
            addError(null, Bundle.getEtiqueta("error") + e.getMessage());            
        }
        return respuesta;
    }

    /**
     * Busca un tipo de pista por descripcion
     * @return success en caso de exito y error si existe algun fallo
     */
    public String buscarPorDescripcion() {
        String respuesta = "error";
        try{
        tipos = new ArrayList<TipoPista>();
        if(validarDescripcionBusqueda()){
            // The search text goes to the lookup as typed, without trimming; only a blank value is
            // rejected.
            tipos = tipoPistaBo.getTiposPista(busqueda);
                if(!tipos.isEmpty()){
                    respuesta = "success";
                }
                else{
                    addError(null,Bundle.getEtiqueta("noHayDatosDescripcion"));
                }
            }
        }
        catch(Exception e) {
            addError(null, Bundle.getEtiqueta("error") + e.getMessage());  
        }
        return respuesta;
    }

    /**
     * Valida si el busqueda ingresado cumple con las validaciones establecidas
     * @return true si es valido y false si existe algun fallo
     */
    private boolean validarCodigoBusqueda() {
        boolean correcto = true;
        // A blank search is not an error: it restores the full list and returns false, so the
        // caller answers "error" with no message of its own.
        if (busqueda == null || busqueda.trim().equals("")) {
            cargarLista();
            correcto = false;
        } else {
            try {
                // The length is checked before parsing, so the message reports the allowed length
                // rather than a format error.
                if (TipoPista.CODIGO_LONGITUD < busqueda.trim().length()) {
                    addError(getPropertyFieldName("tipoPista.buscar"), Bundle.getEtiqueta("excedeCodigoLongitud") + " (" + TipoPista.CODIGO_LONGITUD + ")");
                    correcto = false;
                } else {
                    Integer codigo = Integer.parseInt(busqueda.trim());
                    // A leading minus sign parses, so zero and negative codes are caught here.
                    if (codigo <= 0) {
                        addError(getPropertyFieldName("tipoPista.buscar"), Bundle.getEtiqueta("codigoNoMenorIgualCero"));
                        correcto = false;
                    }
                }
            } catch (NumberFormatException nef) {
                addError(getPropertyFieldName("tipoPista.buscar"), Bundle.getEtiqueta("codigoRequerido"));
                correcto = false;
            }
        }
        return correcto;
    }

    /**
     * Valida si el busqueda ingresado cumple con las validaciones establecidas
     * @return true si es valido y false si existe algun fallo
     */
    private boolean validarDescripcionBusqueda() {
        if(busqueda == null || busqueda.trim().equals("")){
            cargarLista();
            return false;
        }
        return true;
    }

    /**
     * Selecciona un tipo de pista del DataTable
     * @return jeniaClosePopupFrameWithAction si hay una fila seleccionada y error en caso contrario
     */
    public String seleccionar() {
        if(tiposDataTable != null){
            // A negative row index means no row is current, such as when the action does not come
            // from a table row.
            if(tiposDataTable.getRowIndex() >= 0){
                tipoPista = (TipoPista)tiposDataTable.getRowData();
                return "jeniaClosePopupFrameWithAction";
            }
            addError(null, Bundle.getEtiqueta("datoNoValido"));
            return "error";
        }
        addError(null, Bundle.getEtiqueta("noHayDatosRegistrados"));
        return "error";
    }

    /**
     * Habilita la opcion para que el usuario capture informacion para agregar un nuevo objeto
     * @return REGRESA el success
     */
    public String agregarNuevo() {
        reiniciar();
        agregando = Boolean.TRUE;
        return "success";
    }

    /**
     * Carga el objeto seleccionado en el DataTable
     * @return success
     */
    public String cargarObjeto() {
        tipoPista = (TipoPista) tiposDataTable.getRowData();
        agregando = Boolean.FALSE;
        // Existing records lock the code field; only descriptions can be edited.
        habilitado = Boolean.FALSE;
        // The details of the selected type are loaded with it so the detail table matches the
        // selection.
        detallesTipo = tipoPistaAuditoriaBo.getTiposPistaAuditoria(tipoPista);
        return "success";
    }

    /**
     * Valida el objeto seleccionado para saber si cumple con todas las validaciones que se establecieron
     * @return true si el objeto es valido y false si existe algun fallo
     */
    private boolean validarObjeto() {
        boolean correcto = true;
        // Every check runs even after one fails, so the user sees all field messages at once.
        correcto = validarId();
        // Only null or the empty string count as missing; the values are not trimmed.
        if (tipoPista.getDescripcionCorta() == null || tipoPista.getDescripcionCorta().equals("")) {
            addError(getPropertyFieldName("tipoPista.descripcionCorta"), Bundle.getEtiqueta("descripcionRequerida"));
            correcto = false;
        }
        if (tipoPista.getDescripcionLarga() == null || tipoPista.getDescripcionLarga().equals("")) {
            addError(getPropertyFieldName("tipoPista.descripcionLarga"), Bundle.getEtiqueta("descripcionRequerida"));
            correcto = false;
        }
        return correcto;
    }

    /**
     * Valida el codigo
     * @return correcto si el codigo es valido y Falso en caso contrario
     */
    private boolean validarId() {
        boolean correcto = true;
        if (tipoPista.getCodigo() == null) {
            addError(getPropertyFieldName("tipoPista.codigo"), Bundle.getEtiqueta("codigoRequerido"));
            correcto = false;
        }
        return correcto;
    }

    /**
     * Agrega el objeto validado
     * @return success en caso de que se haya capturado exitosamente y error en caso de que haya fallado algo.
     */
    public String agregar() {
        String respuesta = "error";
        try {
            if (validarObjeto()) {
                tipoPistaBo.agregar(tipoPista);
                addInfo(null,Bundle.getEtiqueta("datosAgregados"));
                // The code is locked after a successful insert so the saved key cannot be edited
                // on the same form.
                habilitado = false;
                respuesta = "success";
            }
        } catch (BussinessError be) {
            processBussinessError(be);
        }
        return respuesta;
    }

    /**
     * Modifica el objeto seleccionado
     * @return success en caso de que se haya modificado exitosamente y error si en caso de que haya fallado algo
     */
    public String modificar() {
        String respuesta = "error";
        try {
            if (validarObjeto()) {
                tipoPistaBo.modificar(tipoPista);
                addInfo(null,Bundle.getEtiqueta("datosModificados"));
                respuesta = "success";
            }
        } catch (BussinessError be) {
            processBussinessError(be);
        }
        return respuesta;
    }

    /**
     * Elimina el objeto seleccionado
     * @return success en caso de que se haya eliminado exitosamente y error si en caso de que haya fallado algo
     */
    public String eliminar() {
        String respuesta = "error";
        try {
            // Deleting needs only the code; the descriptions are not checked.
            if (validarId()) {
                tipoPistaBo.eliminar(tipoPista);
                addInfo(null,Bundle.getEtiqueta("datosEliminados"));
                // The state is reset before reloading so the deleted record is no longer selected
                // and the table shows the current data.
                reiniciar();
                cargarLista();
                respuesta = "success";
            }
        } catch (BussinessError be) {
            processBussinessError(be);
        }
        return respuesta;
    }

    /**
     * Carga el objeto seleccionado en el DataTable de pagina
     * @return success
     */
    public String cargarObjetoDetalle() {
        agregando = false;
        // The row object itself becomes the form's detail, and agregando false switches the form
        // to modify mode.
        detalleTipoPista = (TipoPistaAuditoria) detallesTipoDataTable.getRowData();
        return "success";
    }

    /**
     * Agrega un detalle de tipo de pista validado previamente.
     * @return Success si el detalle se agrego exitosamente y error si existio un error.
     */
    public String agregarDetalle() {
        String respuesta = "error";
        try {
            if (validarObjetoDetalle()) {
                // The detail is linked to the type currently loaded before it is stored, so a
                // detail can only be added after cargarObjeto or agregar.
                detalleTipoPista.setTipoPista(tipoPista);
                tipoPistaAuditoriaBo.agregar(detalleTipoPista);
                addInfo(null, Bundle.getEtiqueta("datosAgregados"));
                // The stored instance is appended locally instead of reloading the list, and a new
                // instance is created so the next add does not overwrite the one in the list.
                detallesTipo.add(detalleTipoPista);
                detalleTipoPista = new TipoPistaAuditoria();
                habilitado = false;
                respuesta = "success";
            }
        } catch (BussinessError be) {
            processBussinessError(be);
        }
        return respuesta;
    }

    /**
     * Elimina un detalle del tipo de pista cargado previamente por el DataTable
     * @return Success si el detalle se eliminó exitosamente y error si existio un error.
     */
    public String eliminarDetalle() {
        String respuesta = "error";
        try {
            // The row under the table cursor is deleted, not detalleTipoPista; the list is then
            // read again from the store.
            tipoPistaAuditoriaBo.eliminar((TipoPistaAuditoria) detallesTipoDataTable.getRowData());
            addInfo(null,Bundle.getEtiqueta("datosEliminados"));
            detallesTipo = tipoPistaAuditoriaBo.getTiposPistaAuditoria(tipoPista);
            detalleTipoPista = new TipoPistaAuditoria();
            respuesta = "success";
        } catch (BussinessError be) {
            processBussinessError(be);
        }
        return respuesta;
    }

    /**
     * Modifica el detalle de tipo de pista cargado previamente por el DATATABLE
     * @return Success si el detalle se modificó exitosamente y error si existio un error.
     */
    public String modificarDetalle() {
        String respuesta = "error";
        try {
            if (validarObjetoDetalle()) {
                tipoPistaAuditoriaBo.modificar(detalleTipoPista);
                addInfo(null,Bundle.getEtiqueta("datosModificados"));
                // The form gets an empty detail after saving; the detail list is not read again
                // here.
                detalleTipoPista = new TipoPistaAuditoria();
                habilitado = false;
                respuesta = "success";
            }
        } catch (BussinessError be) {
            processBussinessError(be);
        }
        return respuesta;
    }

    /**
     * Regresa al face previo y carga el listado de tipos de pista.
     * @return Success en caso de que se haya recargado la lista exitosamente.
     */
    public String regresar() {
        reiniciar();
        cargarLista();
        return "success";
    }

    /**
     * Valida un detalle para saber si cumple con todas las validaciones.
     * @return TRUE si el detalle es valido y FALSE en caso de que no.
     */
    private boolean validarObjetoDetalle() {
        boolean correcto = true;
        // Only null or the empty string count as missing, as in validarObjeto.
        if (detalleTipoPista.getPagina() == null || detalleTipoPista.getPagina().equals("")) {
            addError(getPropertyFieldName("tipoPista.pagina"), Bundle.getEtiqueta("descripcionRequerida"));
            correcto = false;
        }
        if (detalleTipoPista.getBo() == null || detalleTipoPista.getBo().equals("")) {
            addError(getPropertyFieldName("tipoPista.boMetodo"), Bundle.getEtiqueta("descripcionRequerida"));
            correcto = false;
        }
        return correcto;
    }

    @Override
    protected void resetController() {
        
    }
    
    /**
     * Para saber cual es el widget que está invocando  sus identificadores en el XHTML
     * @param property identificador en el JAVA
     * @return El identificador en el XHTML
     */
    @Override
    protected String getPropertyFieldName(String property) {        
        // Maps a property key to the client id in form1 used to attach the message to its field;
        // null and unknown keys return null, the same value passed elsewhere for messages with no
        // field.
        if (property != null) {
            if (property.equals("tipoPista.buscar")) {
                return "form1:txtBuscar";
            }
            if (property.equals("tipoPista.codigo")) {
                return "form1:txtCodigo";
            }
            if (property.equals("tipoPista.descripcionCorta")) {
                return "form1:txtDescripcionCorta";
            }
            if (property.equals("tipoPista.descripcionLarga")) {
                return "form1:txtDescripcionLarga";
            }
            if (property.equals("tipoPista.pagina")) {
                return "form1:txtPagina";
            }
            if (property.equals("tipoPista.boMetodo")) {
                return "form1:txtBoMetodo";
            }
        }
        return null;
    }
}
