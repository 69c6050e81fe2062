<%@ taglib prefix="my" uri="urn:com.my.web" %>
<html>
<head><base href="<my:basePath/>"></head>
<body>
<p><a href="shop/list.action?total=1000&amp;page=10">shop/list.action?total=1000&amp;page=10</a></p>
</body>
</html>
