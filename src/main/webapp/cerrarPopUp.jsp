<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<html>
<body>
<f:view>
	<script type="text/javascript">
		window.opener.document.getElementById('form1:' + window.name).click();
		window.close();
	</script>
</f:view>
</body>
</html>
