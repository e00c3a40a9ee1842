/*
 * An empty class that declares no fields, constructors or methods.
 */
package app.zalletix.model.javabean.productDetail;

public class ProSkuInfoBean {
}
