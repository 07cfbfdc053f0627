/*
 * Pairs a login token with account details. getWebToken yields "" when unset, while getAccountVO
 * returns the stored object, which may be null.
 */
package com.fentavia.v1.app.entity;

public class UserInfo {


    /**
     * token
     */
    private String webToken;


    private AccountInfo accountVO;

    public String getWebToken() {
        return webToken == null ? "" : webToken;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

    public AccountInfo getAccountVO() {
        return accountVO;
    }

    public void setAccountVO(AccountInfo accountVO) {
        this.accountVO = accountVO;
    }
}
