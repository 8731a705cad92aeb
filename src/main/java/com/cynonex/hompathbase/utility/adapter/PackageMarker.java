/*
 * Empty package-private class with no fields or methods.
 */
package com.cynonex.hompathbase.utility.adapter;

class PackageMarker {
}
