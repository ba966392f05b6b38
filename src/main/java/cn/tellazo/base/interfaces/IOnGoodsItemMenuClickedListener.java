/*
 * Reports share or delete chosen for the list item at a position.
 */
package cn.tellazo.base.interfaces;

//AdapterItem 点击更多时需要实现的 监听器接口

public interface IOnGoodsItemMenuClickedListener {
	void onShare(int position);
	void onDelete(int position);
}
