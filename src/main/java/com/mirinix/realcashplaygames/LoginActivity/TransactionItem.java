package com.mirinix.realcashplaygames.LoginActivity;

/**
 * One row of the local tranjection table, as Transaction's list shows it.
 */
public class TransactionItem {
    public String id;
    public String category;
    public String amount;
    public String date;
    public String time;
}
