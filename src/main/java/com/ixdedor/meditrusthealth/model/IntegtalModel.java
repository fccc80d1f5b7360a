/*
 * Holds eleven int amounts, all public with plain getters and setters. Each field is independent:
 * no setter derives or checks another, so values such as available, freeze, remaining and sum are
 * taken as given and can disagree with one another.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class IntegtalModel implements Serializable {
    /**
     * Every field is a primitive int, so an unset value reads 0 and cannot be told apart from a
     * real zero; values beyond Integer.MAX_VALUE cannot be held here.
     */
    public int financeIntegral;
    public int pharmacyIntegral;
    public int authorityUnable;
    public int available;
    public int current;
    public int freeze;
    public int invoiceUnable;
    public int proposed;
    /**
     * rank sits among the amounts and is read and written the same way; no ordering is computed
     * here.
     */
    public int rank;
    public int remaining;
    public int sum;

    public int getFinanceIntegral() {
        return financeIntegral;
    }

    public int getPharmacyIntegral() {
        return pharmacyIntegral;
    }

    public int getAuthorityUnable() {
        return authorityUnable;
    }

    public int getAvailable() {
        return available;
    }

    public int getCurrent() {
        return current;
    }

    public int getFreeze() {
        return freeze;
    }

    public int getInvoiceUnable() {
        return invoiceUnable;
    }

    public int getProposed() {
        return proposed;
    }

    public int getRank() {
        return rank;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getSum() {
        return sum;
    }

    public void setFinanceIntegral(int financeIntegral) {
        this.financeIntegral = financeIntegral;
    }

    public void setPharmacyIntegral(int pharmacyIntegral) {
        this.pharmacyIntegral = pharmacyIntegral;
    }

    public void setAuthorityUnable(int authorityUnable) {
        this.authorityUnable = authorityUnable;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public void setInvoiceUnable(int invoiceUnable) {
        this.invoiceUnable = invoiceUnable;
    }

    public void setProposed(int proposed) {
        this.proposed = proposed;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
