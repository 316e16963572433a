package com.solsavio.sdk.bean;

/**
 * The account just registered (sent with UI message -991).
 */
public class RegisterBean extends LoginBean {
}
