/*
 * Tests two iterators for the same elements in the same order, consuming both; nulls compare
 * through Objects.equals.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.util.Iterator;
import java.util.Objects;

public final class IteratorEquality {

	public static boolean iteratorsEqual(Iterator<?> a, Iterator<?> b) {
		while (a.hasNext()) {
			if (!b.hasNext() || !Objects.equals(a.next(), b.next())) {
				return false;
			}
		}
		// Both must run out together: a leftover element in b makes them unequal.
		return !b.hasNext();
	}
}
