/*
 * Empty class with no fields or methods; any use of it rests on its type alone.
 */
package com.ralnorel.saga.sammertimesagagame81;

public class EmptyMarker {
}
