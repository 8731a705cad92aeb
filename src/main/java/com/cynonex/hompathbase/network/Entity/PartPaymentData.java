/*
 * Holds one instalment record: strings start empty, the ints start at 0 and the flag starts false.
 */
package com.cynonex.hompathbase.network.Entity;

public class PartPaymentData {
    public int Amount = 0;
    public String ExpiredOn = "";
    public String FromDate = "";
    public boolean IsPartPaid = false;
    public String PaymentDate = "";
    public int SrNo = 0;
    public String ToDate = "";

}
