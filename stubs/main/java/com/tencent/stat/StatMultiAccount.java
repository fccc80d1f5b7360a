// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves.
package com.tencent.stat;

/** An account (type + id) reported with StatService.reportMultiAccount. */
public class StatMultiAccount {

    public enum AccountType {
        CUSTOM, QQ_NUM, WECHAT, QQ_OPENID, WECHAT_OPENID, PHONE_NO, EMAIL
    }

    private final AccountType accountType;
    private final String accountId;

    public StatMultiAccount(AccountType accountType, String accountId) {
        this.accountType = accountType;
        this.accountId = accountId;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public String toString() {
        return "StatMultiAccount{" + accountType + ", " + accountId + "}";
    }
}
