/*
 * Holds an account record with two string fields and two long amounts, exposed as public fields
 * plus matching getters and setters with no checks. account and sum are primitive longs, so they
 * read 0 when unset rather than null.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.Serializable;

public class IntegtalAccountModel implements Serializable {

    public String accountUserId;
    public long account;
    public long sum;
    public String userName;

    public long getAccount() {
        return account;
    }

    public String getAccountUserId() {
        return accountUserId;
    }

    public long getSum() {
        return sum;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public void setAccountUserId(String accountUserId) {
        this.accountUserId = accountUserId;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
