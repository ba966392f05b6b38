/*
 * Hooks for a posted file request, with progress as total and current counts, and a cancel event.
 */
package cn.tellazo.base.interfaces;

public interface IHttpPostFileCallBack {

	void requestStart();

	void onLoading(long total, long current);

	void successCallBack(String result);

	void requestFailure(String result);

	void requestOffLine();

	void requestFinish();

	void onCancle();
}
