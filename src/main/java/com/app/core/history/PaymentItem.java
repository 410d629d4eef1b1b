/*
 * Holds one row for PaymentHistoryAdapter. All fields are final, and point stays the string the
 * server sent.
 */
package com.app.core.history;

/** One redeem (or earning) row; status 0 is pending, 1 paid. */
public class PaymentItem {
    public final String number, point, method, date;
    /**
     * The adapter labels 1 as Paid and every other value as Pending.
     */
    public final int status;

    public PaymentItem(String number, String point, String method, int status, String date) {
        this.number = number;
        this.point = point;
        this.method = method;
        this.status = status;
        this.date = date;
    }
}
