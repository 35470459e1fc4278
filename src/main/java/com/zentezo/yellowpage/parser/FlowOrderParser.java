/*
 * Turns a flow order JSON response into a FlowOrderEntity, or null when the order can't be used.
 * Only a top-level code of "0" produces an entity, filled from data.sign and the fields of
 * data.orderdata.
 */
package com.zentezo.yellowpage.parser;

import com.zentezo.yellowpage.entity.FlowOrderEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlowOrderParser {
	public static FlowOrderEntity parseFlowOrder(String json) {
		FlowOrderEntity flowOrderEntity = null;
		try {
			flowOrderEntity = new FlowOrderEntity();
			JSONObject jsonObject = new JSONObject(json);
			// A missing code, data or orderdata key, or text that isn't JSON, throws JSONException
			// and makes the result null.
			String responseCode = jsonObject.getString("code");
			if ("0".equals(responseCode)) {
				JSONObject dataNode = jsonObject.getJSONObject("data");
				String sign = dataNode.optString("sign");
				flowOrderEntity.setSign(sign);
				JSONObject orderData = dataNode.getJSONObject("orderdata");
				// optString yields an empty string for absent keys, so these fields are never
				// null.
				String productName = orderData.optString("productName");
				String productDesc = orderData.optString("productDesc");
				String paymentAmount = orderData.optString("paymentAmount");
				String notifyUrl = orderData.optString("notifyUrl");
				String alipayAccount = orderData.optString("alipayAccount");
				flowOrderEntity.setAlipayAccount(alipayAccount);
				flowOrderEntity.setProductName(productName);
				flowOrderEntity.setProductDesc(productDesc);
				flowOrderEntity.setPaymentAmount(paymentAmount);
				flowOrderEntity.setNotifyUrl(notifyUrl);
				flowOrderEntity.setSign(sign);
			} else {
				flowOrderEntity = null;
			}
		} catch (JSONException e) {
			flowOrderEntity = null;
			e.printStackTrace();
		}
		return flowOrderEntity;
	}
}
