/*
 * Write-only bean: its name, age and birthday can be set but are not read back through any method.
 */
package com.my.web.example;

import java.util.Date;

public class User {
	private String name;
	private int age;
	private Date birthday;

	public void setName(String name) {
		this.name = name;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
}
