/*
 * Plain data holder whose fields all start with a value: every String starts empty and ProductCode
 * starts at 0, so a new instance has no null field until one is assigned.
 */
package com.cynonex.hompathbase.network.Entity;

public class AppData {

    public String CdKey ="" ;
    public String Address = "";
    public String City= "";
    public String ContactNumber = "";
    public String Country= "";
    public String DeviceName= "";
    public String EmailId= "";
    public String NextEMIDate= "";
    public String PayType= "";
    public Integer ProductCode= 0;
    public String ProductKey = "";
    public String ProductName = "";
    public String RegistrationDate = "";
    public String StatusCode = "";
    public String StatusText= "";
    public String UniqueKey = "";
    public String UserName = "";
    public String ZipCode = "";
}
