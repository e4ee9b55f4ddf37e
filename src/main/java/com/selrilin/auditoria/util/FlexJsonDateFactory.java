/*
 * Converts numeric JSON values into Date objects, treating them as milliseconds since the epoch.
 */
package com.selrilin.auditoria.util;

import flexjson.ObjectBinder;
import flexjson.ObjectFactory;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Esta clase es un resolvedor de fecha del FlexJson
 * 
 */
public class FlexJsonDateFactory implements ObjectFactory {

	@Override
	public Object instantiate(ObjectBinder context, Object value, Type targetType,
			@SuppressWarnings("rawtypes") Class targetClass) {
		// Any value that is not an Integer or a Long, such as a String or Double, gives a Date of
		// 0 milliseconds.
		Long lvalue = 0L;
		if (value instanceof Integer) {
			lvalue = ((Integer) value).longValue();
		} else if (value instanceof Long) {
			lvalue = (Long) value;
		}

		return new Date(lvalue);
	}

}
