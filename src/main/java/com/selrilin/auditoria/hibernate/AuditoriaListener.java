/*
 * Hibernate post-load and post-insert listener that tells each Auditable entity to run
 * copyOriginalData, so the entity records its state right after it is read or saved. Both handlers
 * use the same checks. They skip entities whose class name ends in .Auditoria or .AuditoriaObject.
 * A HibernateException is printed and swallowed, so the load or insert itself goes on.
 */
package com.selrilin.auditoria.hibernate;

import com.selrilin.auditoria.domain.Auditable;

import org.hibernate.HibernateException;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostInsertEventListener;
import org.hibernate.event.PostLoadEvent;
import org.hibernate.event.PostLoadEventListener;

/**
 * Esta clase es el escuchador de las operaciones de hibernate
 * 
 */
public class AuditoriaListener implements PostLoadEventListener, PostInsertEventListener {

	private static final long serialVersionUID = -7037972421653875991L;

	@Override
	public void onPostLoad(PostLoadEvent event) {
		try {
			Object entity = event.getEntity();

			if (entity != null && entity instanceof Auditable) {
				String className = entity.getClass().getName();

				// The match is only on the class-name suffix, so any class in any package with one
				// of these names is skipped.
				if (className.endsWith(".Auditoria")
						|| className.endsWith(".AuditoriaObject")) {
					return;
					// No debe auditar objetos de Auditoria
				}

				Auditable auditable = (Auditable) entity;
				auditable.copyOriginalData();

			}

		} catch (HibernateException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onPostInsert(PostInsertEvent event) {
		try {
			Object entity = event.getEntity();

			if (entity != null && entity instanceof Auditable) {
				String className = entity.getClass().getName();

				if (className.endsWith(".Auditoria")
						|| className.endsWith(".AuditoriaObject")) {
					return;
					// No debe auditar objetos de Auditoria
				}
				Auditable auditable = (Auditable) entity;
				// On insert, the values just written become the entity's starting point.
				auditable.copyOriginalData();

			}
		} catch (HibernateException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
}
