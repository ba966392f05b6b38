/*
 * Adds a dialog factory and loading-dialog show and dismiss calls to the screen operations.
 */
package cn.tellazo.base.interfaces;

import android.app.Dialog;

public interface INetBaseInterface extends IBaseInterface{

	Dialog createDialog();

	void showLoadingDialog();

	void dismmisLoadingDialog();

}
