/*
 * Empty package-private class with no members or behaviour.
 */
package com.cynonex.hompathbase.customcalendar.models;

class Placeholder {
}
