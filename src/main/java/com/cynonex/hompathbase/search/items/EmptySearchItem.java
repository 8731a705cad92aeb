/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.cynonex.hompathbase.search.items;

class EmptySearchItem {
}
