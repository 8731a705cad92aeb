/*
 * Gson serializes these fields under their field names as the JSON for the key request.
 */
package com.cynonex.hompathbase.ccavenue.request;

public class PaymentRequest {
    public String accessCode;
    public String orderId;
    public String billingCountry;
}
