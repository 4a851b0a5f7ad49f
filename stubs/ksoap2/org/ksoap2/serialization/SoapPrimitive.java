// Stand-in for ksoap2 (not served here): a reply element that holds only text.
package org.ksoap2.serialization;

/** A text-only element of a SOAP reply; toString gives its text. */
public class SoapPrimitive {
    private final String mNamespace;
    private final String mName;
    private final String mValue;

    public SoapPrimitive(String namespace, String name, String value) {
        mNamespace = namespace;
        mName = name;
        mValue = value;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
