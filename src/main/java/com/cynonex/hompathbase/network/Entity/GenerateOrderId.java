/*
 * Pairs an int id with an AppData; the AppData reference starts null.
 */
package com.cynonex.hompathbase.network.Entity;

public class GenerateOrderId {

    public int PartPaymentId ;
    public AppData appRegData;
}
