/*
 * Declares no methods; RemedyInfoActivity implements it.
 */
package com.cynonex.hompathbase.remedyinfo;

public interface RemedyActions {
}
