package com.selrilin.auditoria.bo.impl;

import com.selrilin.auditoria.bo.DiccionarioBo;
import com.selrilin.auditoria.dao.DiccionarioDao;
import com.selrilin.auditoria.domain.Diccionario;
import com.selrilin.auditoria.web.bundles.Bundle;
import com.selrilin.bussiness.BussinessError;
import com.selrilin.bussiness.BussinessObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DiccionarioBoImpl extends BussinessObject implements DiccionarioBo {

    /**
     * Static cache shared by all instances, keyed by fully qualified class name.
     */
    private static ConcurrentHashMap<String, HashMap<String, Diccionario>> diccionarioCache = new ConcurrentHashMap<String, HashMap<String, Diccionario>>();
    private DiccionarioDao diccionarioDao;

    @Override
    public HashMap<String, Diccionario> getDiccionarioMap(Object object) {
        // A null object returns this empty map and caches nothing.
        HashMap<String, Diccionario> map = new HashMap<String, Diccionario>();
        if (object != null) {
            String objectClassName = object.getClass().getName();
            // The lookup and the later put are separate steps. Two callers that miss at once each
            // build a map, and the later put replaces the earlier one.
            map = diccionarioCache.get(objectClassName);

            if (map == null) {
                map = new HashMap<String, Diccionario>();
                List<Diccionario> list = diccionarioDao.buscarPorClase(objectClassName);

                for (Diccionario diccionario : list) {
                    // If the DAO returns two rows for the same attribute, the later row replaces
                    // the earlier one.
                    map.put(diccionario.getAtributo(), diccionario);
                }
                try {
                    updateDiccionarioMapFromObject(map, object);
                    // The map is cached only after the getters are merged. If merging throws, the
                    // stack trace is printed and a partial map is returned uncached, so the next
                    // call rebuilds it.
                    diccionarioCache.put(objectClassName, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    @Override
    public void cleanCache(String objectClassName) {
        diccionarioCache.remove(objectClassName);
    }

    private void updateDiccionarioMapFromObject(HashMap<String, Diccionario> map, Object object) throws Exception {
        Method[] metodos = object.getClass().getMethods();

        for (Method method : metodos) {
            String m = method.getName();
            // Any public method whose name starts with get counts as an attribute, including
            // inherited ones and ones that take parameters; only the four listed names are
            // skipped.
            if (m.startsWith("get") && !m.equals("getCloneCopy") && !m.equals("getClass") && !m.equals("getPrimaryKey")
                    && !m.equals("getString")) {
                String atributo = m.substring(3);
                // Drops the get prefix and lower-cases the first letter, so getFechaInicio becomes
                // fechaInicio.
                atributo = atributo.substring(0, 1).toLowerCase() + atributo.substring(1);

                // Stored entries take precedence; generated entries only fill the gaps.
                if (map.get(atributo) == null) {
                    Diccionario diccionario = new Diccionario();
                    diccionario.setClase(object.getClass().getName());
                    diccionario.setAtributo(atributo);
                    diccionario.setRotulo(createRotulo(atributo));
                    map.put(atributo, diccionario);
                }
            }
        }

    }

    /**
     * Upper-cases the first character and inserts a space before each later ASCII capital.
     * fechaInicio becomes Fecha Inicio, and each capital in a run gets its own space, so idURL
     * becomes Id U R L.
     */
    private String createRotulo(String camel) {
        if (camel == null || camel.length() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder(camel.substring(0, 1).toUpperCase());
        int len = camel.length();
        for (int idx = 1; idx < len; idx++) {
            char c = camel.charAt(idx);
            if (c >= 'A' && c <= 'Z') {
                sb.append(' ');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public Diccionario buscarPorClaseAtributo(String clase, String atributo) {
        return diccionarioDao.buscarPorClaseAtributo(clase, atributo);
    }

    @Override
    public List<Diccionario> buscarPorClaseAtributoList(String clase, String atributo) {
        return diccionarioDao.buscarPorClaseAtributoList(clase, atributo);
    }

    public void setDiccionarioDao(DiccionarioDao diccionarioDao) {
        this.diccionarioDao = diccionarioDao;
    }

    @Override
    public void clearCache() {
        diccionarioCache.clear();
    }

    @Override
    public void agregarDiccionario(Diccionario pdiccionario) throws BussinessError {
        // An existing class and attribute pair records the diccionarioExiste message and throws
        // BussinessError without writing anything. After a successful insert, only that class's
        // cached map is evicted.
        if (!diccionarioDao.existe(pdiccionario.getClase(), pdiccionario.getAtributo())) {
            diccionarioDao.agregar(pdiccionario);
            cleanCache(pdiccionario.getClase());
        } else {
            addError("", Bundle.getEtiqueta("diccionarioExiste"));
            this.throwBussinessError();
        }
    }

    @Override
    public void eliminarDiccionario(Diccionario pdiccionario) throws BussinessError {
        // A null argument raises the business error instead of reaching the DAO.
        if (pdiccionario != null) {
            diccionarioDao.eliminar(pdiccionario);
            cleanCache(pdiccionario.getClase());
        } else {
            addError("", Bundle.getEtiqueta("diccionarioNOExiste"));
            this.throwBussinessError();
        }
    }

    @Override
    public void modificarDiccionario(Diccionario pdiccionario) throws BussinessError {
        if (pdiccionario != null) {
            diccionarioDao.modificar(pdiccionario);
            cleanCache(pdiccionario.getClase());
        } else {
            addError("", Bundle.getEtiqueta("diccionarioNOExiste"));
            this.throwBussinessError();
        }
    }

    @Override
    public List<Diccionario> buscarTodos() {
        return diccionarioDao.buscarTodos();
    }

    @Override
    public List<Diccionario> buscarPorAtributo(String atributoBusqueda) {
        return diccionarioDao.buscarPorAtributo(atributoBusqueda);
    }

    @Override
    public List<Diccionario> buscarPorClase(String claseBusqueda) {
        return diccionarioDao.buscarPorClase(claseBusqueda);
    }

}
