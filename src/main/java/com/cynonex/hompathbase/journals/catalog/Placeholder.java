package com.cynonex.hompathbase.journals.catalog;

/**
 * Declares an empty package-private class with no members.
 */
class Placeholder {
}
