/*
 * Backs a pop-up for choosing an audit query, either by numeric code or by description text
 * entered in criterioBusqueda. buscarCodigo checks the text is a positive int and wraps the single
 * match in the result list; buscarDescripcion replaces the list with the matches from
 * ConsultaAuditoriaBo. cargarObjeto takes the clicked row as the chosen consultaAuditoria and
 * returns an outcome that closes the pop-up frame. Searches return "success" when rows are found
 * and "error" otherwise.
 */
package com.selrilin.auditoria.web.controller;

import com.selrilin.auditoria.bo.ConsultaAuditoriaBo;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.jsf.AbstractFacesController;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlDataTable;
import javax.faces.context.FacesContext;

public class PopUpTipoConsultaAuditoriaController extends AbstractFacesController
{
	private ConsultaAuditoria consultaAuditoria;
	private ConsultaAuditoriaBo consultaAuditoriaBo;
	private List<ConsultaAuditoria> consultaAuditorias;
	private HtmlDataTable consultasDataTable;	
	private String criterioBusqueda;
	
	public PopUpTipoConsultaAuditoriaController()
	{
		reiniciarController();
	}
	
	/**
	 * Clears the criterion too, so after a code that is not found or a non-numeric entry the
	 * search box comes back empty.
	 */
	private void reiniciarController(){
		consultaAuditoria = new ConsultaAuditoria();
		criterioBusqueda="";
		consultaAuditorias = new ArrayList<ConsultaAuditoria>();
		consultasDataTable = new HtmlDataTable();
	}
	
	public void init(FacesContext context)
	{
		Object init = context.getExternalContext().getRequestParameterMap().get("init");	
		if (init != null)
			reiniciarController();
	}
	
	@Override
	protected void resetController() {}

	protected String getPropertyFieldName(String property) 
	{
		if (property != null && property.equals("busqueda"))
			return "form1:txtBusqueda";
		return null;
	}

	public String buscarCodigo(){

		String correcto = "error";
		try
		{
			if (validarBusquedaCodigo())
			{
				// The list is emptied before the lookup so a previous search never shows next to
				// the new match.
				consultaAuditorias.clear();
				// The trimmed text already passed validarBusquedaCodigo, so this parse yields the
				// same positive number; e.g. " 42 " gives 42.
				Integer codigoParseado = Integer.parseInt(criterioBusqueda.trim());
				consultaAuditoria = consultaAuditoriaBo.getConsultaAuditoriaCodigo(codigoParseado);
				if (consultaAuditoria != null){
					consultaAuditorias.add(consultaAuditoria);
					correcto = "success";
				}
				else{
					// A missing code resets all state, so consultaAuditoria is back to an empty
					// object rather than null.
					reiniciarController();
					addError(getPropertyFieldName("busqueda"),Bundle.getEtiqueta("noHayDatosCodigo"));
				}				
			}
		}catch (Exception e){
			e.printStackTrace();
			addError(null, Bundle.getEtiqueta("error") + e.getMessage());
		}
		return correcto;
	}
	
	public String buscarDescripcion(){
		
		String correcto = "error";
		try
		{
			if (validarBusquedaDescripcion())
			{
				// The untrimmed criterion goes to the search; an empty result list is the no-data
				// case.
				consultaAuditorias = consultaAuditoriaBo.getConsultasAuditoriaDescripcion(criterioBusqueda);
				if (!consultaAuditorias.isEmpty()){
					correcto = "success";
				} else {
					addError(getPropertyFieldName("busqueda"),Bundle.getEtiqueta("noHayDatosDescripcion"));
					correcto = "error";
				}				
			}
		}catch (Exception e){
			addError(null, e.getMessage());
		}
		return correcto;
	}
	
	private boolean validarBusquedaDescripcion()
	{
		boolean correcto = true;
		// Blank text is rejected without any message.
		if(criterioBusqueda==null || criterioBusqueda.trim().equals(""))
			correcto = false;
		return correcto;
	}
	
	private boolean validarBusquedaCodigo(){
		boolean correcto = true;
		
		// Blank input fails without a message; "-3" or "0" is rejected as not positive, and "abc"
		// or a value beyond int range throws NumberFormatException, which resets the pop-up and
		// asks for numbers only.
		if (criterioBusqueda==null || criterioBusqueda.trim().equals("")){
			correcto = false;
		}else
			try{
				Integer codigoParseado = Integer.parseInt(criterioBusqueda.trim());
				if (codigoParseado<=0){
					addError(getPropertyFieldName("busqueda"), Bundle.getEtiqueta("codigoNoMenorIgualCero"));
					correcto = false;
				}
			}catch (NumberFormatException nef) {
				reiniciarController();
				addError(getPropertyFieldName("busqueda"), Bundle.getEtiqueta("soloNumeros"));
				correcto = false;
			}
		return correcto;		
	}
	
	public String cargarObjeto()
	{
		// Takes the row whose link was clicked; the returned outcome closes the pop-up frame.
		consultaAuditoria = (ConsultaAuditoria) consultasDataTable.getRowData();
		return "jeniaClosePopupFrameWithAction";
	}	
	
	public void setConsultaAuditoriaBo(ConsultaAuditoriaBo consultaAuditoriaBo) {
		this.consultaAuditoriaBo = consultaAuditoriaBo;
	}
	
	public String getCriterioBusqueda() {
		return criterioBusqueda;
	}
	public void setCriterioBusqueda(String criterioBusqueda) {
		this.criterioBusqueda = criterioBusqueda;
	}
	
	public List<ConsultaAuditoria> getConsultaAuditorias() {
		return consultaAuditorias;
	}
	
	public void setConsultaAuditorias(List<ConsultaAuditoria> consultaAuditorias) {
		this.consultaAuditorias = consultaAuditorias;
	}
	
	public HtmlDataTable getConsultasDataTable() {
		return consultasDataTable;
	}
	
	public void setConsultasDataTable(HtmlDataTable consultasDataTable) {
		this.consultasDataTable = consultasDataTable;
	}
	
	public ConsultaAuditoria getConsultaAuditoria() {
		return consultaAuditoria;
	}
	
	public void setConsultaAuditoria(ConsultaAuditoria consultaAuditoria) {
		this.consultaAuditoria = consultaAuditoria;
	}
	
}
