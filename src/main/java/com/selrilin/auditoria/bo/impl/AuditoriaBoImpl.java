/*
 * Implements AuditoriaBo by turning each added, modified or deleted Auditable into AuditoriaObject
 * detail rows that hold a JSON snapshot. Those rows are attached to the caller's Auditoria, and
 * both are stored through AuditoriaDao. AuditoriaAdvice calls the three log methods before a DAO
 * write, and logModificar falls back to logAgregar when it gets no original copy. The search
 * methods pick a filtered or an unfiltered AuditoriaDao query depending on whether a query code or
 * a TipoPista code is given. The collaborators are injected through setters and are null until
 * then.
 */
package com.selrilin.auditoria.bo.impl;

import com.selrilin.auditoria.bo.AuditoriaBo;
import com.selrilin.auditoria.bo.ConsultaAuditoriaBo;
import com.selrilin.auditoria.bo.TipoPistaBo;
import com.selrilin.auditoria.dao.AuditoriaDao;
import com.selrilin.auditoria.domain.Auditable;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.ConsultaAuditoria;
import com.selrilin.auditoria.domain.ConsultaAuditoriaClase;
import com.selrilin.auditoria.domain.TipoPista;
import com.selrilin.auditoria.web.decorator.AuditoriaDecorator;

import flexjson.JSONException;
import flexjson.JSONSerializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuditoriaBoImpl implements AuditoriaBo {
	
    /**
     * Used only by decorarAuditoria, to resolve TipoPista entries from an Auditoria's uri and
     * claseBo.
     */
    private TipoPistaBo tipoPistaBo;
    private AuditoriaDao auditoriaDao;
    /**
     * Used only by buscarPorConsulta, to load the stored query and to filter the DAO result
     * through it.
     */
    private ConsultaAuditoriaBo consultaAuditoriaBo;

    /**
     * Builds a fresh serializer on every call and excludes the cloneCopy and string properties.
     * This keeps the copy that AuditoriaAdvice takes with getCloneCopy for modifications out of
     * the JSON snapshot.
     */
    private JSONSerializer getSerializer(){
        JSONSerializer serializer = new JSONSerializer();
        ArrayList<String> excludes = new ArrayList<String>();
        excludes.add("cloneCopy");  
        excludes.add("string");
        serializer.setExcludes(excludes);
        return serializer;
    }
    /**
      * Reggistramos un nuevo objeto en la auditoria
     * @param auditoria El objeto auditoria que se va actualizar
     * @param clase
     * @param metodo
     * @param newObject
     */
    @Override
    public void logAgregar(Auditoria auditoria, String clase, String metodo, Auditable newObject) {
        // solo emparaular valores tecnicos y insertar el registro
        AuditoriaObject auditoriaObject = new AuditoriaObject();
        // One row per added object, with its state recorded as ORIGINAL data.
        auditoriaObject.setAccion(Auditoria.TIPO_ACCION_AGREGAR);
        auditoriaObject.setTipoData(AuditoriaObject.TIPO_DATA_ORIGINAL);
        auditoriaObject.setFecha(new Date());
        auditoriaObject.setClaseObjeto(newObject.getClass().getName());
        // Records the class and method that triggered the write; for example clase pkg.ClienteDao
        // and metodo guardar give pkg.ClienteDao.guardar.
        auditoriaObject.setClaseDao(clase + "." + metodo);
        try {
            auditoriaObject.setJsonData( getSerializer().serialize(newObject));
        } catch (JSONException e) {
            System.out.println("AuditoriaBo.logAgregar No se pudo serializar el objeto: " +  newObject);
            e.printStackTrace();
        }
        // The id is read before auditoriaDao.agregar runs, so the detail gets whatever id the
        // Auditoria carries at this point.
        auditoriaObject.setIdAuditoria(auditoria.getId());
        // The row joins the in-memory list first; then the Auditoria is saved and the detail is
        // stored separately through agregarDetalle.
        auditoria.getAuditoriaObjects().add(auditoriaObject);
        auditoriaDao.agregar(auditoria);
        auditoriaDao.agregarDetalle(auditoriaObject);
    }

    /**
     * Registramos el objeto eliminado en la auditoria
     * @param auditoria
     * @param clase
     * @param metodo
     * @param deletedObject
     */
    @Override
    public void logEliminar(Auditoria auditoria, String clase, String metodo, Auditable deletedObject) {
        // Follows the same steps as logAgregar with the ELIMINAR action. When called from
        // AuditoriaAdvice, which runs before the DAO method, the snapshot shows the object before
        // it is deleted.
        AuditoriaObject auditoriaObject = new AuditoriaObject();
        auditoriaObject.setAccion(Auditoria.TIPO_ACCION_ELIMINAR);
        auditoriaObject.setTipoData(AuditoriaObject.TIPO_DATA_ORIGINAL);
        auditoriaObject.setFecha(new Date());
        auditoriaObject.setClaseObjeto(deletedObject.getClass().getName());
        auditoriaObject.setClaseDao(clase + "." + metodo);
        try {
            auditoriaObject.setJsonData(getSerializer().serialize(deletedObject));
        } catch (JSONException e) {
            System.out.println("AuditoriaBo.logEliminar No se pudo serializar el objeto: " +  deletedObject);
            e.printStackTrace();
        }
        auditoriaObject.setIdAuditoria(auditoria.getId());
        auditoria.getAuditoriaObjects().add(auditoriaObject);
        auditoriaDao.agregar(auditoria);
        auditoriaDao.agregarDetalle(auditoriaObject);
    }

/**
     * Registramos las modificaciones en la auditoria, version clonada y actualizada del objeto(empezando por clonado)
     * @param auditoria El objeto auditoria que se va actualizar
     * @param clase
     * @param metodo
     * @param originalObject
     * @param modifedObject
     */
    @Override
    public void logModificar(Auditoria auditoria, String clase, String metodo, Auditable originalObject, Auditable modifedObject) {
        // A null original, as when AuditoriaAdvice gets null from getCloneCopy, is logged as an
        // addition of the modified object instead.
        if(originalObject == null ) {
            // es una insercion no una modificacion
            logAgregar(auditoria, clase, metodo, modifedObject);
        } else {
            // un objeto modifedo generara 2 registros en la auditoria
            // el primero es su version original y el segundo su version modificada
            
            // version original
            AuditoriaObject auditoriaObject1 = new AuditoriaObject();
            // Both rows use the MODIFICAR action, and TipoData tells them apart: ORIGINAL for the
            // before state here, MODIFICADA for the after state below.
            auditoriaObject1.setAccion(Auditoria.TIPO_ACCION_MODIFICAR);
            auditoriaObject1.setTipoData(AuditoriaObject.TIPO_DATA_ORIGINAL);
            auditoriaObject1.setFecha(new Date());
            auditoriaObject1.setClaseObjeto(originalObject.getClass().getName());
            auditoriaObject1.setClaseDao(clase + "." + metodo);
            try {
                auditoriaObject1.setJsonData( getSerializer().serialize(originalObject));
            } catch (JSONException e) {
                System.out.println("AuditoriaBo.logAgregar No se pudo serializar el objeto original: " +  originalObject);
                e.printStackTrace();
            }
            auditoriaObject1.setIdAuditoria(auditoria.getId());
            auditoria.getAuditoriaObjects().add(auditoriaObject1);
            // The Auditoria is saved once here; the second row below is stored only as a detail.
            auditoriaDao.agregar(auditoria);
            auditoriaDao.agregarDetalle(auditoriaObject1);
                
            // version actualizada
            AuditoriaObject auditoriaObject2 = new AuditoriaObject();
            auditoriaObject2.setAccion(Auditoria.TIPO_ACCION_MODIFICAR);
            auditoriaObject2.setTipoData(AuditoriaObject.TIPO_DATA_MODIFICADA);
            auditoriaObject2.setFecha(new Date());
            auditoriaObject2.setClaseObjeto(modifedObject.getClass().getName());
            auditoriaObject2.setClaseDao(clase + "." + metodo);            
            try {
                auditoriaObject2.setJsonData( getSerializer().serialize(modifedObject));                    
            } catch (JSONException e) {
                System.out.println("AuditoriaBo.logAgregar No se pudo serializar el objeto modificado: " +  modifedObject);
                e.printStackTrace();
            }
            auditoriaObject2.setIdAuditoria(auditoria.getId());
            auditoria.getAuditoriaObjects().add(auditoriaObject2);
            // One modification therefore adds two entries to auditoria.getAuditoriaObjects() and
            // two detail rows, but makes only one auditoriaDao.agregar call.
            auditoriaDao.agregarDetalle(auditoriaObject2);
        }
    }

    /**
     * With a query code, loads that ConsultaAuditoria, collects the class names of its clases,
     * asks the DAO for matching records by date range and user, and lets
     * consultaAuditoriaBo.filtrar narrow them. Without a code, it returns the DAO's unfiltered
     * search.
     */
    public List<Auditoria> buscarPorConsulta(Long idConsulta, Date fechaInicio, Date fechaFin, Long usuario){
        List<Auditoria> rtn = new ArrayList<Auditoria>();
        if(idConsulta != null){
            try{                
                // The Long code is narrowed with intValue before the lookup, so a code above
                // Integer.MAX_VALUE wraps to a different int.
                ConsultaAuditoria consultaAuditoria = consultaAuditoriaBo.getConsultaAuditoriaCodigo( idConsulta.intValue() );
                ArrayList<String> clases = new ArrayList<String>();
                for( ConsultaAuditoriaClase consultaAuditoriaClase : consultaAuditoria.getClases() ){
                    clases.add(consultaAuditoriaClase.getClase());
                }
                List<Auditoria> auditorias = auditoriaDao.buscarPorConsulta(clases, fechaInicio, fechaFin, usuario);
                rtn = consultaAuditoriaBo.filtrar(consultaAuditoria, auditorias);
            }catch(Exception e){
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        } else {
                // This branch has no try, so a DAO exception reaches the caller.
                rtn = auditoriaDao.buscarPorConsulta(fechaInicio, fechaFin, usuario);
        }
        return rtn;
    }
    
    @Override
    public List<Auditoria> buscarPorTransaccion(TipoPista tipoPista, Date fechaInicio, Date fechaFin, Long usuario) {
        List<Auditoria> auditorias = new ArrayList<Auditoria>();
        // Both a null TipoPista and one with a null codigo fall through to the unfiltered search
        // by date range and user.
        if(tipoPista != null && tipoPista.getCodigo() != null){
            auditorias = auditoriaDao.buscarPorTransaccion(tipoPista, fechaInicio, fechaFin, usuario);
        }else{
            auditorias = auditoriaDao.buscarPorTransaccion(fechaInicio, fechaFin, usuario);
        }
        return auditorias;
    }

    @Override
    public List<AuditoriaDecorator> decorarAuditoria(List<Auditoria> auditorias) {
        List<AuditoriaDecorator> auditoriaDecorators = new ArrayList<AuditoriaDecorator>();
        for (Auditoria auditoria : auditorias) {
            AuditoriaDecorator ad = new AuditoriaDecorator();
            ad.setAuditoria(auditoria);
            // contains uses AuditoriaDecorator.equals, which decides which Auditoria entries count
            // as repeats; a repeat is dropped without a tipoPistaBo lookup.
            if(!auditoriaDecorators.contains(ad)){
                List<TipoPista> tipoPistas = tipoPistaBo.getTipoPista( auditoria.getUri(), auditoria.getClaseBo() );
                // An empty match is only printed, naming the uri and claseBo to register; the
                // decorator is still added with the empty list.
                if(tipoPistas.isEmpty()){
                    System.out.println("Agregar tipo de transaccion BO: " + auditoria.getClaseBo() + " URI: " + auditoria.getUri());
                }
                ad.setTipoPistaList( tipoPistas );
                auditoriaDecorators.add(ad);
            }
        }
        return auditoriaDecorators;
    }

    /**
     * @param auditoria
     */
    @Override
    public void agregar(Auditoria auditoria) {
        auditoriaDao.agregar(auditoria);
    }
    
    /**
     * @param auditoriaDao the auditoriaDao to set
     */
    public void setAuditoriaDao(AuditoriaDao auditoriaDao) {
        this.auditoriaDao = auditoriaDao;
    }

    /**
     * @param consultaAuditoriaBo the consultaAuditoriaBo to set
     */
    public void setConsultaAuditoriaBo(ConsultaAuditoriaBo consultaAuditoriaBo) {
        this.consultaAuditoriaBo = consultaAuditoriaBo;
    }

	public TipoPistaBo getTipoPistaBo() {
		return tipoPistaBo;
	}

	public void setTipoPistaBo(TipoPistaBo tipoPistaBo) {
		this.tipoPistaBo = tipoPistaBo;
	}

	@Override
	public Auditoria buscar(Long idAuditoria) {
		return auditoriaDao.buscar(idAuditoria);
	}
	
	/**
	 * Returns the first MODIFICADA row in list order whose claseObjeto equals className, or null
	 * when none matches; className must not be null.
	 */
	public AuditoriaObject buscarObjetoModificado(List<AuditoriaObject> list, String className){
    	AuditoriaObject rtn = null;
    	for(AuditoriaObject object : list){
			if(object.getTipoData() == AuditoriaObject.TIPO_DATA_MODIFICADA && className.equals(object.getClaseObjeto())){
				rtn = object;
				break;
			}
		}
    	return rtn;
    }
	
	@Override
	public void escoba() {
		System.err.println("No se ha implementado a\ufffdn la escoba de pistas de auditor\ufffda!!!");
	}

    @Override
    public Object buscaObjeto(Class<?> aClass, Serializable id) {
        return auditoriaDao.buscaObjeto(aClass, id);
    }
	
}
