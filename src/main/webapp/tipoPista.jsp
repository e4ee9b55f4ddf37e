<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Tipos de pista</title></head>
<body>
<f:view>
	${tipoPistaController.init(facesContext)}
	<h2>Tipos de pista</h2>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<p>
			<h:inputText id="txtBuscar" value="#{tipoPistaController.busqueda}"/>
			<h:commandButton value="Buscar por código" action="#{tipoPistaController.buscarPorCodigo}"/>
			<h:commandButton value="Buscar por descripción" action="#{tipoPistaController.buscarPorDescripcion}"/>
			<h:message for="txtBuscar"/>
		</p>
		<h:dataTable id="tipos" binding="#{tipoPistaController.tiposDataTable}" value="#{tipoPistaController.tipos}" var="tipo" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Código"/></f:facet>
				<h:commandLink value="#{tipo.codigo}" action="#{tipoPistaController.cargarObjeto}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Descripción corta"/></f:facet>
				<h:outputText value="#{tipo.descripcionCorta}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Descripción larga"/></f:facet>
				<h:outputText value="#{tipo.descripcionLarga}"/>
			</h:column>
		</h:dataTable>
		<h:panelGrid columns="3">
			<h:outputLabel for="txtCodigo" value="Código"/>
			<h:inputText id="txtCodigo" value="#{tipoPistaController.tipoPista.codigo}" disabled="#{!tipoPistaController.habilitado}"/>
			<h:message for="txtCodigo"/>
			<h:outputLabel for="txtDescripcionCorta" value="Descripción corta"/>
			<h:inputText id="txtDescripcionCorta" value="#{tipoPistaController.tipoPista.descripcionCorta}"/>
			<h:message for="txtDescripcionCorta"/>
			<h:outputLabel for="txtDescripcionLarga" value="Descripción larga"/>
			<h:inputText id="txtDescripcionLarga" value="#{tipoPistaController.tipoPista.descripcionLarga}" size="60"/>
			<h:message for="txtDescripcionLarga"/>
			<h:outputLabel for="txtObservaciones" value="Observaciones"/>
			<h:inputText id="txtObservaciones" value="#{tipoPistaController.tipoPista.observaciones}" size="60"/>
			<h:message for="txtObservaciones"/>
		</h:panelGrid>
		<h:commandButton value="Agregar nuevo" action="#{tipoPistaController.agregarNuevo}"/>
		<h:commandButton value="Agregar" action="#{tipoPistaController.agregar}" rendered="#{tipoPistaController.agregando}"/>
		<h:commandButton value="Modificar" action="#{tipoPistaController.modificar}" rendered="#{!tipoPistaController.agregando}"/>
		<h:commandButton value="Eliminar" action="#{tipoPistaController.eliminar}" rendered="#{!tipoPistaController.agregando}"/>
		<h:commandButton value="Regresar" action="#{tipoPistaController.regresar}"/>

		<h:panelGroup rendered="#{!tipoPistaController.habilitado}">
			<h3>Detalles del tipo de pista</h3>
			<h:dataTable id="detalles" binding="#{tipoPistaController.detallesTipoDataTable}" value="#{tipoPistaController.detallesTipo}" var="detalle" border="1">
				<h:column>
					<f:facet name="header"><h:outputText value="Página"/></f:facet>
					<h:commandLink value="#{detalle.pagina}" action="#{tipoPistaController.cargarObjetoDetalle}"/>
				</h:column>
				<h:column>
					<f:facet name="header"><h:outputText value="BO método"/></f:facet>
					<h:outputText value="#{detalle.bo}"/>
				</h:column>
				<h:column>
					<h:commandLink value="Eliminar" action="#{tipoPistaController.eliminarDetalle}"/>
				</h:column>
			</h:dataTable>
			<h:panelGrid columns="3">
				<h:outputLabel for="txtPagina" value="Página"/>
				<h:inputText id="txtPagina" value="#{tipoPistaController.detalleTipoPista.pagina}" size="40"/>
				<h:message for="txtPagina"/>
				<h:outputLabel for="txtBoMetodo" value="BO método"/>
				<h:inputText id="txtBoMetodo" value="#{tipoPistaController.detalleTipoPista.bo}" size="60"/>
				<h:message for="txtBoMetodo"/>
			</h:panelGrid>
			<h:commandButton value="Agregar detalle" action="#{tipoPistaController.agregarDetalle}"/>
			<h:commandButton value="Modificar detalle" action="#{tipoPistaController.modificarDetalle}"/>
		</h:panelGroup>
	</h:form>
	<p><a href="index.html">Inicio</a></p>
</f:view>
</body>
</html>
