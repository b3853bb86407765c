/*
 * An immutable result of an auth call that holds a token, a status and an expiry. The nested
 * Builder collects the three values through chained setters, and build copies them into a new
 * instance.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * The AuthResult that AuthResult.builder() builds.
 */
final class AuthResultImpl extends AuthResult {

    private final String token;
    private final Status status;
    private final long expiresIn;

    /**
     * Private, so instances come only from Builder.build.
     */
    private AuthResultImpl(String token, Status status, long expiresIn) {
        this.token = token;
        this.status = status;
        this.expiresIn = expiresIn;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * Mutable and reusable: each build call makes a fresh result from the current values, and
     * unset fields stay null or 0.
     */
    static final class Builder extends AuthResult.Builder {

        private String token;
        private Status status;
        private long expiresIn;

        @Override
        public AuthResult.Builder setToken(String token) {
            this.token = token;
            // Returns the builder itself so setter calls can be chained.
            return this;
        }

        @Override
        public AuthResult.Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        @Override
        public AuthResult.Builder setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        @Override
        public AuthResult build() {
            return new AuthResultImpl(token, status, expiresIn);
        }
    }
}
