// Stand-in for ksoap2 (not served here): a SOAP Fault read from a reply.
package org.ksoap2;

import java.io.IOException;

/** A fault that a SOAP server answered with: its code and text. */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
