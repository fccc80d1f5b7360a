/*
 * Holds one invoice entered for verification: code, number, check code, billing date and total
 * amount, plus an id. Every field but id has a setter, so a caller fills in the entered values one
 * by one while id can only be read.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

/**
 * An invoice entered for verification: code, number, check code, billing date and amount.
 */
public class InvoiceVerifyModel implements Serializable {

    /**
     * Has no setter, so it stays 0 unless assigned by other means than the setters.
     */
    private int id;
    private String invoiceCode;
    private String invoiceNumber;
    private String checkCode;
    /**
     * Kept as text, so the date's format is whatever the setter receives; nothing here parses or
     * checks it.
     */
    private String billingDate;
    private double totalAmount;

    public int getId() {
        return id;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
