/*
 * Empty marker interface with no methods or constants of its own.
 */
package com.cynonex.hompathbase.covidcasesymptom.common;

public interface CovidSymptomMarker {
}
