/* STAND-IN [S]: the third-party payment app. It records every order handed to it and pays nothing (a
   test pays an order through StandInServer.setOrderPaid). */
package standin;

import java.util.ArrayList;
import java.util.List;

public class StandInPayApp {
    private static final List<Order> orders = new ArrayList<Order>();

    /**
     * 记下交给支付应用的订单
     */
    public static synchronized void receive(String orderNo, int payType) {
        orders.add(new Order(orderNo, payType));
    }

    /**
     * 收到的订单，按收到的顺序（副本）
     */
    public static synchronized List<Order> getOrders() {
        return new ArrayList<Order>(orders);
    }

    public static class Order {
        private final String orderNo;
        private final int payType;

        Order(String orderNo, int payType) {
            this.orderNo = orderNo;
            this.payType = payType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPayType() {
            return payType;
        }

        @Override
        public String toString() {
            return "Order{orderNo='" + orderNo + "', payType=" + payType + "}";
        }
    }
}
