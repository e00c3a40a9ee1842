/*
 * Serializable pair of order strings with plain getters and setters; both values are stored and
 * returned unchanged, and either is null until set.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 订单，以 "model_order" 传给支付页：tid 是订单 id，taobaoTradeId 是订单号。
 */
public class OrderBean implements Serializable {

    private String tid;
    private String taobaoTradeId;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }
}
