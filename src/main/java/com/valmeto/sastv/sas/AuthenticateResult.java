/*
 * Holds the result of a sign-in: whether it succeeded, the message and the token. All three are
 * fixed in the constructor, and there are no setters.
 */
package com.valmeto.sastv.sas;

public class AuthenticateResult {
	private boolean authenticated;
	private String message;
	private String token;
	
	public AuthenticateResult(boolean authenticated, String message, String token){
		this.authenticated = authenticated;
		this.message = message;
		this.token = token;
	}
	
	public boolean isAuthenticated() {
		return authenticated;
	}

	public String getMessage() {
		return message;
	}

	public String getToken() {
		return token;
	}
}
