/*
 * Response envelope that Gson fills; TxObservable checks code, and data holds the typed payload.
 */
package cn.tellazo.hdzx.rxjava;

public class RxBaseModel<T> {

    public String msg;
    public int code;
    public T data;
    public String type;
    public boolean success;
}
