<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Usuarios</title></head>
<body>
<f:view>
	${popUpUsuarioController.init(facesContext)}
	<h3>Usuarios</h3>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<h:inputText id="txtBuscar" value="#{popUpUsuarioController.criterioBusqueda}"/>
		<h:commandButton value="Buscar por cédula" action="#{popUpUsuarioController.buscarPorCedula}"/>
		<h:commandButton value="Buscar por nombre" action="#{popUpUsuarioController.buscarPorNombre}"/>
		<h:message for="txtBuscar"/>
		<h:dataTable id="usuarios" binding="#{popUpUsuarioController.dataTableUsuarios}" value="#{popUpUsuarioController.usuarios}" var="usuario" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Cédula"/></f:facet>
				<h:commandLink value="#{usuario.cedula}" action="#{popUpUsuarioController.selectUsuario}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Nombre"/></f:facet>
				<h:outputText value="#{usuario.nombre}"/>
			</h:column>
		</h:dataTable>
	</h:form>
</f:view>
</body>
</html>
