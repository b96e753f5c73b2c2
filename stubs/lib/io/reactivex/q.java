// Stand-in for io.reactivex.q: a shortened RxJava type name that LocalCashApi uses only as the
// generic return type of its Retrofit methods; no RxJava release has it.
package io.reactivex;

public interface q<T> {
}
