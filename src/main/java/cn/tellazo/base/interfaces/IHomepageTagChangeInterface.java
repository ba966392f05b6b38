/*
 * Selects a tag given by an int, or switches to a named page.
 */
package cn.tellazo.base.interfaces;

public interface IHomepageTagChangeInterface {

    void changeTagSelectedStatus( int which);

    void changeToMallRebateCuponPage();
}
