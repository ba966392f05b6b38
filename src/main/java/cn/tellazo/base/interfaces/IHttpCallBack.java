/*
 * Lifecycle hooks for a request: start, raw success, failure with code and text, offline, finish,
 * download results, and successCallBack for the reply's data.
 */
package cn.tellazo.base.interfaces;

public interface IHttpCallBack {

	void requestStart();

	/**
	 * 实际这个返回的数据就是{@link #successCallBack(String)}的回调
	 * @param result
	 */
	void requestSuccess(String result);

	void requestFailure(String code,String result);

	void requestOffLine();

	void requestFinish();

    void downLoadSuccess(String result);

    void downLoadFailure(String result);

	void successCallBack(String data);
}
