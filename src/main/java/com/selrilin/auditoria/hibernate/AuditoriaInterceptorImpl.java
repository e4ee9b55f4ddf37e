package com.selrilin.auditoria.hibernate;

import javax.faces.context.FacesContext;

import org.hibernate.Transaction;

/**
 * Interceptor de auditoria de la aplicacion: el usuario actual es el usuario
 * autenticado, cuyo nombre es su cedula.
 */
public class AuditoriaInterceptorImpl extends AuditoriaInterceptor {

	private static final long serialVersionUID = -2958614093212947043L;

	@Override
	protected Long getCurrentUser(FacesContext ctx) {
		String usuario = ctx.getExternalContext().getRemoteUser();
		try {
			// A non-numeric user name gives null instead of an exception, and so does a request
			// with no user.
			return usuario == null ? null : Long.valueOf(usuario);
		} catch (NumberFormatException e) {
			System.out.println("El usuario " + usuario + " no es una cedula");
			return null;
		}
	}

	/**
	 * Un BO llamado dentro de la transaccion no queda como BO inicial de la siguiente
	 */
	@Override
	public void afterTransactionCompletion(Transaction transaction) {
		// The parent runs first, then the session key is dropped.
		super.afterTransactionCompletion(transaction);
		FacesContext context = FacesContext.getCurrentInstance();
		// The context is null outside a JSF request. Then nothing is removed.
		if (context != null) {
			context.getExternalContext().getSessionMap().remove(TRANSACCION_INITIAL_BO);
		}
	}

}
