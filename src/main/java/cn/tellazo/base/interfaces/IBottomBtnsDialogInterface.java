package cn.tellazo.base.interfaces;

/**
 *  item 如果不是字符串 传递过来的时候自己toString 即可  不用担心数据类型 是什么类型
 *  因为使用的时候可以由自己自行强转回来
 *
 */
public interface IBottomBtnsDialogInterface {
    /**
     * Called with the item bound to the clicked bottom button.
     */
    void onButtomClick(Object item);
}
