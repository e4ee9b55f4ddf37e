package com.selrilin.auditoria.hibernate;

import com.selrilin.auditoria.domain.Auditoria;
import com.selrilin.net.LinuxMacAddressUtil;

import java.util.ArrayList;
import java.util.Date;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.hibernate.EmptyInterceptor;
import org.hibernate.Transaction;

/**
 * Esta clase es el interceptor de peticiones en auditoria
 * 
 */
public abstract class AuditoriaInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 2713502695629432577L;

	/**
	 * Session map key holding the Auditoria record of the transaction in progress.
	 */
	public static final String TRANSACCION_AUDIT_OBJECT = "__AuditoriaInterceptor.Audit_Object_key__";

	/**
	 * Session map key holding the business object class name set by setInitialBo.
	 */
	public static final String TRANSACCION_INITIAL_BO = "__AuditoriaInterceptor.Initial_Bo_key__";

	private static long ultimoIdTransaccion = 0L;

	/*
	 * Este metodo se ejecuta al iniciar la transaccion y crea el objeto de
	 * auditoria en la sesion
	 * 
	 * @see org.hibernate.EmptyInterceptor#afterTransactionBegin(org.hibernate.Transaction)
	 */
	@Override
	public void afterTransactionBegin(Transaction transaction) {
		super.afterTransactionBegin(transaction);

		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {

			Auditoria auditoria = (Auditoria) context.getExternalContext().getSessionMap()
					.get(TRANSACCION_AUDIT_OBJECT);

			// An existing record is only reported; it is replaced below when an initial class is
			// pending, otherwise it stays.
			if (auditoria != null) {
				System.out.println("ADVERTENCIA: Ya existe un id de transaccion en la sesion. id="
						+ auditoria.getId());
			}

			// A record is created only when setInitialBo ran earlier in this session; otherwise
			// this transaction is not audited.
			String initialClaseBo = getInitialBo();
			if (initialClaseBo != null) {
				long idTransaccion = getIdTransaccion();
				HttpServletRequest rq = (HttpServletRequest) context.getExternalContext()
						.getRequest();

				String uri = rq.getRequestURI();

				auditoria = new Auditoria();
				auditoria.setId(idTransaccion);
				auditoria.setClaseBo(initialClaseBo);
				auditoria.setUri(uri);
				auditoria.setFecha(new Date());
				auditoria.setIp(getCurrentIp(context));
				// The MAC lookup reads the IP set on the line above, so the IP must be set first.
				auditoria.setMac(LinuxMacAddressUtil.getMacAddress(auditoria.getIp()));
				auditoria.setUsuario(getCurrentUser(context));
				auditoria.setAuditoriaObjects(new ArrayList<>());

				// Guarda el objeto en la sesion.
				context.getExternalContext().getSessionMap()
						.put(TRANSACCION_AUDIT_OBJECT, auditoria);

				// Removing the pending class means it starts only one audited transaction; the
				// next one needs setInitialBo again.
				context.getExternalContext().getSessionMap()
						.remove(TRANSACCION_INITIAL_BO);
			}
		}
	}

	/**
	 * Este metodo se ejecuta al terminar la transaccion y quita el objeto de
	 * auditoria de la sesion
	 * 
	 * @see org.hibernate.EmptyInterceptor#afterTransactionCompletion(org.hibernate.Transaction)
	 */
	@Override
	public void afterTransactionCompletion(Transaction transaction) {
		super.afterTransactionCompletion(transaction);

		FacesContext context = FacesContext.getCurrentInstance();
		// Without a FacesContext nothing is removed, and any record stays in the session.
		if (context != null) {

			Auditoria auditoria = (Auditoria) context.getExternalContext().getSessionMap()
					.get(TRANSACCION_AUDIT_OBJECT);

			if (auditoria != null) {
				context.getExternalContext().getSessionMap()
						.remove(TRANSACCION_AUDIT_OBJECT);
			}
		}
	}

	/**
	 * Este metodo guarda en la sesion la clase del objeto inicial.
	 * 
	 * @param claseBo
	 */
	public static void setInitialBo(String claseBo) {

		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {
			/**
			 * Guardo el Bussiness Object que utiliza el panel creado.
			 */
			context.getExternalContext().getSessionMap().put(TRANSACCION_INITIAL_BO,
					claseBo);
		}
	}

	/**
	 * Este metodo obtiene el objeto inicial que estaba en el session.
	 * 
	 * @return clase del objeto inicial, o null si no hay contexto
	 */
	public static String getInitialBo() {

		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {
			/**
			 * Obtengo el Bussiness Object que utiliza el panel creado.
			 */
			return (String) context.getExternalContext().getSessionMap()
					.get(TRANSACCION_INITIAL_BO);
		}
		return null;
	}

	/**
	 * Este metodo genera el id de transaccion dentro del sistema
	 * 
	 * @return id de transaccion unico
	 */
	private synchronized static long getIdTransaccion() {
		// Ids are millisecond timestamps that differ only from the previous id. Synchronized, so
		// two threads cannot both take the same value. Example: last id 1000 and clock 1000, so
		// sleep 1 ms and return 1001.
		int count = 0;
		long idTransaccion = System.currentTimeMillis();
		while (true) {
			if (idTransaccion != ultimoIdTransaccion) {
				ultimoIdTransaccion = idTransaccion;
				break;
			}
			count++;

			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			}

			idTransaccion = System.currentTimeMillis();

			// Gives up after more than ten retries, so a clock that does not advance fails here
			// and does not loop forever.
			if (count > 10) {
				throw new RuntimeException(
						"No se creo numero de transaccion correctamente.");
			}
		}
		return idTransaccion;
	}

	/**
	 * Este metodo obtiene el usuario actual del sistema
	 * 
	 * @param ctx
	 * @return
	 */
	protected abstract Long getCurrentUser(FacesContext ctx);

	/**
	 * Este metodo obtiene la direccion IP actual
	 * 
	 * @param ctx
	 * @return
	 */
	private String getCurrentIp(FacesContext ctx) {
		// Null when there is no current request.
		String ip = null;
		HttpServletRequest rq = (HttpServletRequest) ctx.getExternalContext().getRequest();
		if (rq != null) {
			ip = rq.getRemoteAddr();
		}
		return ip;
	}
}
