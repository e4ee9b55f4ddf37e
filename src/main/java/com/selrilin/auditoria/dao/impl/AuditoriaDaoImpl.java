/*
 * Implements audit-trail persistence on Spring's HibernateTemplate. Every list query funnels into
 * the private buscar. It builds one HQL string plus two parallel lists of parameter names and
 * values, adds a user condition, and may add an EXISTS subquery that binds to the parameter named
 * filtro. The date bounds come from inicioDelDia, so a range covers whole calendar days in the JVM
 * default time zone. Results come back newest first.
 */
package com.selrilin.auditoria.dao.impl;

import com.selrilin.auditoria.dao.AuditoriaDao;
import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.auditoria.domain.AuditoriaObject;
import com.selrilin.auditoria.domain.TipoPista;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AuditoriaDaoImpl extends HibernateDaoSupport implements AuditoriaDao {

	/**
	 * Guarda la auditoria solo la primera vez que se llama en la transaccion
	 */
	@Override
	public void agregar(Auditoria auditoria) {
		// contains looks only at the current Hibernate session, so a trail already attached there
		// is skipped instead of being saved again.
		if (!getHibernateTemplate().contains(auditoria)) {
			getHibernateTemplate().save(auditoria);
		}
	}

	@Override
	public void agregarDetalle(AuditoriaObject auditoriaObject) {
		getHibernateTemplate().save(auditoriaObject);
	}

	@Override
	public Auditoria buscar(Long idAuditoria) {
		return getHibernateTemplate().get(Auditoria.class, idAuditoria);
	}

	@Override
	public List<Auditoria> buscarPorTransaccion(Date fechaInicio, Date fechaFin, Long usuario) {
		// Runs the same query as the unfiltered buscarPorConsulta, limited only by date range and
		// user.
		return buscar(null, null, fechaInicio, fechaFin, usuario);
	}

	/**
	 * Pistas cuya pagina y metodo BO son los de un detalle del tipo de pista
	 */
	@Override
	public List<Auditoria> buscarPorTransaccion(TipoPista tipoPista, Date fechaInicio, Date fechaFin, Long usuario) {
		// The type's codigo is bound to :filtro. A null tipoPista throws NullPointerException
		// before any query runs.
		return buscar("exists (from TipoPistaAuditoria d where d.tipoPista.codigo = :filtro and d.pagina = a.uri and d.bo = a.claseBo)",
				tipoPista.getCodigo(), fechaInicio, fechaFin, usuario);
	}

	@Override
	public List<Auditoria> buscarPorConsulta(Date fechaInicio, Date fechaFin, Long usuario) {
		return buscar(null, null, fechaInicio, fechaFin, usuario);
	}

	/**
	 * Pistas que tienen algun objeto de las clases dadas
	 */
	@Override
	public List<Auditoria> buscarPorConsulta(List<String> clases, Date fechaInicio, Date fechaFin, Long usuario) {
		// The whole list is bound to the in clause, so a trail qualifies when any of its object
		// details has one of the given class names.
		return buscar("exists (from AuditoriaObject o where o.idAuditoria = a.id and o.claseObjeto in (:filtro))",
				clases, fechaInicio, fechaFin, usuario);
	}

	/**
	 * Pistas desde el inicio del dia de fechaInicio hasta el final del dia de fechaFin,
	 * del usuario si no es nulo, las mas recientes primero.
	 */
	@SuppressWarnings("unchecked")
	private List<Auditoria> buscar(String filtro, Object valorFiltro, Date fechaInicio, Date fechaFin, Long usuario) {
		// The end bound is exclusive and falls on the midnight after fechaFin. For example,
		// fechaInicio and fechaFin both on day D at 15:30 give D 00:00 <= fecha < D+1 00:00.
		StringBuilder hql = new StringBuilder("from Auditoria a where a.fecha >= :inicio and a.fecha < :fin");
		// Names and values are added in matching order because findByNamedParam pairs them by
		// position.
		List<String> nombres = new ArrayList<String>();
		List<Object> valores = new ArrayList<Object>();
		nombres.add("inicio");
		valores.add(inicioDelDia(fechaInicio, 0));
		nombres.add("fin");
		valores.add(inicioDelDia(fechaFin, 1));
		// A null usuario leaves out this condition, so trails of every user are returned.
		if (usuario != null) {
			hql.append(" and a.usuario.cedula = :usuario");
			nombres.add("usuario");
			valores.add(usuario);
		}
		// The filtro parameter is bound only when the subquery that names it is appended.
		if (filtro != null) {
			hql.append(" and ").append(filtro);
			nombres.add("filtro");
			valores.add(valorFiltro);
		}
		hql.append(" order by a.fecha desc");
		return (List<Auditoria>) getHibernateTemplate().findByNamedParam(hql.toString(), nombres.toArray(new String[nombres.size()]), valores.toArray());
	}

	/**
	 * Truncates to midnight, then adds diasDespues days. Calendar.add rolls over month and year,
	 * so the last day of a month plus one becomes the first of the next. A null fecha throws
	 * NullPointerException in setTime.
	 */
	private Date inicioDelDia(Date fecha, int diasDespues) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, diasDespues);
		return calendar.getTime();
	}

	@Override
	public Object buscaObjeto(Class<?> aClass, Serializable id) {
		// Returns null when no row of that class has the id.
		return getHibernateTemplate().get(aClass, id);
	}

}
