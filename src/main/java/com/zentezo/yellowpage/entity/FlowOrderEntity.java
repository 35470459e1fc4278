/*
 * Mutable bean of six string fields with plain getters and setters and no validation. The payment
 * amount is also text, so no parsing or range check happens here. Each field stays null until its
 * setter runs.
 */
package com.zentezo.yellowpage.entity;

/**
 * 流量充值订单
 */
public class FlowOrderEntity {
	/**
	 * Signature string for the order; this class neither computes nor checks it.
	 */
	private String sign;
	private String productName;
	private String productDesc;
	private String paymentAmount;
	private String notifyUrl;
	private String alipayAccount;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}
}
