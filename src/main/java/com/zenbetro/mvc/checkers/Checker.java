/*
 * One test method; CheckEditor calls it on each converted value before it lets editing stop.
 */
package com.zenbetro.mvc.checkers;

/**
 * Tells whether a value is correct; the caller hands it in.
 */
public interface Checker {
	boolean check(Object value);
}
