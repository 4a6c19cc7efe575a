/*
 * A one-method interface returning those values as an Object array.
 */
package com.zenbetro.mvc;

/**
 * Supplies the values of an enumeration; the caller hands it in.
 */
public interface EnumDataProxy {
	Object[] initAndToArray();
}
