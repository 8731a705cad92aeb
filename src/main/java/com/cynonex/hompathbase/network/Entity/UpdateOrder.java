/*
 * Carries two ints and a String; OrderId starts null and the ints start at 0.
 */
package com.cynonex.hompathbase.network.Entity;

public class UpdateOrder {
    public int PartPaymentId;
    public int status;
    public String OrderId;
}
