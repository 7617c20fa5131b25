// Stand-in for the RxHttp library (per.goweii.rxhttp): the type the request setting hands out as
// its exception handle. The app calls no member of it.
package per.goweii.rxhttp.request.exception;

public class ExceptionHandle {
}
