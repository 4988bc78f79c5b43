/*
 * Holds the fixed product and order details of one payment request. The channel's payment helpers
 * pass the same object back to the listener, so a result can be matched to its order.
 */
package com.weltania.android.bean;

public class WeltaNiaPay {
  private final String productId, productName, productDesc, productPrice, orderNum;
  public WeltaNiaPay(String productId, String productName, String productDesc, String productPrice, String orderNum) {
    this.productId = productId; this.productName = productName; this.productDesc = productDesc; this.productPrice = productPrice; this.orderNum = orderNum;
  }
  public String getProductId() { return productId; }
  public String getProductName() { return productName; }
  public String getProductDesc() { return productDesc; }
  /**
   * The price stays a string; in the test a price of "6" reaches the channel order as amount 6.
   */
  public String getProductPrice() { return productPrice; }
  public String getOrderNum() { return orderNum; }
}
