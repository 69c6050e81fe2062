<%@ page import="com.my.web.servlet.RequestBeanUtils, com.my.web.example.User" %>
<%@ taglib prefix="my" uri="urn:com.my.web" %>
<html>
<body>
<p>User: <my:json value='<%= RequestBeanUtils.requestToSimpleBean(request, User.class) %>'/></p>
</body>
</html>
