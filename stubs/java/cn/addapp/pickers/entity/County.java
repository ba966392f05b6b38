// Stand-in for the addapp pickers library (cn.addapp.pickers.entity.County): a county of a city.
package cn.addapp.pickers.entity;

public class County extends Area {

    public void setCityId(String cityId) {
    }
}
