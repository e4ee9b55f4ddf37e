<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<head><title>Consultas de auditoría</title></head>
<body>
<f:view>
	${consultaAuditoriaController.init(facesContext)}
	<h2>Consultas de auditoría</h2>
	<h:form id="form1">
		<h:messages globalOnly="true"/>
		<p>
			<h:inputText id="txtBusqueda" value="#{consultaAuditoriaController.criterioBusqueda}"/>
			<h:commandButton value="Buscar por código" action="#{consultaAuditoriaController.buscarCodigo}"/>
			<h:commandButton value="Buscar por descripción" action="#{consultaAuditoriaController.buscarDescripcion}"/>
			<h:commandButton value="Agregar nueva consulta" action="#{consultaAuditoriaController.agregarNuevaConsulta}"/>
			<h:message for="txtBusqueda"/>
		</p>
		<h:dataTable id="consultas" binding="#{consultaAuditoriaController.consultasDataTable}" value="#{consultaAuditoriaController.consultaAuditorias}" var="consulta" border="1">
			<h:column>
				<f:facet name="header"><h:outputText value="Código"/></f:facet>
				<h:outputText value="#{consulta.codigo}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Identificación"/></f:facet>
				<h:outputText value="#{consulta.identificacion}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="Descripción"/></f:facet>
				<h:outputText value="#{consulta.descripcion}"/>
			</h:column>
			<h:column>
				<h:commandLink value="Modificar" action="#{consultaAuditoriaController.modificarConsultaAuditoria}"/>
			</h:column>
			<h:column>
				<h:commandLink value="Eliminar" action="#{consultaAuditoriaController.eliminarConsultaAuditoria}"/>
			</h:column>
		</h:dataTable>

		<h:panelGroup rendered="#{consultaAuditoriaController.agregar or consultaAuditoriaController.modificar or consultaAuditoriaController.eliminar}">
			<h:panelGrid columns="3">
				<h:outputLabel for="txtCodigo" value="Código"/>
				<h:inputText id="txtCodigo" value="#{consultaAuditoriaController.consultaAuditoria.codigo}"/>
				<h:message for="txtCodigo"/>
				<h:outputLabel for="txtIdentificacion" value="Identificación"/>
				<h:inputText id="txtIdentificacion" value="#{consultaAuditoriaController.consultaAuditoria.identificacion}"/>
				<h:message for="txtIdentificacion"/>
				<h:outputLabel for="txtDescripcion" value="Descripción"/>
				<h:inputText id="txtDescripcion" value="#{consultaAuditoriaController.consultaAuditoria.descripcion}" size="60"/>
				<h:message for="txtDescripcion"/>
				<h:outputText value="Acciones"/>
				<h:panelGroup>
					<h:selectBooleanCheckbox id="checkboxAgregar" value="#{consultaAuditoriaController.consultaAuditoria.agregar}"/>
					<h:outputLabel for="checkboxAgregar" value="Agregar"/>
					<h:selectBooleanCheckbox id="checkboxModificar" value="#{consultaAuditoriaController.consultaAuditoria.modificar}"/>
					<h:outputLabel for="checkboxModificar" value="Modificar"/>
					<h:selectBooleanCheckbox id="checkboxEliminar" value="#{consultaAuditoriaController.consultaAuditoria.eliminar}"/>
					<h:outputLabel for="checkboxEliminar" value="Eliminar"/>
				</h:panelGroup>
				<h:message for="checkboxAgregar"/>
			</h:panelGrid>

			<h3>Clases</h3>
			<h:dataTable id="clases" binding="#{consultaAuditoriaController.clasesDataTable}" value="#{consultaAuditoriaController.consultaAuditoria.clases}" var="clase" border="1">
				<h:column>
					<f:facet name="header"><h:outputText value="Clase"/></f:facet>
					<h:outputText value="#{clase.clase}"/>
				</h:column>
				<h:column>
					<h:commandLink value="Atributos" action="#{consultaAuditoriaController.modificarAtributo}"/>
				</h:column>
				<h:column>
					<h:commandLink value="Eliminar" action="#{consultaAuditoriaController.eliminarClase}"/>
				</h:column>
			</h:dataTable>
			<h:selectOneMenu id="claseCombo" value="#{consultaAuditoriaController.claseCombo}">
				<f:selectItems value="#{consultaAuditoriaController.domainPackagesList}"/>
			</h:selectOneMenu>
			<h:commandButton id="btnAgregarClase" value="Agregar clase" action="#{consultaAuditoriaController.agregarClase}"/>
			<h:message for="btnAgregarClase"/>

			<h:panelGroup rendered="#{consultaAuditoriaController.consultaAuditoriaClase != null}">
				<h3>Atributos de <h:outputText value="#{consultaAuditoriaController.consultaAuditoriaClase.clase}"/></h3>
				<h:dataTable id="atributos" binding="#{consultaAuditoriaController.atributosDataTable}" value="#{consultaAuditoriaController.consultaAuditoriaClase.atributos}" var="atributo" border="1">
					<h:column>
						<f:facet name="header"><h:outputText value="Atributo"/></f:facet>
						<h:outputText value="#{atributo.atributo}"/>
					</h:column>
					<h:column>
						<h:commandLink value="Eliminar" action="#{consultaAuditoriaController.eliminarAtributo}"/>
					</h:column>
				</h:dataTable>
				<h:selectOneMenu id="atributoCombo" value="#{consultaAuditoriaController.atributoCombo}">
					<f:selectItems value="#{consultaAuditoriaController.atributosList}"/>
				</h:selectOneMenu>
				<h:commandButton value="Agregar atributo" action="#{consultaAuditoriaController.agregarAtributo}"/>
			</h:panelGroup>

			<p>
				<h:commandButton value="Agregar" action="#{consultaAuditoriaController.agregar}" rendered="#{consultaAuditoriaController.agregar}"/>
				<h:commandButton value="Modificar" action="#{consultaAuditoriaController.modificar}" rendered="#{consultaAuditoriaController.modificar}"/>
				<h:commandButton value="Eliminar" action="#{consultaAuditoriaController.eliminar}" rendered="#{consultaAuditoriaController.eliminar}"/>
				<h:commandButton value="Regresar" action="#{consultaAuditoriaController.regresar}"/>
			</p>
		</h:panelGroup>
	</h:form>
	<p><a href="index.html">Inicio</a></p>
</f:view>
</body>
</html>
