/*
 * Outcomes a purchase can reach: success, cancellation, refund or subscription expiry.
 */
package com.WelvoZo.Arabic_keyboard.Billing;

public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled,
    Refunded,
    SubscriptionExpired
}
