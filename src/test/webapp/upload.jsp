<%@ page import="com.my.web.fileupload.FileUploadUtils" %>
<%@ taglib prefix="my" uri="urn:com.my.web" %>
<html>
<body>
<p>Saved: <my:json value='<%= FileUploadUtils.simpleUpload(request, "upload") %>'/></p>
</body>
</html>
