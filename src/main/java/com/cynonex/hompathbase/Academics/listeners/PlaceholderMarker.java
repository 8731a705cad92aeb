/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cynonex.hompathbase.Academics.listeners;

class PlaceholderMarker {
}
