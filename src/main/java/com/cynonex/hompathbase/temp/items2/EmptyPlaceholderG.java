/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package com.cynonex.hompathbase.temp.items2;

class EmptyPlaceholderG {
    EmptyPlaceholderG() {
    }
}
