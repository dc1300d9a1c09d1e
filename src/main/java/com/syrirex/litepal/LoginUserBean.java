/*
 * Account record persisted through LitePal, since it extends DataSupport. It holds name, ID card
 * number, phone, password and a time value behind plain accessors, and RegisterNextActivity fills
 * and stores one at sign-up.
 */
package com.syrirex.litepal;

import org.litepal.crud.DataSupport;

/**
 * 本机保存的账号信息
 */
public class LoginUserBean extends DataSupport {
	private String name;
	private String idcardno;
	private String phone;
	private String password;
	private long time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcardno() {
		return idcardno;
	}

	public void setIdcardno(String idcardno) {
		this.idcardno = idcardno;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
