/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.ralnorel.saga.sammertimesagagame81;

final class ClientBuilder2 {
}
