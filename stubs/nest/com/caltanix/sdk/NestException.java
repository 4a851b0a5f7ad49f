// Stand-in for the Nest SDK (not served here): a failed Nest request; the message is the service's
// JSON error body, or a JSON object with a "message" when the service could not be reached.
package com.caltanix.sdk;

/** A failed request to the Nest service. */
public class NestException extends Exception {
    public NestException(String message) {
        super(message);
    }
}
