package com.ralnorel.saga.sammertimesagagame81;

/**
 * The options ClientBuilder.buildClient takes.
 */
final class ClientOptions {
}
