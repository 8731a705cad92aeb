/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.cynonex.swig;

public class HompathModule {
}
