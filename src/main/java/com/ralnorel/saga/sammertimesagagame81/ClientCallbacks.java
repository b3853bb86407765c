/*
 * A package-private marker interface that declares no methods at all.
 */
package com.ralnorel.saga.sammertimesagagame81;

interface ClientCallbacks {
}
