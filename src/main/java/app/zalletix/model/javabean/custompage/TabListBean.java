/*
 * Declares no fields or methods, so instances carry no data.
 */
package app.zalletix.model.javabean.custompage;

public class TabListBean {
}
