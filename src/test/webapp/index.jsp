<%@ taglib prefix="my" uri="urn:com.my.web" %>
<html>
<head><base href="<my:basePath/>"></head>
<body>
<p><a href="shop/list.action?total=1000&amp;page=10">shop/list.action?total=1000&amp;page=10</a></p>
<form action="upload.jsp" method="post" enctype="multipart/form-data">
	<input type="file" name="file1"> <input type="file" name="file2"> Note <input name="note">
	<input type="submit" value="Upload">
</form>
<form action="user.jsp" method="post">
	Name <input name="name"> Age <input name="age"> Birthday (yyyy-MM-dd) <input name="birthday">
	<input type="submit" value="Fill">
</form>
<form action="simple.jsp" method="post">
	<input type="hidden" name="name" value="Tom"> <input type="hidden" name="age" value="30">
	<input type="submit" value="Simple fill">
</form>
</body>
</html>
