/*
 * Describes an authentication outcome as a token, a status and an expiry value; instances are
 * built through builder(), which hands out the AuthResultImpl builder.
 */
package com.ralnorel.saga.sammertimesagagame81;

import androidx.annotation.NonNull;

public abstract class AuthResult {

	public enum Status {
		OK,
		BAD_CONFIG,
		AUTH_ERROR,
	}

	@NonNull
	public abstract String getToken();

	@NonNull
	public abstract Status getStatus();

	public abstract long getExpiresIn();

	@NonNull
	public static Builder builder() {
		// Expiry starts at 0, so a caller that never calls setExpiresIn still gets a defined
		// value.
		return new AuthResultImpl.Builder().setExpiresIn(0L);
	}

	public abstract static class Builder {

		@NonNull
		public abstract Builder setToken(@NonNull String token);

		@NonNull
		public abstract Builder setStatus(@NonNull Status status);

		@NonNull
		public abstract Builder setExpiresIn(long expiresIn);

		@NonNull
		public abstract AuthResult build();
	}
}
