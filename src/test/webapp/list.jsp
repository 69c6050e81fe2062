<%@ taglib prefix="my" uri="urn:com.my.web" %>
<html>
<body>
<p>Pager: <my:json value="${pager}"/></p>
<p><my:chooseOut test="${pager.lastScope}" trueOut="Last pages" falseOut="More pages follow"/></p>
<p>ResultPage: <my:json value="${sessionScope.StrutsResultPage}"/></p>
</body>
</html>
