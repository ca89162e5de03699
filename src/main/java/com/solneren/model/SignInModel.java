/*
 * Carries email and password out to SignInTask, and status plus userId back. SignInActivity stores
 * userId only when status is true.
 */
package com.solneren.model;

/**
 * What the sign in screen sends and what the server answers.
 */
public class SignInModel {
	private String email;
	private String password;
	private String userId;
	/**
	 * Defaults to false, so an unfilled reply reads as a failed sign in.
	 */
	private boolean status;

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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
