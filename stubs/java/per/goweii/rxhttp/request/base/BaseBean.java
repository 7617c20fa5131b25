// Stand-in for the RxHttp library (per.goweii.rxhttp): the supertype of the app's response beans.
package per.goweii.rxhttp.request.base;

public class BaseBean {
}
