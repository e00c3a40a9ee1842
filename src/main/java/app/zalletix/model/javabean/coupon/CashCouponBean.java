/*
 * Declares no fields or methods, so instances hold no data of their own.
 */
package app.zalletix.model.javabean.coupon;

public class CashCouponBean {
}
