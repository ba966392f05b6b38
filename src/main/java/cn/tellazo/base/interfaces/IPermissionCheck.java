package cn.tellazo.base.interfaces;

/**
 * 检测6.0 权限是否获取的 接口
 */
public interface IPermissionCheck {
    /**
     * @param requestCode 如果权限获得成功就返回一个请求码  区别不同的请求权限，进行相关的可以进行的操作
     */
    void hasGotPermissions(int requestCode);
}
