/*
 * A named ArrayList of PartPaymentData that adds no members of its own.
 */
package com.cynonex.hompathbase.network.Entity;

import java.util.ArrayList;

public class PartPaymentDataList extends ArrayList<PartPaymentData> {
}
