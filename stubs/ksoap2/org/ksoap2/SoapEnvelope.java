// Stand-in for ksoap2 (not served here): a SOAP 1.1 envelope that holds the outgoing body and,
// after a call, the parsed incoming body (bodyIn).
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** A SOAP envelope: writes its request XML and reads the reply's body into bodyIn. */
public abstract class SoapEnvelope {
    /** SOAP 1.1. */
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    /** The request body (a SoapObject), or null for an empty body. */
    public Object bodyOut;
    /** The reply body: a SoapObject, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Returns the whole request envelope as XML. */
    public abstract String writeRequest();

    /** Reads the reply envelope from a parser (namespace aware) into bodyIn. */
    public abstract void parseResponse(XmlPullParser parser) throws XmlPullParserException, IOException;
}
