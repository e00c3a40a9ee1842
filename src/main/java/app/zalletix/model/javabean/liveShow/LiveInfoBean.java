/*
 * Declares no fields or methods and carries no data of its own.
 */
package app.zalletix.model.javabean.liveShow;

public class LiveInfoBean {
}
