/*
 * Carries the four sign up fields to SignUpTask and brings the server's verdict back in status.
 * SignUpActivity reads status to finish or to show the taken email message.
 */
package com.solneren.model;

/**
 * What the sign up screen sends and whether the server took it.
 */
public class SignUpModel {
	private String name;
	private String email;
	private String password;
	private String mobile;
	/**
	 * Defaults to false, which SignUpActivity reports as an already registered email.
	 */
	private boolean status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
