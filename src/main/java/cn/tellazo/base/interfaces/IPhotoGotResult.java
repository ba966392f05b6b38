/*
 * The only result passed back is the photo's file path as a String.
 */
package cn.tellazo.base.interfaces;

/**
 * 获取照片成功的回调接口
 */
public interface IPhotoGotResult {
    void gotPhotoSuccess(String filepath);
}
