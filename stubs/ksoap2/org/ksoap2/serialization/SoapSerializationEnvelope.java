// Stand-in for ksoap2 (not served here): writes a SoapObject as the SOAP body and reads the reply
// body back into SoapObjects and SoapPrimitives (or a SoapFault).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** The envelope that serializes SoapObjects: properties become child elements. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** With true the arguments are written in the method's namespace. */
    public boolean dotNet;
    /** With true no xsi:type attributes are written on the arguments. */
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public String writeRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI)
                .append("\" xmlns:d=\"").append(XSD).append("\"><v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(sb, (SoapObject) bodyOut);
        }
        return sb.append("</v:Body></v:Envelope>").toString();
    }

    private void writeObject(StringBuilder sb, SoapObject object) {
        String ns = object.getNamespace();
        boolean qualified = ns != null && !ns.isEmpty();
        String tag = qualified ? "n0:" + object.getName() : object.getName();
        sb.append('<').append(tag);
        if (qualified) {
            sb.append(" xmlns:n0=\"").append(escape(ns)).append('"');
        }
        sb.append('>');
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = (dotNet && qualified ? "n0:" : "") + object.getPropertyName(i);
            Object value = object.getProperty(i);
            // A nested SoapObject is written as an element named after the object itself, and the
            // property's own name is not used, whereas ksoap2 names the element after the property
            // and writes the object's properties inside it.
            if (value instanceof SoapObject) {
                writeObject(sb, (SoapObject) value);
                continue;
            }
            sb.append('<').append(name);
            if (value == null) {
                sb.append(" i:nil=\"true\" />");
                continue;
            }
            if (!implicitTypes) {
                sb.append(" i:type=\"d:").append(xsdType(value)).append('"');
            }
            sb.append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
        }
        sb.append("</").append(tag).append('>');
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Double || value instanceof Float) {
            return "double";
        }
        return "string";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parseResponse(XmlPullParser parser) throws XmlPullParserException, IOException {
        bodyIn = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.START_TAG && "Body".equals(parser.getName()) && ENV.equals(parser.getNamespace()))) {
            event = parser.next();
        }
        if (event == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("no SOAP Body in the reply");
        }
        event = parser.nextTag();
        if (event != XmlPullParser.START_TAG) {
            return;
        }
        if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
            SoapObject fault = readObject(parser);
            bodyIn = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
        } else {
            bodyIn = readObject(parser);
        }
    }

    private static String text(SoapObject object, String name) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            if (name.equals(object.getPropertyName(i))) {
                return String.valueOf(object.getProperty(i));
            }
        }
        return null;
    }

    /** Reads the element at the parser (a START_TAG) and its children; ends on its END_TAG. */
    private static SoapObject readObject(XmlPullParser parser) throws XmlPullParserException, IOException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            object.addProperty(parser.getName(), readValue(parser));
        }
        return object;
    }

    /** A child element: a SoapObject when it holds elements, else a SoapPrimitive of its text. */
    private static Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
            parser.nextTag();
            return null;
        }
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                object.addProperty(parser.getName(), readValue(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }
}
