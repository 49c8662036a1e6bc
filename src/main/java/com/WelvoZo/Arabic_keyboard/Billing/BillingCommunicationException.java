/*
 * Checked exception for a failed billing exchange, built from a cause or a message.
 */
package com.WelvoZo.Arabic_keyboard.Billing;

public class BillingCommunicationException extends Exception {
    public BillingCommunicationException(Throwable cause) {
        super(cause);
    }

    public BillingCommunicationException(String message) {
        super(message);
    }
}
